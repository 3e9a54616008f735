/*
 * Binds each QuestionEntity to a list row that contains three alternative sub-layouts (text, image
 * and video), showing at most one of them per item. convert first hides every sub-layout and ad
 * label. It then chooses a layout from the type of the first enclosure, compared against values
 * held on BaseApplication. Next it fills the chosen layout's user name, identity, counters, level
 * badge and avatar, and for image or video items also loads the enclosure picture. The view holder
 * resolves all child views once when it is created, and convert reuses them each time the row is
 * bound again.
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
 * Row adapter whose dataList is handed to BaseQuickAdapter as its item list. The context property
 * serves Glide loads and click navigation, while the error drawables are read through the base
 * class's mContext.
 */
class MyQAAnswerRyAdapter(
        var context: Context,
        layoutResId: Int,
        var dataList: List<QuestionEntity>
) : BaseQuickAdapter<QuestionEntity, MyQAAnswerRyAdapter.MyQAAnswerViewHolder>(layoutResId, dataList) {
    /**
     * Rows are recycled, so every visibility that a branch may turn on is first forced back to
     * GONE. Without this, a holder last bound to a video item would keep its video layout showing
     * when it is rebound to a text item. The `!!` means a null item throws NullPointerException
     * rather than leaving a blank row.
     */
    override fun convert(holder: MyQAAnswerViewHolder, entity: QuestionEntity?) {
        holder.textLayout.setVisibility(View.GONE)
        holder.imgLayout.setVisibility(View.GONE)
        holder.videoLayout.setVisibility(View.GONE)
        holder.videoAdTv.setVisibility(View.GONE)
        holder.imgAdTv.setVisibility(View.GONE)
        holder.textAdTv.setVisibility(View.GONE)
        // Only enclosures[0] decides the layout. An entity with an empty enclosure list falls to
        // the text branch, and any later enclosures are never looked at.
        if (entity!!.enclosures.size > 0) {
            val enclosureType = entity.enclosures.get(0).enclosureType
            // A first enclosure whose type matches neither the video value nor the image value
            // enters no branch, so all three layouts stay GONE from the reset above.
            if (enclosureType == BaseApplication.getInstance().enclosureType_video) {
                holder.videoLayout.setVisibility(View.VISIBLE)
                // The unread marker is reset to hidden before being shown for unreadAnswer items,
                // so a recycled holder does not carry a marker over from its previous item.
                holder.videoWarn.setVisibility(View.GONE)
                if (entity.unreadAnswer) {
                    holder.videoWarn.setVisibility(View.VISIBLE)
                }
                holder.videoUserNameTv.setText(entity.nickName)
                holder.videoUserIdTv.setText(entity.identityType)
                // The ad label goes in with the counter views, so whether it reappears after the
                // reset depends on setTextContent and the entity.
                TextViewContentUtils.setTextContent(holder.videoLikeTv, holder.videoQuestionsTv, holder.videoAnswersTv, holder.videoAdTv, entity)
                TextViewContentUtils.setOfferTextContent(holder.videoOfferTv, holder.videoInviteTv, entity)
                // The level badge is whatever LevelUtils.getPic maps entity.level to, and Glide
                // loads it into the badge view.
                Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.videoLevelImg)
                Glide.with(context).load(entity.avatar).apply(RequestOptionsUtils.requestOptions).into(holder.videoUserImg)
                // The enclosure route is loaded as the thumbnail. If the load fails, the
                // icon_loadimgerror mipmap is shown instead. The wasabeef transformation rounds
                // all four corners with radius 20 and margin 0.
                Glide.with(context).load(entity.enclosures.get(0).enclosureRoute).error(mContext.getResources().getDrawable(R.mipmap.icon_loadimgerror))
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))).into(holder.videoImg)
            } else if (enclosureType == BaseApplication.getInstance().enclosureType_img) {
                // Same steps as the video branch, applied to the image-specific views, including
                // the rounded thumbnail load into imgImg.
                holder.imgLayout.setVisibility(View.VISIBLE)
                holder.imgWarn.setVisibility(View.GONE)
                if (entity.unreadAnswer) {
                    holder.imgWarn.setVisibility(View.VISIBLE)
                }
                holder.imgUserNameTv.setText(entity.nickName)
                holder.imgUserIdTv.setText(entity.identityType)
                TextViewContentUtils.setTextContent(holder.imgLikeTv, holder.imgQuestionsTv, holder.imgAnswersTv, holder.imgAdTv, entity)
                TextViewContentUtils.setOfferTextContent(holder.imgOfferTv, holder.imgInviteTv, entity)
                Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.imgLevelImg)
                Glide.with(context).load(entity.avatar).apply(RequestOptionsUtils.requestOptions).into(holder.imgUserImg)
                // Same rounded-corner load and error fallback as the video thumbnail, but into
                // imgImg.
                Glide.with(context).load(entity.enclosures.get(0).enclosureRoute).error(mContext.getResources().getDrawable(R.mipmap.icon_loadimgerror))
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))).into(holder.imgImg)
            }
        } else {
            // The text layout has no enclosure image to load. Only the avatar and level badge are
            // fetched.
            holder.textLayout.setVisibility(View.VISIBLE)
            holder.textWarn.setVisibility(View.GONE)
            if (entity.unreadAnswer) {
                holder.textWarn.setVisibility(View.VISIBLE)
            }
            holder.textUserNameTv.setText(entity.nickName)
            holder.textUserIdTv.setText(entity.identityType)
            TextViewContentUtils.setTextContent(holder.textLikeTv, holder.textQuestionsTv, holder.textAnswersTv, holder.textAdTv, entity)
            TextViewContentUtils.setOfferTextContent(holder.textOfferTv, holder.textInviteTv, entity)
            Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.textLevelImg)
            Glide.with(context).load(entity.avatar).apply(RequestOptionsUtils.requestOptions).into(holder.textUserImg)
        }
    // The listeners are set again on every bind so that the captured entity is the item now in
    // this position. A recycled holder with an older listener would otherwise open the previous
    // item's details. All three layouts get a listener, but only the visible one can be tapped.
    holder.textLayout.setOnClickListener{
        TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,entity)
    }
        holder.imgLayout.setOnClickListener{
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,entity)
        }
        holder.videoLayout.setOnClickListener{
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context,entity)
        }
    }

    /**
     * Holds direct references to every child view of all three sub-layouts. This lets convert
     * switch layouts and fill fields without looking views up again on each bind.
     */
    inner class MyQAAnswerViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * These three containers are the units whose visibility convert toggles. Each of the
         * remaining fields belongs to one of them, as shown by its text, img or video prefix.
         */
        var textLayout: LinearLayout
        var imgLayout: LinearLayout
        var videoLayout: LinearLayout
        var textUserImg: ImageView
        var textQuestionsTv: TextView
        var textUserNameTv: TextView
        var textLevelImg: ImageView
        var textUserIdTv: TextView
        var textAnswersTv: TextView
        var textLikeTv: TextView
        var textLikeLayout: RelativeLayout
        var textOfferTv: TextView
        var textInviteTv: TextView
        var textAdTv: TextView
        var textWarn: ImageView
        var imgUserImg: ImageView
        var imgQuestionsTv: TextView
        var imgUserNameTv: TextView
        var imgAdTv: TextView
        var imgLevelImg: ImageView
        var imgUserIdTv: TextView
        var imgAnswersTv: TextView
        var imgImg: ImageView
        var imgLikeTv: TextView
        var imgLikelayout: RelativeLayout
        var imgOfferTv: TextView
        var imgInviteTv: TextView
        var imgWarn: ImageView
        var videoUserImg: ImageView
        var videoQuestionsTv: TextView
        var videoUserNameTv: TextView
        var videoLevelImg: ImageView
        var videoUserIdTv: TextView
        var videoAdTv: TextView
        var videoAnswersTv: TextView
        var videoImg: ImageView
        var videoLikeTv: TextView
        var videoImgLayout: RelativeLayout
        var videoLikeLayout: RelativeLayout
        var videoOfferTv: TextView
        var videoInviteTv: TextView
        var videoWarn: ImageView

        /**
         * Each property is assigned from the row view here, so the row layout must contain every
         * listed id for all three variants. Two of the lookups pass the expected type explicitly,
         * and the rest infer it from the property type.
         */
        init {
            textLayout = view.findViewById<LinearLayout>(R.id.myQAAnswerItemTextLayout)
            imgLayout = view.findViewById<LinearLayout>(R.id.myQAAnswerItemImgLayout)
            videoLayout = view.findViewById<LinearLayout>(R.id.myQAAnswerItemVideoLayout)
            textUserImg = view.findViewById(R.id.commonItemTextUserImg)
            textQuestionsTv = view.findViewById(R.id.commonItemTextQuestionTv)
            textUserNameTv = view.findViewById(R.id.commonItemTextUserNameTv)
            textLevelImg = view.findViewById(R.id.commonItemTextLevelImg)
            textUserIdTv = view.findViewById(R.id.commonItemTextUserIdTv)
            textAnswersTv = view.findViewById(R.id.commonItemTextAnswersTv)
            textLikeTv = view.findViewById(R.id.commonItemTextLikeTv)
            textLikeLayout = view.findViewById(R.id.commonItemTextLikeLayout)
            textOfferTv = view.findViewById(R.id.commonItemTextOfferTv)
            textInviteTv = view.findViewById(R.id.commonItemTextInviteTv)
            textAdTv = view.findViewById(R.id.commonItemTextAdTv)
            textWarn = view.findViewById(R.id.commonItemTextWarnImg)
            imgUserImg = view.findViewById(R.id.commonItemImgUserImg)
            imgQuestionsTv = view.findViewById(R.id.commonItemImgQuestionTv)
            imgUserNameTv = view.findViewById(R.id.commonItemImgUserNameTv)
            imgAdTv = view.findViewById(R.id.commonItemImgAdTv)
            imgLevelImg = view.findViewById(R.id.commonItemImgLevelImg)
            imgUserIdTv = view.findViewById(R.id.commonItemImgUserIdTv)
            imgAnswersTv = view.findViewById(R.id.commonItemImgAnswersTv)
            imgImg = view.findViewById(R.id.commonItemImgQuestionsImg)
            imgLikeTv = view.findViewById(R.id.commonItemImgLikeTv)
            imgLikelayout = view.findViewById(R.id.commonItemImgLikeLayout)
            imgOfferTv = view.findViewById(R.id.commonItemImgOfferTv)
            imgInviteTv = view.findViewById(R.id.commonItemImgInviteTv)
            imgWarn = view.findViewById(R.id.commonItemImgWarnImg)
            videoUserImg = view.findViewById(R.id.commonItemVideoUserImg)
            videoQuestionsTv = view.findViewById(R.id.commonItemVideoQuestionTv)
            videoUserNameTv = view.findViewById(R.id.commonItemVideoUserNameTv)
            videoLevelImg = view.findViewById(R.id.commonItemVideoLevelImg)
            videoUserIdTv = view.findViewById(R.id.commonItemVideoUserIdTv)
            videoAdTv = view.findViewById(R.id.commonItemVideoAdTv)
            videoAnswersTv = view.findViewById(R.id.commonItemVideoAnswersTv)
            videoImg = view.findViewById(R.id.commonItemVideoImg)
            videoLikeTv = view.findViewById(R.id.commonItemVideoLikeTv)
            videoImgLayout = view.findViewById<RelativeLayout>(R.id.commonItemVideoImgLayout)
            // Unlike its siblings, the video like container is looked up by commonItemLikeLayout,
            // an id without the Video part.
            videoLikeLayout = view.findViewById<RelativeLayout>(R.id.commonItemLikeLayout)
            videoOfferTv = view.findViewById(R.id.commonItemVideoOfferTv)
            videoInviteTv = view.findViewById(R.id.commonItemVideoInviteTv)
            videoWarn = view.findViewById(R.id.commonItemVideoWarnImg)
        }
    }
}
