/*
 * Captures DataBase<Series> as a Gson Type for parsing the series detail reply.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.Series

class SelectSeriesDetailType : TypeToken<DataBase<Series>>()
