/*
 * Captures DataBase<VerifyQuestion> as a Gson Type for parsing the verify-question reply.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.reflect.TypeToken
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.VerifyQuestion

class SelectVerifyType : TypeToken<DataBase<VerifyQuestion>>()
