/*
 * Binds a compact preview of each reply: author name, identity type, date, level badge and avatar,
 * plus at most one piece of content. Text content wins when present. Otherwise the enclosures are
 * scanned for the first image, and a video marker is shown if a video appeared before that image.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelvezo.knowledge.ktview.entity.CommentRepliesEntity
import com.pelvezo.knowledge.utils.DateUtil
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.R

class CommentRepliesRyAdapter(var context: Context, layoutResId: Int, var dataList: MutableList<CommentRepliesEntity>): BaseQuickAdapter<CommentRepliesEntity, CommentRepliesRyAdapter.CommentRepliesViewHolder>(layoutResId, dataList) {
    inner class CommentRepliesViewHolder(view: View): BaseViewHolder(view) {
        var nameTv: TextView = view.findViewById(R.id.commentRepliesItemUserNameTv)
        var userImg: ImageView = view.findViewById(R.id.commentRepliesItemUserImg)
        var levelImg: ImageView = view.findViewById(R.id.commentRepliesItemLevelImg)
        var idTv: TextView = view.findViewById(R.id.commentRepliesItemUserIdTv)
        var answerTv: TextView = view.findViewById(R.id.commentRepliesItemContentTv)
        var answerImg: ImageView = view.findViewById(R.id.commentRepliesItemImgTv)
        var answerVideo: ImageView = view.findViewById(R.id.commentRepliesItemVideoTv)
        var dataTv: TextView = view.findViewById(R.id.commentRepliesItemTimeTv)
        var reportBtn: TextView = view.findViewById(R.id.comentItemReportBtn)
    }

    override fun convert(holder: CommentRepliesViewHolder, entity: CommentRepliesEntity?) {
        // All three content views are hidden first, because a recycled holder may still show the
        // previous reply's content.
        holder.answerTv.visibility = View.GONE
        holder.answerImg.visibility = View.GONE
        holder.answerVideo.visibility = View.GONE
        holder.nameTv.text = entity!!.nickName
        holder.idTv.text = entity.identityType
        holder.dataTv.text = DateUtil.getDate(entity.updateTime)
        Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.levelImg)
        Glide.with(context).load(entity.avatar).apply(RequestOptionsUtils.requestOptions).into(holder.userImg)

        if (!StringUtils.isNUll(entity.content)){
            holder.answerTv.visibility = View.VISIBLE
            holder.answerTv.text = entity.content
        }else{
            // An empty string stands for "no video seen"; the route itself is only used as a flag.
            var isHaveVideo = ""
            for (i in 0..entity.enclosures.size-1) {
                val entity = entity.enclosures[i]
                if (entity.enclosureType == "img") {
                    holder.answerImg.visibility = View.VISIBLE
                    val enclosureRoute = entity.enclosureRoute
                    Glide.with(context).load(enclosureRoute).into(holder.answerImg)
                    // the first image ends the scan
                    break
                } else if (entity.enclosureType == "video") {
                    // Only videos that come before the first image are seen, because the image
                    // branch breaks out of the loop.
                    isHaveVideo = entity.enclosureRoute
                }
            }
            // Example: for enclosures [video, img] the video route is recorded, then the image
            // breaks the loop, so both the image and the video marker show. For [img, video] only
            // the image shows.
            if (!StringUtils.isNUll(isHaveVideo)){
                holder.answerVideo.visibility = View.VISIBLE
            }
        }

    }
}
