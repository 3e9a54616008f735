/*
 * Callbacks that give the main view nullable user info and a non-null EliteTrainPlan.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.EliteTrainPlan
import com.cydavan.mall.bean.Userinfo

interface IMainView {
    fun onGetUserinfoSuccess(userinfo: Userinfo?)
    fun onGetElitePlanDetailSuccess(data: EliteTrainPlan)
}
