/*
 * Callbacks that give a view nullable user info and a nullable avatar list, plus a notice that a
 * save succeeded.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.UserAvatar
import com.cydavan.mall.bean.Userinfo

@JvmSuppressWildcards
interface IChildSettingView {
    fun onGetUserinfoSuccess(userinfo: Userinfo?)
    fun onSaveUserinfoSuccess()
    fun onGetUserAvatarSuccess(data: List<UserAvatar>?)
}
