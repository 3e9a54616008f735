/*
 * Captures DataBase<Int> as a Gson Type so fromJson can parse share-total replies.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase

class AddSeriesShareTotalType : TypeToken<DataBase<Int>>()
