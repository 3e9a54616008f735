/*
 * Presenter contract for verification and for loading or saving user settings.
 */
package com.cydavan.mall.presenter

interface ISettingsPresenter {

    fun selectVerify()

    fun saveUserSettings(params: Map<String, Any>)

    fun selectUserSettings(params: MutableMap<String, String>)
}
