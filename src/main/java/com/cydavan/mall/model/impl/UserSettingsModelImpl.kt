/*
 * Wraps the app's user-settings, reading-report, check-in, profile, VIP and share-book server
 * calls, one method per endpoint, each sending one asynchronous request through OkGo. Read-style
 * methods issue a GET with the map as request parameters, and write-style methods issue a POST
 * whose body is the map serialized to JSON. No state is kept between calls and nothing is parsed
 * here: the raw string response, or the failure, goes straight to the caller's StringCallback.
 */
package com.cydavan.mall.model.impl

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.cydavan.mall.model.IUserSettingsModel

class UserSettingsModelImpl : IUserSettingsModel {

    /**
     * The map's entries are sent as request parameters rather than a body, and the callback gets
     * the raw string response.
     */
    override fun selectUserSettings(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/front/getUserSet")
            .params(params)
            .execute(callback)
    }

    /**
     * The whole map becomes the JSON body, so any list or nested map among the values turns into
     * nested JSON; a fresh Gson is built for every call.
     */
    override fun saveUserSettings(params: Map<String, Any>, callback: StringCallback) {
        OkGo.post<String>("https://pub.api.example/pbook/front/saveUserSet")
            .upJson(Gson().toJson(params))
            .execute(callback)
    }

    /**
     * Same GET pattern as selectUserSettings; any filter keys must already be in the map as
     * strings.
     */
    override fun selectReadingReport(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/front/readReport")
            .params(params)
            .execute(callback)
    }

    /**
     * The map allows non-string values, so numbers and booleans stay typed in the JSON body.
     */
    override fun supportReadingReport(params: Map<String, Any>, callback: StringCallback) {
        OkGo.post<String>("https://pub.api.example/pbook/front/like")
            .upJson(Gson().toJson(params))
            .execute(callback)
    }

    override fun selectReadMonth(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/front/getReadMonth")
            .params(params)
            .execute(callback)
    }

    /**
     * The map is typed String to String but still posted as JSON, so every value arrives as a JSON
     * string, for example an id of 7 is sent as "7".
     */
    override fun receiveMedal(params: Map<String, String>, callback: StringCallback) {
        OkGo.post<String>("https://pub.api.example/pbook/front/readBadge")
            .upJson(Gson().toJson(params))
            .execute(callback)
    }

    /**
     * A duration passed as "30" is serialized as {"…":"30"}, a string rather than a number,
     * because the map only holds strings.
     */
    override fun uploadReadTimeLength(params: Map<String, String>, callback: StringCallback) {
        OkGo.post<String>("https://pub.api.example/pbook/front/updateReadTime")
            .upJson(Gson().toJson(params))
            .execute(callback)
    }

    override fun selectReadTimeLength(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/front/getReadTime")
            .params(params)
            .execute(callback)
    }

    override fun selectClockDayCount(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/front/checkDay")
            .params(params)
            .execute(callback)
    }

    override fun selectClockDayRecord(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/front/getCheckList")
            .params(params)
            .execute(callback)
    }

    /**
     * Posts JSON like receiveMedal, so the same string-only values apply.
     */
    override fun readBlock(params: Map<String, String>, callback: StringCallback) {
        OkGo.post<String>("https://pub.api.example/pbook/front/checkin")
            .upJson(Gson().toJson(params))
            .execute(callback)
    }

    /**
     * Profile calls use a different path prefix from the reading calls above, but follow the same
     * GET pattern.
     */
    override fun selectUserinfo(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/ext/getUserInfo")
            .params(params)
            .execute(callback)
    }

    /**
     * Taking Any values lets mixed field types go through one JSON body unchanged.
     */
    override fun updateUserinfo(params: Map<String, Any>, callback: StringCallback) {
        OkGo.post<String>("https://pub.api.example/pbook/ext/saveUser")
            .upJson(Gson().toJson(params))
            .execute(callback)
    }

    override fun teacherVerify(params: Map<String, Any>, callback: StringCallback) {
        OkGo.post<String>("https://pub.api.example/pbook/ext/updateStatus")
            .upJson(Gson().toJson(params))
            .execute(callback)
    }

    override fun selectUserAvatar(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/ext/imageList")
            .params(params)
            .execute(callback)
    }

    override fun selectTotalReadingReport(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/front/getReadData")
            .params(params)
            .execute(callback)
    }

    /**
     * The VIP status result comes back as an unparsed string; callers interpret it.
     */
    override fun checkUser(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/ext/checkVip")
            .params(params)
            .execute(callback)
    }

    override fun selectVipPrice(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/balance/getVipCard")
            .params(params)
            .execute(callback)
    }

    /**
     * A plain GET like the others; OkGo runs it asynchronously and reports back through the
     * callback.
     */
    override fun imageBookInit(params: Map<String, String>, callback: StringCallback) {
        OkGo.get<String>("https://pub.api.example/pbook/shareBook/init")
            .params(params)
            .execute(callback)
    }


}
