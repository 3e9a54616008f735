/*
 * Binds each comment reply to a row showing the author's name, identity type, date, level badge
 * and avatar. The row's content area is rebuilt on every bind: an optional text view comes first,
 * then one inflated view for each image or video enclosure, in list order. Tapping an image opens
 * PictureKt and tapping a video opens VideoPlayKt, each with the enclosure route as an extra. The
 * report button opens a dialog that reads the activity's dictListByDictTypeList and reports back
 * through tipOffInterface.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvezo.knowledge.ktview.entity.CommentRepliesEntity
import com.pelvezo.knowledge.ktview.kt.PictureKt
import com.pelvezo.knowledge.ktview.kt.VideoPlayKt
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt
import com.pelvezo.knowledge.ktview.kt.answer.CommentDetailsKt
import com.pelvezo.knowledge.utils.DateUtil
import com.pelvezo.knowledge.utils.DialogUtils
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.R

/**
 * The activity is typed as CommentDetailsKt, not as a plain Context, because the report dialog
 * reads dictListByDictTypeList from it; dataList is handed to the base class as its backing list.
 */
class CommentDetailsRepliesRyAdapter(var activity: CommentDetailsKt , layoutResId: Int, var dataList: MutableList<CommentRepliesEntity>, var tipOffInterface: AnswerDetailsKt.TipOffInterface): BaseQuickAdapter<CommentRepliesEntity, CommentDetailsRepliesRyAdapter.CommentDetailsRepliesViewHolder>(layoutResId, dataList) {
    inner class CommentDetailsRepliesViewHolder(view: View): BaseViewHolder(view) {
        var nameTv: TextView = view.findViewById(R.id.commentDetailsRepliesItemUserNameTv)
        var userImg: ImageView = view.findViewById(R.id.commentDetailsRepliesItemUserImg)
        var levelImg: ImageView = view.findViewById(R.id.commentDetailsRepliesItemLevelImg)
        var idTv: TextView = view.findViewById(R.id.commentDetailsRepliesItemUserIdTv)
        var contentLayout: LinearLayout = view.findViewById(R.id.commentDetailsRepliesItemContentLayout)
        var dataTv: TextView = view.findViewById(R.id.commentDetailsRepliesItemTimeTv)
        var reportBtn: TextView = view.findViewById(R.id.commentDetailsRepliesItemReportBtn)
    }

    /**
     * The entity is force-unwrapped, so a null item throws here instead of leaving a blank row.
     */
    override fun convert(holder: CommentDetailsRepliesViewHolder, entity: CommentRepliesEntity?) {

        holder.nameTv.text = entity!!.nickName
        holder.idTv.text = entity.identityType
        holder.dataTv.text = DateUtil.getDate(entity.updateTime)
        Glide.with(activity).load(LevelUtils.getPic(entity.level)).into(holder.levelImg)
        Glide.with(activity).load(entity.avatar).apply(RequestOptionsUtils.requestOptions).into(holder.userImg)

        // Holders are recycled, so the content views from a previously bound reply must be
        // cleared, or they would pile up under this one.
        holder.contentLayout.removeAllViews()
        // The text view is added only when StringUtils.isNUll reports false for content, so it
        // always comes before any enclosure views.
        if (!StringUtils.isNUll(entity.content)){
            val view = View.inflate(activity, R.layout.view_text, null)
            view.findViewById<TextView>(R.id.view_commonItemTv).text = entity.content
            holder.contentLayout.addView(view)
        }
        (0..entity.enclosures.size-1).forEach {
            val enclosuresEntity = entity.enclosures[it]
            if (enclosuresEntity.enclosureType == "img") {
                val view = View.inflate(activity, R.layout.view_img, null)
                val view1 = view.findViewById<RoundedImageView>(R.id.view_commonItemImg)
                // A failed load shows icon_loadimgerror in place of the image.
                Glide.with(activity).load(enclosuresEntity.enclosureRoute).error(R.mipmap.icon_loadimgerror).into(view1)
                view1.setOnClickListener{
                    val intent = Intent()
                    intent.putExtra("imgPath", enclosuresEntity.enclosureRoute)
                    intent.setClass(activity, PictureKt::class.java)
                    activity.startActivity(intent)
                }
                holder.contentLayout.addView(view)
            }else if (enclosuresEntity.enclosureType == "video") {
                val view = View.inflate(activity, R.layout.view_video, null)
                val view1 = view.findViewById<RoundedImageView>(R.id.view_commonItemVideoImg)
                // The thumbnail is loaded from the video's own route, and a failed load falls back
                // to the same error icon used for images.
                Glide.with(activity).load(enclosuresEntity.enclosureRoute).error(R.mipmap.icon_loadimgerror).into(view1)
                view1.setOnClickListener{
                    val intent = Intent()
                    intent.putExtra("playUrl", enclosuresEntity.enclosureRoute)
                    intent.setClass(activity, VideoPlayKt::class.java)
                    activity.startActivity(intent)
                }
                holder.contentLayout.addView(view)
            }
        }

        // The listener is set again on every bind so it captures this row's entity id rather than
        // one left over from a recycled holder.
        holder.reportBtn.setOnClickListener{
            DialogUtils.showReplayReportDialog(activity, activity.dictListByDictTypeList, entity.id, tipOffInterface)
        }

    }
}
