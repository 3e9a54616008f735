package com.pelvezo.knowledge.utils.datas

import com.alibaba.fastjson.JSONObject

/**
 * Field reads of the server's JSON replies with the defaults the presenters expect for absent or
 * null fields: "" for text, 0 for numbers, false for flags. Objects and arrays come back as their
 * JSON text, numbers as their decimal text.
 */
object DataUtils {

    fun getData(json: JSONObject?, key: String): String {
        if (json == null) {
            return ""
        }
        return json.getString(key) ?: ""
    }

    fun getIntData(json: JSONObject?, key: String): Int {
        if (json == null) {
            return 0
        }
        return json.getIntValue(key)
    }

    fun getBooleanData(json: JSONObject?, key: String): Boolean {
        if (json == null) {
            return false
        }
        return json.getBooleanValue(key)
    }
}
