/*
 * Binds each QuestionEntity in the list to one of three row layouts (video, image or text), picked
 * by the type of the item's first enclosure. The view holder finds the views of all three layouts
 * once. Each call to convert hides all three layouts, then shows and fills only the matching one.
 * The same TextViewContentUtils calls fill the shared text fields in every branch, and Glide loads
 * the level badge, the avatar and, for media rows, a thumbnail. A click on any of the layouts
 * opens the item's details through TextViewContentUtils.
 */
package com.pelvezo.knowledge.ktview.adapters.myqa

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
 * The constructor's context is used for Glide and for click navigation, while the error drawable
 * is read through the base adapter's mContext. dataList is passed to BaseQuickAdapter as the
 * adapter's data.
 */
class MyQACollectRyAdapter (var context : Context,
                            layoutResId:Int,
                            var dataList:List<QuestionEntity>
): BaseQuickAdapter<QuestionEntity, MyQACollectRyAdapter.HomeConcernViewHolder>(layoutResId,dataList) {

    /**
     * Holds the views of all three layouts, so every ID below must exist in the row layout. If an
     * ID is missing, findViewById returns null, and that null is only noticed when the field is
     * first used in convert.
     */
    inner class HomeConcernViewHolder (view: View): BaseViewHolder(view){
        /**
         * These three containers are the alternatives that convert chooses between, and at most
         * one of them is visible for a bound item.
         */
        var textLayout = view.findViewById<LinearLayout>(R.id.myQACollectItemTextLayout)
        var imgLayout = view.findViewById<LinearLayout>(R.id.myQACollectItemImgLayout)
        var videoLayout = view.findViewById<LinearLayout>(R.id.myQACollectItemVideoLayout)
        //文本
        var textUserImg = view.findViewById<ImageView>(R.id.commonItemTextUserImg)
        var textQuestionsTv = view.findViewById<TextView>(R.id.commonItemTextQuestionTv)
        var textUserNameTv = view.findViewById<TextView>(R.id.commonItemTextUserNameTv)
        var textLevelImg = view.findViewById<ImageView>(R.id.commonItemTextLevelImg)
        var textUserIdTv = view.findViewById<TextView>(R.id.commonItemTextUserIdTv)
        var textAnswersTv = view.findViewById<TextView>(R.id.commonItemTextAnswersTv)
        var textLikeTv = view.findViewById<TextView>(R.id.commonItemTextLikeTv)
        var textLikeLayout = view.findViewById<RelativeLayout>(R.id.commonItemTextLikeLayout)
        var textOfferTv= view.findViewById<TextView>(R.id.commonItemTextOfferTv)
        var textAdTv = view.findViewById<TextView>(R.id.commonItemTextAdTv)
        var textInviteTv= view.findViewById<TextView>(R.id.commonItemTextInviteTv)
        //图片
        var imgUserImg = view.findViewById<ImageView>(R.id.commonItemImgUserImg)
        var imgQuestionsTv = view.findViewById<TextView>(R.id.commonItemImgQuestionTv)
        var imgUserNameTv = view.findViewById<TextView>(R.id.commonItemImgUserNameTv)
        var imgLevelImg  = view .findViewById<ImageView>(R.id.commonItemImgLevelImg)
        var imgUserIdTv = view .findViewById<TextView>(R.id.commonItemImgUserIdTv)
        var imgAnswersTv = view .findViewById<TextView>(R.id.commonItemImgAnswersTv)
        var imgImg = view.findViewById<ImageView>(R.id.commonItemImgQuestionsImg)
        var imgLikeTv = view .findViewById<TextView>(R.id.commonItemImgLikeTv)
        var imgLikelayout = view .findViewById<RelativeLayout>(R.id.commonItemImgLikeLayout)
        var imgOfferTv = view .findViewById<TextView>(R.id.commonItemImgOfferTv)
        var imgAdTv = view .findViewById<TextView>(R.id.commonItemImgAdTv)
        var imgInviteTv = view .findViewById<TextView>(R.id.commonItemImgInviteTv)
        //视频
        var videoUserImg   = view .findViewById<ImageView>(R.id.commonItemVideoUserImg)
        var videoQuestionsTv = view .findViewById<TextView>(R.id.commonItemVideoQuestionTv)
        var videoUserNameTv = view .findViewById<TextView>(R.id.commonItemVideoUserNameTv)
        var videoAdTv = view .findViewById<TextView>(R.id.commonItemVideoAdTv)
        var videoLevelImg = view .findViewById<ImageView>(R.id.commonItemVideoLevelImg)
        var videoUserIdTv = view .findViewById<TextView>(R.id.commonItemVideoUserIdTv)
        var videoAnswersTv = view .findViewById<TextView>(R.id.commonItemVideoAnswersTv)
        var videoImg = view .findViewById<ImageView>(R.id.commonItemVideoImg)
        var videoLikeTv = view .findViewById<TextView>(R.id.commonItemVideoLikeTv)
        var videoImgLayout = view .findViewById<RelativeLayout>(R.id.commonItemVideoImgLayout)
        var videoLikeLayout = view .findViewById<RelativeLayout>(R.id.commonItemLikeLayout)
        var videoOfferTv = view.findViewById<TextView>(R.id.commonItemVideoOfferTv)
        var videoInviteTv = view.findViewById<TextView>(R.id.commonItemVideoInviteTv)
    }

    /**
     * BaseQuickAdapter calls this for each visible row with a holder that may be recycled. Both
     * arguments are treated as non-null, so a null holder or item throws.
     */
    override fun convert(helper: HomeConcernViewHolder?, itemData: QuestionEntity?) {
        // Hiding every layout first stops a recycled holder from still showing the layout of the
        // item it last displayed. For example, a former video row that now binds a text item keeps
        // only textLayout visible.
        helper!!.textLayout.visibility = View.GONE
        helper.imgLayout.visibility = View.GONE
        helper.videoLayout.visibility = View.GONE
        // Only the first enclosure is checked. Its type picks the layout and its route becomes the
        // thumbnail. If the enclosures are non-empty but the type matches neither constant, all
        // three layouts stay hidden.
        if (itemData!!.enclosures.size > 0){
            var enclosureType = itemData.enclosures[0].enclosureType
            //视频
            if (enclosureType == BaseApplication.getInstance().enclosureType_video){
                helper.videoLayout.visibility = View.VISIBLE
                helper.videoUserNameTv.text = itemData.nickName
                // identityType is shown in the field named for the user ID.
                helper.videoUserIdTv.text = itemData.identityType
                TextViewContentUtils.setTextContent(helper.videoLikeTv,helper.videoQuestionsTv,helper.videoAnswersTv,
                    helper.videoAdTv,itemData)
                TextViewContentUtils.setOfferTextContent(helper.videoOfferTv,helper.videoInviteTv,itemData)
                // LevelUtils.getPic turns the item's level into something Glide can load for the
                // badge.
                Glide.with(context).load(LevelUtils.getPic(itemData.level)).into(helper.videoLevelImg)
                Glide.with(context).load(itemData.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(helper.videoUserImg)
                // The video row shows enclosureRoute as a still image. If loading fails, the error
                // drawable is shown instead. The image is given rounded corners with radius 20 and
                // margin 0 on all four corners.
                Glide.with(context).load(itemData.enclosures!![0].enclosureRoute).error(this.mContext.resources.getDrawable(R.mipmap.icon_loadimgerror)).apply(RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(20,0,
                        RoundedCornersTransformation.CornerType.ALL))).into(helper.videoImg)
                //图片
            }else if (enclosureType == BaseApplication.getInstance().enclosureType_img){
                helper.imgLayout.visibility = View.VISIBLE
                helper.imgUserNameTv.text = itemData.nickName
                helper.imgUserIdTv.text = itemData.identityType
                TextViewContentUtils.setTextContent(helper.imgLikeTv,helper.imgQuestionsTv,helper.imgAnswersTv,
                    helper.imgAdTv,itemData)
                TextViewContentUtils.setOfferTextContent(helper.imgOfferTv,helper.imgInviteTv,itemData)
                Glide.with(context).load(LevelUtils.getPic(itemData.level)).into(helper.imgLevelImg)
                Glide.with(context).load(itemData.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(helper.imgUserImg)
                Glide.with(context).load(itemData.enclosures!![0].enclosureRoute).error(this.mContext.resources.getDrawable(R.mipmap.icon_loadimgerror)).apply(RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(20,0,
                        RoundedCornersTransformation.CornerType.ALL))).into(helper.imgImg)

            }
            //文本
        }else{
            helper.textLayout.visibility = View.VISIBLE
            helper.textUserNameTv.text = itemData.nickName
            helper.textUserIdTv.text = itemData.identityType
            TextViewContentUtils.setTextContent(helper.textLikeTv,helper.textQuestionsTv,helper.textAnswersTv,
                helper.textAdTv,itemData)
            TextViewContentUtils.setOfferTextContent(helper.textOfferTv,helper.textInviteTv,itemData)
            Glide.with(context).load(LevelUtils.getPic(itemData.level)).into(helper.textLevelImg)
            Glide.with(context).load(itemData.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(helper.textUserImg)
        }
        //文本点击
        helper.textLayout.setOnClickListener {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,itemData!!)
        }
        //图片
        helper.imgLayout.setOnClickListener {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,itemData!!)
        }
        //视频
        helper.videoLayout.setOnClickListener {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,itemData!!)
        }
    }
}
