/*
 * Captures DataBase<String> as a Gson Type for parsing the Alipay order reply.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase

class InsertAlipayInfoType : TypeToken<DataBase<String>>()
