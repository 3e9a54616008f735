/*
 * Captures DataBase<WechatPayInfo> as a Gson Type so fromJson builds the WeChat pay reply.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.WechatPayInfo

class InsertWechatPayInfoType : TypeToken<DataBase<WechatPayInfo>>()
