/*
 * Gives Gson a DataBase type with an open data type, for the sxCardPay reply.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase

class SxCardPayType : TypeToken<DataBase<*>>()
