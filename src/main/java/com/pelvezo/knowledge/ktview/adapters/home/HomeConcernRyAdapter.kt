/*
 * Binds a list of question entries to rows of a BaseQuickAdapter, where each row's view holds
 * three sub-layouts: text, image and video. convert hides all three and then shows one. Ads use
 * the image layout. Other entries are routed by the type of their first enclosure, or to the text
 * layout when they have none. Clicks on any of the sub-layouts go to recordOrtoAdDetails. That
 * method opens an ad page, records an ad click through the owning ConcernFragment and opens a
 * store, or opens question or answer details. The view holder looks up every child view once, when
 * it is created.
 */
package com.pelvezo.knowledge.ktview.adapters.home

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.ConcernFragment
import com.pelvezo.knowledge.ktview.kt.advert.AdvertisementDetailsKt
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import com.cydavan.mall.activity.StoreDetailActivity
import com.cydavan.mall.util.Log

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * context is used both for Glide loads and for starting activities. fragment is only used to
 * report ad clicks, and dataList is handed straight to the base adapter.
 */
class HomeConcernRyAdapter (var context:Context,layoutResId:Int, var dataList:List<QuestionEntity>,var fragment: ConcernFragment):BaseQuickAdapter<QuestionEntity,HomeConcernRyAdapter.HomeConcernViewHolder>(layoutResId,dataList){

