/*
 * Keeps user settings, system settings, user info, usage timers and first-enter flags in one
 * private SharedPreferences file, reached through a singleton. Object values are stored as JSON
 * strings through Gson; numbers, flags and the date go through the typed SharedPreferences calls.
 * Every access looks the file up again through AppUtil.app, so that reference must be set before
 * any property here is read or written. Writes use apply(), which updates the in-memory values at
 * once and saves to disk in the background. logout() removes the user-related keys but keeps both
 * first-enter flags and the system settings.
 */
package com.cydavan.mall.constant

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.SystemSettings
import com.cydavan.mall.bean.UserSettings
import com.cydavan.mall.bean.Userinfo
import com.cydavan.mall.utils.AppUtil

/**
 *description : 注意判空
 */
class SPreferencesUtil private constructor() {
    companion object {
        private const val SHARED_PREFERENCES_NAME = "image_book"
        private const val USER_SETTING = "user_setting"
        private const val IS_FIRST_ENTER = "is_first_enter"
        private const val IS_FIRST_ENTER_SERIES = "is_first_enter_series"
        private const val FIRST_ENTER_SERIES_DATE = "first_enter_series_date"
        private const val USER_ID = "user_id"
        private const val LAST_LEAVE_TIME = "last_leave_time"
        private const val TOTAL_USE_TIME = "total_use_time"
        private const val TOTAL_REST_TIME = "total_rest_time"
        private const val USERINFO = "userinfo"
        private const val SYSTEM_SETTING = "system_setting"

        /**
         * Java sees this as a static getter; the holder object is created on first access, so the
         * single instance is built only when first asked for.
         */
        @JvmStatic
        val instance: SPreferencesUtil
            get() = SingletonHolder.mSingletons
    }

    object SingletonHolder {
        val mSingletons = SPreferencesUtil()
    }

    /**
     * A getter, not a stored field: each use looks the preferences up again, and AppUtil.app!!
     * throws if the application is not yet set.
     */
    private val sp: SharedPreferences
        get() = AppUtil.app!!.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Gson returns null for a null string, so with nothing stored, or after logout, this reads as
     * null.
     */
    var userSetting: UserSettings?
        get() =
            Gson().fromJson<UserSettings>(
                sp.getString(USER_SETTING, null),
                object : TypeToken<UserSettings>() {}.type
            )
        set(setting) {
            // Gson writes a null setting as the JSON text null, which reads back as null.
            sp.edit().putString(USER_SETTING, Gson().toJson(setting)).apply()
        }


    fun setSystemSettings(setting: Map<Int, SystemSettings>?) {
        sp.edit().putString(SYSTEM_SETTING, Gson().toJson(setting)).apply()
    }

    /**
     * Returns a new SystemSettings when nothing is stored or the map lacks the id, e.g. after
     * storing only key 1, asking for 2 gives a default object.
     */
    fun getSystemSetting(id: Int) =
        Gson().fromJson<Map<Int, SystemSettings>>(
            sp.getString(SYSTEM_SETTING, null),
            object : TypeToken<Map<Int, SystemSettings>>() {}.type
        )?.get(id) ?: SystemSettings()

    fun setUserinfo(userinfo: Userinfo) {
        sp.edit().putString(USERINFO, Gson().toJson(userinfo)).apply()
    }

    fun getUserinfo(): Userinfo? {
        // The key is checked first, so a missing entry returns null without calling Gson; the
        // string is then read a second time for parsing.
        return if (sp.getString(USERINFO, null) != null) {
            Gson().fromJson<Userinfo>(
                sp.getString(USERINFO, null),
                object : TypeToken<Userinfo>() {}.type
            )
        } else
            null
    }

    /**
     * Reads 0 when unset or after logout; the value is stored exactly as passed in.
     */
    var lastLeaveTime: Long
        get() = sp.getLong(LAST_LEAVE_TIME, 0)
        set(time) {
            sp.edit().putLong(LAST_LEAVE_TIME, time).apply()
        }

    var totalUseTime: Long
        get() = sp.getLong(TOTAL_USE_TIME, 0)
        set(time) {
            sp.edit().putLong(TOTAL_USE_TIME, time).apply()
        }

    var totalRestTime: Long
        get() = sp.getLong(TOTAL_REST_TIME, 0)
        set(time) {
            sp.edit().putLong(TOTAL_REST_TIME, time).apply()
        }

    /**
     * Defaults to true, so it reads true until false is written; logout does not reset it.
     */
    var isFirstEnter: Boolean
        get() = sp.getBoolean(IS_FIRST_ENTER, true)
        set(isFirstEnter) {
            sp.edit().putBoolean(IS_FIRST_ENTER, isFirstEnter).apply()
        }

    var isFirstEnterSeries: Boolean
        get() = sp.getBoolean(IS_FIRST_ENTER_SERIES, true)
        set(isFirstEnter) {
            sp.edit().putBoolean(IS_FIRST_ENTER_SERIES, isFirstEnter).apply()
        }

    /**
     * Read-write string; null when unset or after logout.
     */
    var getFirstEnterSeriesDate: String?
        get() = sp.getString(FIRST_ENTER_SERIES_DATE, null)
        set(firstEnterDate) {
            sp.edit().putString(FIRST_ENTER_SERIES_DATE, firstEnterDate).apply()
        }

    /**
     * Reads 0 when no id is stored.
     */
    var userId: Long
        get() = sp.getLong(USER_ID, 0)
        set(userId) {
            sp.edit().putLong(USER_ID, userId).apply()
        }

    /**
     * 清除用户操作
     */
    fun logout() {
        // Each key is removed through its own editor and apply() call, one after another rather
        // than in a single edit.
        sp.edit().remove(USER_SETTING).apply()
        sp.edit().remove(USER_ID).apply()
        sp.edit().remove(LAST_LEAVE_TIME).apply()
        sp.edit().remove(TOTAL_USE_TIME).apply()
        sp.edit().remove(TOTAL_REST_TIME).apply()
        sp.edit().remove(USERINFO).apply()
        sp.edit().remove(FIRST_ENTER_SERIES_DATE).apply()
    }
}
