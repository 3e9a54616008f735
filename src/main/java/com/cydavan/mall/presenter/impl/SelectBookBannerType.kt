/*
 * Captures DataBase<List<BookBanner>> as a Gson Type so each banner element is parsed typed.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.BookBanner
import com.cydavan.mall.bean.DataBase

class SelectBookBannerType : TypeToken<DataBase<List<BookBanner>>>()
