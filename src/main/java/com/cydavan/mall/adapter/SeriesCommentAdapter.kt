/*
 * Binds each Comment into a review row. The row shows the score as stars and as text, a month-day
 * hour:minute time taken from createDate, and the comment body, or a fixed fallback text when the
 * body is empty. It also shows the author's avatar and nickname from yhUsers.
 */
package com.cydavan.mall.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R
import com.cydavan.mall.bean.Comment
import java.text.SimpleDateFormat

class SeriesCommentAdapter(data: List<Comment>?) : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_view_series_comment, data) {
    private val sdf = SimpleDateFormat("MM月dd日 HH:mm")
    private val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    override fun convert(helper: BaseViewHolder, item: Comment) {
        val ratingBar = helper.getView<RatingBar>(R.id.score_rating)
        // Sets the stars from the score converted to a float.
        ratingBar.rating = item.score.toFloat()
        helper.setText(R.id.score_text, item.score.toString() + "")
        try {
            // Any exception, not only a parse failure, falls back to showing createDate unchanged.
            helper.setText(R.id.date, sdf.format(sdf1.parse(item.createDate)))
        } catch (e: Exception) {
            helper.setText(R.id.date, item.createDate)
        }
        helper.setText(R.id.content, if (TextUtils.isEmpty(item.content)) "用户没有发表评论" else item.content)
        // Both yhUsers!! calls throw if the comment has no user object.
        Glide.with(mContext).load(item.yhUsers!!.avatar).into(helper.getView<View>(R.id.user_avatar) as ImageView)
        helper.setText(R.id.user_name, item.yhUsers!!.nickname)
    }
}
