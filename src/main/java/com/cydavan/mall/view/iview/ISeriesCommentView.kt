/*
 * Single callback that returns the Comment that was sent, as a non-null value.
 */
package com.cydavan.mall.view.iview

import com.cydavan.mall.bean.Comment

interface ISeriesCommentView {
    fun onSendCommentSuccess(comment: Comment)
}
