/*
 * Captures DataBase<List<UserCoupon>> as a Gson Type for parsing the book-coupon list.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.UserCoupon

class SelectBookCouponType : TypeToken<DataBase<List<UserCoupon>>>()
