/*
 * Callbacks that deliver loaded and saved UserSettings, both nullable, plus a nullable
 * VerifyQuestion.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.UserSettings
import com.cydavan.mall.bean.VerifyQuestion

interface ISettingsView {
    fun onGetUserSettingSuccess(data: UserSettings?)
    fun onSettingsSaveSuccess(data: UserSettings?)
    fun onGetVerifyQuestionSuccess(data: VerifyQuestion?)
}
