/*
 * Captures DataBase<VipInfo> as a Gson Type for parsing the user-check reply.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.VipInfo

class CheckUserType : TypeToken<DataBase<VipInfo>>()