    /**
     * Rows are recycled, so all three sub-layouts are hidden first. Without this, a holder last
     * bound to a video row could show its video layout next to the new one. entity!! throws if the
     * adapter ever binds a null item.
     */
    override fun convert(helper: HomeConcernViewHolder, entity: QuestionEntity?) {
        helper.textLayout.visibility=View.GONE
        helper.imgLayout.visibility=View.GONE
        helper.videoLayout.visibility=View.GONE
        // Ads reuse the image layout. questionName fills the user-name slot, identityType fills
        // the user-id slot and contents fills the answer slot. enclosure is loaded as the avatar,
        // and newestGlanceTime is loaded as the main picture.
        if(entity!!.isAd==true){
            helper.imgLayout.visibility=View.VISIBLE
            helper.imgAdTv.text="广告"
            // The level badge, offer and invite views are hidden for ads. The image branch below
            // sets the level badge back to visible, because the same holder may later show a
            // non-ad image row.
            helper.imgLevelImg.visibility=View.GONE
            helper.imgOfferTv.visibility=View.GONE
            helper.imgInviteTv.visibility=View.GONE
            helper.imgUserNameTv.setText(entity.questionName)
            helper.imgQuestionsTv.setText(entity.title)
            helper.imgUserIdTv.setText(entity.identityType)
            helper.imgAnswersTv.setText(entity.contents)
            // The like count is cleared so that a recycled holder does not keep the previous row's
            // value.
            helper.imgLikeTv.setText("")
            Glide.with(context).load(entity.enclosure)
                    .apply(RequestOptionsUtils.getRequestOptions())
                    .into(helper!!.imgUserImg)
            // Rounds all four corners with a radius of 20 and no margin. The same transformation
            // is applied to the video and image thumbnails below.
            Glide.with(context).load(entity.newestGlanceTime)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(helper!!.imgImg)
        }else{
            // Only the first enclosure decides the layout, even when there are several. If it
            // matches neither the video constant nor the image constant, none of the three
            // sub-layouts is made visible for this row.
            if(entity.enclosures.size>0){
                var enclosureType=entity.enclosures.get(0).enclosureType
                if(enclosureType==BaseApplication.getInstance().enclosureType_video){
                    helper.videoLayout.visibility=View.VISIBLE
                    helper.videoUserNameTv.text=entity.nickName
                    helper.videoUserIdTv.text=entity.identityType
                    // Filling the like, question, answer and ad-label texts from the entity is
                    // delegated to TextViewContentUtils, as it is in the other two non-ad
                    // branches.
                    TextViewContentUtils.setTextContent(
                            helper.videoLikeTv,helper.videoQuestionsTv,helper.videoAnswersTv,helper.videoAdTv,entity)
                    TextViewContentUtils.setOfferTextContent(helper.videoOfferTv,helper.videoInviteTv,entity)
                    // The level picture comes from LevelUtils.getPic for the entity's level.
                    Glide.with(context).load(LevelUtils.getPic(entity.level)).into(helper!!.videoLevelImg)
                    Glide.with(context).load(entity.avatar)
                            .apply(RequestOptionsUtils.getRequestOptions())
                            .into(helper!!.videoUserImg)
                    // The video row shows a still image loaded from the first enclosure's route.
                    // If that load fails, Glide shows the load-error mipmap.
                    val url=entity.enclosures.get(0).enclosureRoute
                    Glide.with(context).load(url).error(context.resources.getDrawable(R.mipmap.icon_loadimgerror))
                            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into(helper!!.videoImg)
                }else if(enclosureType==BaseApplication.getInstance().enclosureType_img){
                    helper.imgLayout.visibility=View.VISIBLE
                    // This is needed because the ad branch hides the level badge on the same image
                    // layout.
                    helper.imgLevelImg.visibility=View.VISIBLE
                    helper.imgUserNameTv.text=entity.nickName
                    helper.imgUserIdTv.text=entity.identityType
                    TextViewContentUtils.setTextContent(helper.imgLikeTv,helper.imgQuestionsTv,helper.imgAnswersTv,
                            helper.imgAdTv,entity)
                    TextViewContentUtils.setOfferTextContent(helper.imgOfferTv,helper.imgInviteTv,entity)
                    Glide.with(context).load(LevelUtils.getPic(entity.level))
                            .into(helper!!.imgLevelImg)
                    Glide.with(context).load(entity.avatar)
                            .apply(RequestOptionsUtils.getRequestOptions())
                            .into(helper!!.imgUserImg)
                    val url=entity.enclosures.get(0).enclosureRoute
                    Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .into(helper!!.imgImg)
                }
            }else{
                // The text-only layout is used when the entry has an empty enclosure list.
                helper.textLayout.visibility=View.VISIBLE
                helper.textUserNameTv.text=entity.nickName
                helper.textUserIdTv.text=entity.identityType
                TextViewContentUtils.setTextContent(helper.textLikeTv,helper.textQuestionsTv,
                        helper.textAnswersTv,helper.textAdTv,entity)
                TextViewContentUtils.setOfferTextContent(helper.textOfferTv,helper.textInviteTv,entity)
                Glide.with(context).load(LevelUtils.getPic(entity.level))
                        .into(helper!!.textLevelImg)
                Glide.with(context).load(entity.avatar)
                        .apply(RequestOptionsUtils.getRequestOptions())
                        .into(helper!!.textUserImg)
            }

        }

        // The listeners are set again on every bind so that they capture this row's entity. A
        // recycled holder would otherwise open the item it showed earlier. All three layouts get
        // the same handler, but views that are GONE receive no clicks, so only the visible one
        // responds.
        helper.textLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                recordOrtoAdDetails(entity)
            }
        })
        helper.imgLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                recordOrtoAdDetails(entity)
            }
        })
        helper.videoLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                recordOrtoAdDetails(entity)
            }
        })
    }

    /**
     * 广告 记录和跳转
     */
    private fun recordOrtoAdDetails(entity:QuestionEntity?){
        // The handler called by the click listeners of all three layouts.
        Log.d("广告详情,recordOrtoAdDetails:")
        // entity!! throws on null. Ads branch on identityType, while all other entries go to
        // question or answer details through TextViewContentUtils.
        if(entity!!.isAd){
            Log.d("广告详情,identityType:"+entity.identityType)
            if(entity.identityType == "2"){//跳转展示广告页面
                // The ad page receives the entry's id under the extra key "adId".
                val intent= Intent()
                intent.putExtra("adId",entity.id)
                intent.setClass(context, AdvertisementDetailsKt::class.java)
                context.startActivity(intent)
            } else {
                Log.d("广告详情，门店id :"+entity.optId)
                // The ad click is reported through the owning fragment before the store page
                // opens. Both calls use optId, which goes through !! and then toInt, so a null
                // optId throws here.
                fragment.sendAdRecord(entity!!.optId)
                //商家详情
                StoreDetailActivity.goStore(context,entity.optId!!.toInt());
            }
        }else if(!entity.isAd){
            //不是广告跳转问答详情
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,entity)
        }
    }

    /**
     * The field names carry a text, img or video prefix matching the sub-layout they belong to.
     * convert only touches the group whose layout it makes visible, apart from the three layout
     * containers themselves.
     */
    inner class HomeConcernViewHolder(view: View):BaseViewHolder(view){
        var textLayout:LinearLayout
        var imgLayout:LinearLayout
        var videoLayout:LinearLayout

        var textUserImg:ImageView
        var textQuestionsTv:TextView
        var textUserNameTv:TextView
        var textLevelImg:ImageView
        var textUserIdTv:TextView
        var textAnswersTv:TextView
        var textLikeTv:TextView
        var textLikeLayout:RelativeLayout
        var textOfferTv:TextView
        var textAdTv:TextView
        var textInviteTv:TextView

        var imgUserImg:ImageView
        var imgQuestionsTv:TextView
        var imgUserNameTv:TextView
        var imgLevelImg:ImageView
        var imgUserIdTv:TextView
        var imgAnswersTv:TextView
        /**
         * The main picture in the image layout, loaded with rounded corners in convert.
         */
        var imgImg:RoundedImageView
        var imgAdTv:TextView
        var imgLikeTv:TextView
        var imgLikelayout:RelativeLayout
        var imgOfferTv:TextView
        var imgInviteTv:TextView

        var videoUserImg:ImageView
        var videoQuestionsTv:TextView
        var videoAdTv:TextView
        var videoUserNameTv:TextView
        var videoLevelImg:ImageView
        var videoUserIdTv:TextView
        var videoAnswersTv:TextView
        /**
         * The still image for video rows. It is loaded from the first enclosure's route, with a
         * fallback drawable on error.
         */
        var videoImg:RoundedImageView
        var videoLikeTv:TextView
        var videoImgLayout:RelativeLayout
        var videoLikeLayout:RelativeLayout
        var videoOfferTv:TextView
        var videoInviteTv:TextView

        /**
         * Every id must exist in the item layout. The fields are non-null types, so a missing id
         * fails when the holder is constructed rather than later during binding.
         */
        init {
            textLayout=view.findViewById(R.id.concernItemTextLayout)
            imgLayout=view.findViewById(R.id.concernItemImgLayout)
            videoLayout=view.findViewById(R.id.concernItemVideoLayout)

            textUserImg=view.findViewById(R.id.commonItemTextUserImg)
            textQuestionsTv=view.findViewById(R.id.commonItemTextQuestionTv)
            textUserNameTv=view.findViewById(R.id.commonItemTextUserNameTv)
            textLevelImg=view.findViewById(R.id.commonItemTextLevelImg)
            textUserIdTv=view.findViewById(R.id.commonItemTextUserIdTv)
            textAnswersTv=view.findViewById(R.id.commonItemTextAnswersTv)
            textLikeTv=view.findViewById(R.id.commonItemTextLikeTv)
            textLikeLayout=view.findViewById(R.id.commonItemTextLikeLayout)
            textOfferTv=view.findViewById(R.id.commonItemTextOfferTv)
            textAdTv=view.findViewById(R.id.commonItemTextAdTv)
            textInviteTv=view.findViewById(R.id.commonItemTextInviteTv)

            imgUserImg=view.findViewById(R.id.commonItemImgUserImg)
            imgQuestionsTv=view.findViewById(R.id.commonItemImgQuestionTv)
            imgUserNameTv=view.findViewById(R.id.commonItemImgUserNameTv)
            imgLevelImg=view.findViewById(R.id.commonItemImgLevelImg)
            imgUserIdTv=view.findViewById(R.id.commonItemImgUserIdTv)
            imgAnswersTv=view.findViewById(R.id.commonItemImgAnswersTv)
            imgImg=view.findViewById(R.id.commonItemImgQuestionsImg)
            imgAdTv=view.findViewById(R.id.commonItemImgAdTv)
            imgLikeTv=view.findViewById(R.id.commonItemImgLikeTv)
            imgLikelayout=view.findViewById(R.id.commonItemImgLikeLayout)
            imgOfferTv=view.findViewById(R.id.commonItemImgOfferTv)
            imgInviteTv=view.findViewById(R.id.commonItemImgInviteTv)

            // Video-group lookups. Like the other groups, they rely on the shared item layout
            // containing all three sub-layouts at once.
            videoUserImg=view.findViewById(R.id.commonItemVideoUserImg)
            videoQuestionsTv=view.findViewById(R.id.commonItemVideoQuestionTv)
            videoAdTv=view.findViewById(R.id.commonItemVideoAdTv)
            videoUserNameTv=view.findViewById(R.id.commonItemVideoUserNameTv)
            videoLevelImg=view.findViewById(R.id.commonItemVideoLevelImg)
            videoUserIdTv=view.findViewById(R.id.commonItemVideoUserIdTv)
            videoAnswersTv=view.findViewById(R.id.commonItemVideoAnswersTv)
            videoImg=view.findViewById(R.id.commonItemVideoImg)
            videoLikeTv=view.findViewById(R.id.commonItemVideoLikeTv)
            videoImgLayout=view.findViewById(R.id.commonItemVideoImgLayout)
            videoLikeLayout=view.findViewById(R.id.commonItemLikeLayout)
            videoOfferTv=view.findViewById(R.id.commonItemVideoOfferTv)
            videoInviteTv=view.findViewById(R.id.commonItemVideoInviteTv)
        }
    }
}
