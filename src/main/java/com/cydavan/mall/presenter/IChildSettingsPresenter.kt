/*
 * Presenter contract for reading and saving user info and the avatar.
 */
package com.cydavan.mall.presenter

interface IChildSettingsPresenter {

    fun selectUserinfo(params: MutableMap<String, String>)

    fun saveUserinfo(params: Map<String, Any>)

    fun selectUserAvatar(params: MutableMap<String, String>)
}
