/*
 * Turns attachment JSON into EnclosuresEntity objects, either a whole array or one object. Each
 * entity is first built with ten empty strings, then its ten fields are overwritten one for one
 * from the same-named string keys. Both methods map the same keys, so a field added to one must
 * also be added to the other.
 */
package com.pelvezo.knowledge.utils.datas

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity
import com.pelvezo.knowledge.utils.datas.DataUtils.getData

object EnclosuresUtils {
    /**
     * Walks the array by index and returns a new list in the same order. An empty array gives the
     * range 0..-1, so the loop never runs and an empty list comes back. Each element is cast to
     * JSONObject, so any other element type throws ClassCastException out to the caller.
     */
    fun analysis(jsonArray: JSONArray): MutableList<EnclosuresEntity> {
        val list = mutableListOf<EnclosuresEntity>()
        for (i in 0..jsonArray.size - 1) {
            val jsonObject = jsonArray.get(i) as JSONObject
            val enclosuresEntity = EnclosuresEntity("", "", "", "", "", "", "", "", "", "")
            enclosuresEntity.enclosureId = getData(jsonObject, "enclosureId")
            enclosuresEntity.enclosureName = getData(jsonObject, "enclosureName")
            enclosuresEntity.enclosureType = getData(jsonObject, "enclosureType")
            enclosuresEntity.enclosureRoute = getData(jsonObject, "enclosureRoute")
            enclosuresEntity.relationType = getData(jsonObject, "relationType")
            enclosuresEntity.relationId = getData(jsonObject, "relationId")
            enclosuresEntity.createTime = getData(jsonObject, "createTime")
            enclosuresEntity.updateTime = getData(jsonObject, "updateTime")
            enclosuresEntity.optCode = getData(jsonObject, "optCode")
            enclosuresEntity.optName = getData(jsonObject, "optName")
            list.add(enclosuresEntity)
        }
        return list
    }

    /**
     * Same key mapping as analysis, but for one object; QuestionUtils uses it for the
     * single-attachment key.
     */
    fun analysisSingle(eJsonObject: JSONObject): EnclosuresEntity {
        val enclosuresEntity = EnclosuresEntity("", "", "", "", "", "", "", "", "", "")
        enclosuresEntity.enclosureId = getData(eJsonObject, "enclosureId")
        enclosuresEntity.enclosureName = getData(eJsonObject, "enclosureName")
        enclosuresEntity.enclosureType = getData(eJsonObject, "enclosureType")
        enclosuresEntity.enclosureRoute = getData(eJsonObject, "enclosureRoute")
        enclosuresEntity.relationType = getData(eJsonObject, "relationType")
        enclosuresEntity.relationId = getData(eJsonObject, "relationId")
        enclosuresEntity.createTime = getData(eJsonObject, "createTime")
        enclosuresEntity.updateTime = getData(eJsonObject, "updateTime")
        enclosuresEntity.optCode = getData(eJsonObject, "optCode")
        enclosuresEntity.optName = getData(eJsonObject, "optName")
        return enclosuresEntity
    }
}
