/*
 * Binds each QuestionEntity in the recommendation feed to one of three cards (text, image or
 * video) that live together in the same row view, and routes taps on a card to ad details, a store
 * page or question details. convert first hides all three cards, then shows one based on isAd and
 * the type of the first enclosure. Ad rows reuse the image card, and many of its fields are filled
 * from other entity properties. The row's click listeners all go to recordOrtoAdDetails. That
 * method needs the owning RecommendationFragment to report a store visit before it opens the
 * store.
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
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.RecommendationFragment
import com.pelvezo.knowledge.ktview.kt.advert.AdvertisementDetailsKt
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import com.cydavan.mall.activity.StoreDetailActivity
import com.cydavan.mall.util.Log

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The fragemnt reference is kept only so recordOrtoAdDetails can call sendAdRecord; dataList is
 * the same list handed to BaseQuickAdapter as its data.
 */
class  HomeRecommendationRyAdapter(
    var context: Context,
    layoutId: Int,
    var dataList: List<QuestionEntity>,
    var fragemnt: RecommendationFragment
) :
    BaseQuickAdapter<QuestionEntity, HomeRecommendationRyAdapter.HomeRecomViewHolder>(layoutId, dataList) {

    /**
     * Rows are recycled, so all three cards are hidden on every bind before one is shown again;
     * without this, a row that last showed an image card could show two cards at once.
     */
    override fun convert(viewHolder: HomeRecomViewHolder, item: QuestionEntity?) {
        viewHolder.textLayout.visibility = View.GONE
        viewHolder.imgLayout.visibility = View.GONE
        viewHolder.videoLayout.visibility = View.GONE
        // Throws a NullPointerException if the adapter binds a null item; past this statement
        // Kotlin treats item as non-null, so the code below uses it without safe calls.
        item!!
        // Ad rows use the image card. Level, offer and invite are hidden, and the text views are
        // filled from repurposed fields: questionName as the name, title as the question,
        // identityType as the id and contents as the answers.
        if(item.isAd) {//广告
            viewHolder.imgLayout.visibility = View.VISIBLE//图片模块
            viewHolder.imgLevelImg.visibility = View.GONE//等级隐藏
            viewHolder.imgOfferTv.visibility = View.GONE//出价
            viewHolder.imgInviteTv.visibility = View.GONE//邀请
            viewHolder.imgAdTv.text="广告"//广告
            viewHolder.imgUserNameTv.text = item.questionName
            viewHolder.imgQuestionsTv.text = item.title
            viewHolder.imgUserIdTv.text =item.identityType
            viewHolder.imgAnswersTv.text = item.contents
            // The like count is cleared explicitly because the recycled view may still hold a
            // count from a user post.
            viewHolder.imgLikeTv.text ="";
            // For ads the round avatar comes from enclosure and the large rounded picture from
            // newestGlanceTime, not from the enclosures list used by user posts.
            Glide.with(context).load(item.enclosure)
                .apply(RequestOptionsUtils.getRequestOptions())
                .into(viewHolder.imgUserImg)
            Glide.with(context).load(item.newestGlanceTime)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(viewHolder.imgImg)

        }else {//普通用户发的
            // Only the first enclosure decides the card. If its type matches neither the video nor
            // the image type from BaseApplication, no card is made visible and the row stays
            // blank. An empty list selects the text card.
            if (item.enclosures.size > 0) {
                var enclosureType = (item.enclosures[0]).enclosureType
                if (enclosureType.equals(BaseApplication.getInstance().enclosureType_video)) {
                    viewHolder.videoLayout.visibility = View.VISIBLE//视屏模块
                    viewHolder.videoUserNameTv.text = item.nickName
                    viewHolder.videoUserIdTv.text =item.identityType
                    // The like, question, answer and ad-label texts are filled by a shared helper
                    // in the same argument order for all three cards, so a change to that helper
                    // affects every card type.
                    TextViewContentUtils.setTextContent(viewHolder.videoLikeTv,viewHolder.videoQuestionsTv, viewHolder.videoAnswersTv,viewHolder.videoAdTv,item)
                    TextViewContentUtils.setOfferTextContent(viewHolder.videoOfferTv,viewHolder.videoInviteTv,item)
                    Glide.with(context).load(LevelUtils.getPic(item.level))
                        .into(viewHolder.videoLevelImg)
                    Glide.with(context).load(item.avatar)
                        .apply(RequestOptionsUtils.getRequestOptions())
                        .into(viewHolder.videoUserImg)
                    // Only the video thumbnail sets an error drawable. Like the image card
                    // picture, it uses a 20 px corner radius with 0 margin on all corners.
                    Glide.with(context).load((item.enclosures[0]).enclosureRoute)
                        .error(context.resources.getDrawable(R.mipmap.icon_loadimgerror))
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(viewHolder.videoImg)

                } else if (enclosureType.equals(BaseApplication.getInstance().enclosureType_img)) {
                    viewHolder.imgLayout.visibility = View.VISIBLE//图片模块
                    viewHolder.imgUserNameTv.text = item.nickName
                    viewHolder.imgUserIdTv.text = item.identityType
                    TextViewContentUtils.setTextContent(viewHolder.imgLikeTv,viewHolder.imgQuestionsTv, viewHolder.imgAnswersTv,viewHolder.imgAdTv,item)
                    TextViewContentUtils.setOfferTextContent(viewHolder.imgOfferTv,viewHolder.imgInviteTv,item)
                    // The level icon must be made visible again here because the ad branch hides
                    // this same shared view, and a recycled ad row would otherwise keep it hidden.
                    viewHolder.imgLevelImg.visibility = View.VISIBLE//等级显示
                    Glide.with(context).load(LevelUtils.getPic(item.level))
                        .into(viewHolder.imgLevelImg)
                    Glide.with(context).load(item.avatar)
                        .apply(RequestOptionsUtils.getRequestOptions())
                        .into(viewHolder.imgUserImg)
                    Glide.with(context).load((item.enclosures[0]).enclosureRoute)
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(viewHolder.imgImg)
                }
            } else {
                // Posts with no enclosures get the text-only card, which has no picture view to
                // load.
                viewHolder.textLayout.visibility = View.VISIBLE//文字模块
                viewHolder.textUserNameTv.text = item.nickName
                viewHolder.textUserIdTv.text = item.identityType
                TextViewContentUtils.setTextContent(viewHolder.textLikeTv,viewHolder.textQuestionsTv, viewHolder.textAnswersTv,viewHolder.textAdTv,item)
                TextViewContentUtils.setOfferTextContent(viewHolder.textOfferTv,viewHolder.textInviteTv,item)
                Glide.with(context).load(LevelUtils.getPic(item.level))
                    .into(viewHolder.textLevelImg)
                Glide.with(context).load(item.avatar)
                    .apply(RequestOptionsUtils.getRequestOptions())
                    .into(viewHolder.textUserImg)

            }
        }
        // Listeners are set again on every bind so each lambda captures this row's current item; a
        // recycled holder would otherwise open the item it showed before. Hidden cards cannot
        // receive taps, so in practice only the visible card responds.
        viewHolder.textLayout.setOnClickListener { recordOrtoAdDetails(item) }
        viewHolder.imgLayout.setOnClickListener {  recordOrtoAdDetails(item) }
        viewHolder.videoLayout.setOnClickListener {  recordOrtoAdDetails(item) }
    }

    /**
     * 打开问题详情or广告详细画面（或门店）
     */
    private fun recordOrtoAdDetails(item: QuestionEntity) {
        // Ads with identityType "2" open AdvertisementDetailsKt, passing the ad's id as the "adId"
        // extra. Any other ad is treated as a store: the fragment records the ad by optId first,
        // then StoreDetailActivity opens with optId converted to Int. Non-ad items go to question
        // or answer details through TextViewContentUtils.
        Log.d("广告详情,recordOrtoAdDetails:")
        if (item.isAd) {
            Log.d("广告详情,identityType:"+item.identityType)
            // equals is used on identityType, so the comparison is by string content, not by
            // reference.
            if(item.identityType.equals("2")){

                var intent = Intent()
                intent.putExtra("adId",item.id)
                intent.setClass(context,AdvertisementDetailsKt::class.java)
                context.startActivity(intent)
            }else {
                var optId = item.optId
                Log.d("广告详情，门店id :" + optId)
                // Recording happens before navigation, so the report is sent even if the store
                // screen fails to open afterwards.
                fragemnt.sendAdRecord(optId)
                StoreDetailActivity.goStore(context,optId.toInt())

            }
        } else if (!item.isAd) {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,item)
        }
    }

    /**
     * Each holder looks up every view of all three cards once, when it is created, so convert can
     * switch between cards without further findViewById calls. The field groups mirror each other,
     * so the same role (name, level, offer and so on) exists once per card.
     */
    inner class HomeRecomViewHolder(v: View) : BaseViewHolder(v) {
        //文字内容
        var textLayout: LinearLayout = v.findViewById(R.id.recomItemTextLayout) //文字布局
        var textUserImg: ImageView = v.findViewById(R.id.commonItemTextUserImg) //头像
        var textQuestionsTv: TextView = v.findViewById(R.id.commonItemTextQuestionTv) //问题内容
        var textUserNameTv: TextView = v.findViewById(R.id.commonItemTextUserNameTv) //用户名称
        var textLevelImg: ImageView = v.findViewById(R.id.commonItemTextLevelImg) //等级
        var textUserIdTv: TextView = v.findViewById(R.id.commonItemTextUserIdTv) //用户id
        var textAnswersTv: TextView = v.findViewById(R.id.commonItemTextAnswersTv) //回答数量
        var textLikeTv: TextView = v.findViewById(R.id.commonItemTextLikeTv)//点赞
        var textAdTv: TextView = v.findViewById(R.id.commonItemTextAdTv) //广告标示
        /**
         * Like layouts and the video image layout are looked up but not changed by convert.
         */
        var textLikeLayout:RelativeLayout = v.findViewById(R.id.commonItemTextLikeLayout) //点赞布局
        var textOfferTv: TextView = v.findViewById(R.id.commonItemTextOfferTv) //悬赏标示
        var textInviteTv: TextView = v.findViewById(R.id.commonItemTextInviteTv) //邀请标示

        //图片内容
        var imgLayout: LinearLayout = v.findViewById(R.id.recomItemImgLayout) //图片布局
        var imgUserImg: ImageView = v.findViewById(R.id.commonItemImgUserImg) //头像
        var imgQuestionsTv: TextView = v.findViewById(R.id.commonItemImgQuestionTv) //问题内容
        var imgUserNameTv: TextView = v.findViewById(R.id.commonItemImgUserNameTv)//用户名称
        var imgLevelImg: ImageView = v.findViewById(R.id.commonItemImgLevelImg) //等级
        var imgUserIdTv: TextView = v.findViewById(R.id.commonItemImgUserIdTv) //用户id
        var imgAnswersTv: TextView = v.findViewById(R.id.commonItemImgAnswersTv) //回答数量
        var imgImg: ImageView = v.findViewById(R.id.commonItemImgQuestionsImg) //图片
        var imgLikeTv: TextView = v.findViewById(R.id.commonItemImgLikeTv)//点赞
        var imgAdTv: TextView = v.findViewById(R.id.commonItemImgAdTv) //广告标示
        var imgLikelayout: RelativeLayout = v.findViewById(R.id.commonItemImgLikeLayout)//点赞布局
        var imgOfferTv: TextView = v.findViewById(R.id.commonItemImgOfferTv) //悬赏标示
        var imgInviteTv: TextView = v.findViewById(R.id.commonItemImgInviteTv) //邀请标示

        //视频内容
        var videoLayout: LinearLayout = v.findViewById(R.id.recomItemVideoLayout) //视频布局
        var videoUserImg: ImageView = v.findViewById(R.id.commonItemVideoUserImg) //头像
        var videoQuestionsTv: TextView = v.findViewById(R.id.commonItemVideoQuestionTv) //问题内容
        var videoUserNameTv: TextView = v.findViewById(R.id.commonItemVideoUserNameTv) //用户名字
        var videoLevelImg: ImageView = v.findViewById(R.id.commonItemVideoLevelImg) //等级
        var videoUserIdTv: TextView = v.findViewById(R.id.commonItemVideoUserIdTv) //用户id
        var videoAnswersTv: TextView = v.findViewById(R.id.commonItemVideoAnswersTv) //回答数量
        var videoImg: ImageView = v.findViewById(R.id.commonItemVideoImg)//图片
        var videoLikeTv: TextView = v.findViewById(R.id.commonItemVideoLikeTv)//点赞
        var videoAdTv: TextView = v.findViewById(R.id.commonItemVideoAdTv) //广告标示
        var videoImgLayout: RelativeLayout = v.findViewById(R.id.commonItemVideoImgLayout) //视频模块的图片布局
        var videoLikeLayout: RelativeLayout = v.findViewById(R.id.commonItemLikeLayout)//视频模块的按钮布局
        var videoOfferTv: TextView = v.findViewById(R.id.commonItemVideoOfferTv) //悬赏标示
        var videoInviteTv: TextView = v.findViewById(R.id.commonItemVideoInviteTv) //邀请标示
    }
}
