/*
 * Binds each QuestionEntity in the home list to one of three alternative layouts inside the same
 * row: text only, image, or video. convert first hides all three layouts, then shows one based on
 * the first enclosure's type. It fills that layout's name, identity, counters, offer text, level
 * badge and avatar through the shared utilities and Glide. AnswerViewHolder looks up the views of
 * all three layouts once, so each bind only switches visibility and sets values.
 */
package com.pelvezo.knowledge.ktview.adapters.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The row layout given by layoutResId must contain every view ID that AnswerViewHolder looks up,
 * because all three layout groups are resolved for every row.
 */
class HomeAnswerRyAdapter(context: Context,layoutResId: Int, dataList: MutableList<QuestionEntity>) : BaseQuickAdapter<QuestionEntity, HomeAnswerRyAdapter.AnswerViewHolder>(layoutResId,dataList) {

    /**
     * Glide requests and detail navigation use this context, while the error drawable is read
     * through the base class's mContext.
     */
    var context: Context=context
    /**
     * Holds the same list object that is passed to the base constructor.
     */
    var dataList:MutableList<QuestionEntity> = dataList


    /**
     * item is force-unwrapped, so a null entry throws here instead of leaving a blank row.
     */
    override fun convert(holder: AnswerViewHolder, item: QuestionEntity?) {
        // Holders are recycled, so all three layouts are hidden before one is shown; otherwise a
        // row could keep the layout from an item it showed earlier.
        holder.textLayout.visibility= View.GONE
        holder.imgLayout.visibility= View.GONE
        holder.videoLayout.visibility= View.GONE
        // An empty enclosures list selects the text layout. Any non-empty list is routed by type,
        // and a type that is neither video nor image leaves all three layouts hidden.
        if(item!!.enclosures.size>0){
            // Only the first enclosure decides the layout, and the same first enclosure supplies
            // the picture route below, even when there are more.
            val encloseType = item.enclosures.get(0).enclosureType
            //视频
            if(encloseType==BaseApplication.getInstance().enclosureType_video){
                // The video branch fills the video-prefixed views. It mirrors the image branch
                // except for the target views.
                holder.videoLayout.visibility= View.VISIBLE
                holder.videoUserNameTv.text=item.nickName
                holder.videoUserIdTv.text=item.identityType

                //设置答案和提问显示
                TextViewContentUtils.setTextContent(holder.videoLikeTv,holder.videoQuestionsTv,holder.videoAnswersTv,holder.videoAdTv,item)
                //设置悬赏积分以及邀请收费
                TextViewContentUtils.setOfferTextContent(holder.videoOfferTv,holder.videoInviteTv,item)
                // LevelUtils maps the numeric level to a badge image, which Glide loads without
                // extra options.
                Glide.with(context).load(LevelUtils.getPic(item.level)).into(holder.videoLevelImg)
                //加载头像
                Glide.with(context).load(item.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(holder.videoUserImg)
                //加载图片
                Glide.with(context).load(item.enclosures[0].enclosureRoute).error(mContext.resources.getDrawable(R.mipmap.icon_loadimgerror)).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20,0,RoundedCornersTransformation.CornerType.ALL))).into(holder.videoImg)
            }else if(encloseType==BaseApplication.getInstance().enclosureType_img){
                //图文
                holder.imgLayout.visibility= View.VISIBLE
                // The image layout shows the same user fields as the other two, so a change to one
                // branch usually belongs in all three.
                holder.imgUserNameTv.text=item.nickName
                holder.imgUserIdTv.text=item.identityType

                //设置答案和提问显示
                TextViewContentUtils.setTextContent(holder.imgLikeTv,holder.imgQuestionsTv,holder.imgAnswersTv,holder.imgAdTv,item)
                //设置悬赏以及邀请收费
                TextViewContentUtils.setOfferTextContent(holder.imgOfferTv,holder.imgInviteTv,item)
                // The badge, the avatar with shared request options, and the rounded-corner
                // picture load in the same order as in the video branch.
                Glide.with(context).load(LevelUtils.getPic(item.level)).into(holder.imgLevelImg)
                //加载头像
                Glide.with(context).load(item.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(holder.imgUserImg)
                //加载图片
                Glide.with(context).load(item.enclosures[0].enclosureRoute).error(mContext.resources.getDrawable(R.mipmap.icon_loadimgerror)).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20,0,RoundedCornersTransformation.CornerType.ALL))).into(holder.imgImg)
            }
        }else{
            //文字
            holder.textLayout.visibility= View.VISIBLE
            // The text branch loads no enclosure picture, because no enclosure exists in this
            // case.
            holder.textUserNameTv.text=item.nickName
            holder.textUserIdTv.text=item.identityType

            //设置答案和提问显示
            TextViewContentUtils.setTextContent(holder.textLikeTv,holder.textQuestionsTv,holder.textAnswersTv,holder.textAdTv,item)
            //设置悬赏以及邀请收费
            TextViewContentUtils.setOfferTextContent(holder.textOfferTv,holder.textInviteTv,item)
            // The avatar is loaded after the badge, the same as in the other branches.
            Glide.with(context).load(LevelUtils.getPic(item.level)).into(holder.textLevelImg)
            //加载头像
            Glide.with(context).load(item.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(holder.textUserImg)
        }
        // A listener is set on every layout, whichever one is visible. Each bind replaces it, so
        // the closure always refers to the current item rather than one from an earlier bind.
        holder.textLayout.setOnClickListener {
            //答案详情或提问详情
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,item)
        }
        holder.imgLayout.setOnClickListener {
            //答案详情或提问详情
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,item)
        }
        holder.videoLayout.setOnClickListener {
            //答案详情或提问详情
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,item)
        }
    }



    /**
     * The views are resolved in property initializers, once per created holder, and reused on
     * every later bind.
     */
    inner class AnswerViewHolder(view: View) : BaseViewHolder(view) {
        //文字
        var textLayout:LinearLayout = view.findViewById(R.id.recomItemTextLayout) as LinearLayout
        /**
         * The text-group views carry the same roles as the image and video groups, but they have
         * no picture view.
         */
        var textUserImg:ImageView = view.findViewById(R.id.commonItemTextUserImg)
        var textQuestionsTv:TextView = view.findViewById(R.id.commonItemTextQuestionTv)
        var textUserNameTv:TextView = view.findViewById(R.id.commonItemTextUserNameTv)
        var textLevelImg:ImageView = view.findViewById(R.id.commonItemTextLevelImg)
        var textUserIdTv:TextView = view.findViewById(R.id.commonItemTextUserIdTv)
        var textAnswersTv:TextView = view.findViewById(R.id.commonItemTextAnswersTv)
        var textLikeTv:TextView = view.findViewById(R.id.commonItemTextLikeTv)
        var textOfferTv:TextView = view.findViewById(R.id.commonItemTextOfferTv)
        var textAdTv:TextView = view.findViewById(R.id.commonItemTextAdTv)
        var textInviteTv:TextView = view.findViewById(R.id.commonItemTextInviteTv)

        //图片
        var imgLayout:LinearLayout= view.findViewById(R.id.recomItemImgLayout) as LinearLayout
        /**
         * imgImg is the target for the first enclosure's route in the image branch.
         */
        var imgUserImg:ImageView= view.findViewById(R.id.commonItemImgUserImg)
        var imgQuestionsTv:TextView= view.findViewById(R.id.commonItemImgQuestionTv)
        var imgUserNameTv:TextView= view.findViewById(R.id.commonItemImgUserNameTv)
        var imgLevelImg:ImageView= view.findViewById(R.id.commonItemImgLevelImg)
        var imgUserIdTv:TextView= view.findViewById(R.id.commonItemImgUserIdTv)
        var imgAnswersTv:TextView= view.findViewById(R.id.commonItemImgAnswersTv)
        var imgImg:ImageView= view.findViewById(R.id.commonItemImgQuestionsImg)
        var imgAdTv:TextView= view.findViewById(R.id.commonItemImgAdTv)
        var imgLikeTv:TextView= view.findViewById(R.id.commonItemImgLikeTv)
        var imgOfferTv:TextView= view.findViewById(R.id.commonItemImgOfferTv)
        var imgInviteTv:TextView= view.findViewById(R.id.commonItemImgInviteTv)

        //视频
        var videoLayout:LinearLayout= view.findViewById(R.id.recomItemVideoLayout) as LinearLayout
        /**
         * videoImg is loaded from the first enclosure's route as a still image with rounded
         * corners.
         */
        var videoUserImg:ImageView= view.findViewById(R.id.commonItemVideoUserImg)
        var videoQuestionsTv:TextView= view.findViewById(R.id.commonItemVideoQuestionTv)
        var videoUserNameTv:TextView= view.findViewById(R.id.commonItemVideoUserNameTv)
        var videoLevelImg:ImageView= view.findViewById(R.id.commonItemVideoLevelImg)
        var videoUserIdTv:TextView= view.findViewById(R.id.commonItemVideoUserIdTv)
        var videoAnswersTv:TextView= view.findViewById(R.id.commonItemVideoAnswersTv)
        var videoImg:ImageView= view.findViewById(R.id.commonItemVideoImg)
        var videoLikeTv:TextView= view.findViewById(R.id.commonItemVideoLikeTv)
        var videoOfferTv:TextView= view.findViewById(R.id.commonItemVideoOfferTv)
        var videoAdTv:TextView= view.findViewById(R.id.commonItemVideoAdTv)
        var videoInviteTv:TextView= view.findViewById(R.id.commonItemVideoInviteTv)


    }


}
