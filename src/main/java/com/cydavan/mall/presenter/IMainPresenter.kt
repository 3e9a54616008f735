/*
 * Presenter contract for the main screen's start-up queries: system and user settings, user info,
 * image books and plan detail.
 */
package com.cydavan.mall.presenter

interface IMainPresenter {

    fun selectSystemSettings()

    fun selectUserinfo(params: MutableMap<String, String>)

    fun selectUserSettings(params: MutableMap<String, String>)

    fun imageBookInit(params: MutableMap<String, String>)

    fun selectElitePlanDetail(params: MutableMap<String, String>)

}
