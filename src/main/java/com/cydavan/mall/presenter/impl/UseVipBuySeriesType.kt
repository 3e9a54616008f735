/*
 * Gives Gson a DataBase type with an open data type, for the VIP series purchase reply.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase

class UseVipBuySeriesType : TypeToken<DataBase<*>>()
