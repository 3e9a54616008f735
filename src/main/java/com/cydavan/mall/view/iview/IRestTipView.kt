/*
 * Single callback that hands the view a VerifyQuestion, which may be null.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.VerifyQuestion

interface IRestTipView {
    fun onGetVerifyQuestionSuccess(data: VerifyQuestion?)
}
