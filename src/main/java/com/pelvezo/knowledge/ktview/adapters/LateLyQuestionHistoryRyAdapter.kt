/*
 * Binds recently browsed question records into a list through BaseQuickAdapter, where every row
 * holds a time header and three alternative question cards for text, image and video. The nested
 * holder looks up all of these views once per row. On each bind, convert hides all four sections
 * and then reveals at most one. It shows the time header when newestGlanceTime carries a day or
 * earlier marker, and otherwise picks a card from the first enclosure's type. Card text is filled
 * by TextViewContentUtils and images are loaded with Glide. A click on any card goes through
 * TextViewContentUtils to the question or answer details.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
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
 * The context is used for every Glide load in convert. dataList is handed to the base adapter as
 * its backing list, and layoutResId must be an item layout containing every id the holder looks
 * up, or the holder's initialisation fails.
 */
class LateLyQuestionHistoryRyAdapter(
    var context: Context,
    layoutResId: Int,
    var dataList: MutableList<QuestionEntity>
) : BaseQuickAdapter<QuestionEntity, LateLyQuestionHistoryRyAdapter.LateLyQuestionHistoryViewHolder>(
    layoutResId,
    dataList
) {

    /**
     * ViewHolder
     */
    inner class LateLyQuestionHistoryViewHolder(view: View) : BaseViewHolder(view) {
        //最近浏览的问题
        var textLayout: LinearLayout =
            view.findViewById(R.id.latelyQHItemTextLayout)  //文字问题layout
        var imgLayout: LinearLayout =
            view.findViewById(R.id.latelyQHItemImgLayout)    //图片问题layout
        var videoLayout: LinearLayout =
            view.findViewById(R.id.latelyQHItemVideoLayout)  //视频问题layout
        /**
         * When this header is visible, no question card is shown for the same row.
         */
        var timeLayout: RelativeLayout =
            view.findViewById(R.id.latelyQHItemTimeLayout)    //时间layout
        /**
         * Receives newestGlanceTime exactly as stored, with no formatting.
         */
        var timeTv: TextView = view.findViewById(R.id.latelyQHItemTimeTv)
        //文字问题
        var textUserImg: ImageView = view.findViewById(R.id.commonItemTextUserImg)
        /**
         * The question, answers, like and ad views of this card are written together by
         * TextViewContentUtils.setTextContent, and the offer and invite views by
         * setOfferTextContent.
         */
        var textQuestionsTv: TextView = view.findViewById(R.id.commonItemTextQuestionTv)
        var textUserNameTv: TextView = view.findViewById(R.id.commonItemTextUserNameTv)
        var textLevelImg: ImageView = view.findViewById(R.id.commonItemTextLevelImg)
        var textUserIdTv: TextView = view.findViewById(R.id.commonItemTextUserIdTv)
        var textAnswersTv: TextView = view.findViewById(R.id.commonItemTextAnswersTv)
        var textLikeTv: TextView = view.findViewById(R.id.commonItemTextLikeTv)
        var textLikeLayout: RelativeLayout = view.findViewById(R.id.commonItemTextLikeLayout)
        var textOfferTv: TextView = view.findViewById(R.id.commonItemTextOfferTv)
        var textInviteTv: TextView = view.findViewById(R.id.commonItemTextInviteTv)
        var textAdTv: TextView = view.findViewById(R.id.commonItemTextAdTv)
        //图片问题
        var imgUserImg: ImageView = view.findViewById(R.id.commonItemImgUserImg)
        var imgQuestionsTv: TextView = view.findViewById(R.id.commonItemImgQuestionTv)
        var imgUserNameTv: TextView = view.findViewById(R.id.commonItemImgUserNameTv)
        var imgLevelImg: ImageView = view.findViewById(R.id.commonItemImgLevelImg)
        var imgUserIdTv: TextView = view.findViewById(R.id.commonItemImgUserIdTv)
        var imgAnswersTv: TextView = view.findViewById(R.id.commonItemImgAnswersTv)
        /**
         * Receives the first enclosure's route, drawn with rounded corners.
         */
        var imgImg: ImageView = view.findViewById(R.id.commonItemImgQuestionsImg)
        var imgLikeTv: TextView = view.findViewById(R.id.commonItemImgLikeTv)
        var imgLikelayout: RelativeLayout = view.findViewById(R.id.commonItemImgLikeLayout)
        var imgOfferTv: TextView = view.findViewById(R.id.commonItemImgOfferTv)
        var imgInviteTv: TextView = view.findViewById(R.id.commonItemImgInviteTv)
        var imgAdTv: TextView = view.findViewById(R.id.commonItemImgAdTv)
        //视频问题
        var videoUserImg: ImageView =
            view.findViewById(R.id.commonItemVideoUserImg)
        var videoQuestionsTv: TextView = view.findViewById(R.id.commonItemVideoQuestionTv)
        var videoUserNameTv: TextView = view.findViewById(R.id.commonItemVideoUserNameTv)
        var videoLevelImg: ImageView = view.findViewById(R.id.commonItemVideoLevelImg)
        var videoUserIdTv: TextView = view.findViewById(R.id.commonItemVideoUserIdTv)
        var videoAnswersTv: TextView = view.findViewById(R.id.commonItemVideoAnswersTv)
        /**
         * Receives the first enclosure's route with the same rounded-corner options as the image
         * card.
         */
        var videoImg: ImageView = view.findViewById(R.id.commonItemVideoImg)
        var videoLikeTv: TextView = view.findViewById(R.id.commonItemVideoLikeTv)
        var videoImgLayout: RelativeLayout = view.findViewById(R.id.commonItemVideoImgLayout)
        var videoLikeLayout: RelativeLayout = view.findViewById(R.id.commonItemLikeLayout)
        var videoOfferTv: TextView = view.findViewById(R.id.commonItemVideoOfferTv)
        var videoInviteTv: TextView = view.findViewById(R.id.commonItemVideoInviteTv)
        var videoAdTv: TextView = view.findViewById(R.id.commonItemVideoAdTv)
    }


    /**
     * The base adapter calls this for each visible position. The entity parameter is nullable, but
     * the body dereferences it with !!, so a null entity throws NullPointerException.
     */
    override fun convert(
        holder: LateLyQuestionHistoryViewHolder,
        entity: QuestionEntity?
    ) {
        //先隐藏layout
        holder.textLayout.visibility = View.GONE
        // Holders are recycled, so every section is hidden first; without this, a holder that last
        // showed a video card would keep it visible under a new text row.
        holder.imgLayout.visibility = View.GONE
        holder.videoLayout.visibility = View.GONE
        holder.timeLayout.visibility = View.GONE
        //时间
        if (!StringUtils.isNUll(entity!!.newestGlanceTime)
            && (entity.newestGlanceTime.contains("天") || entity.newestGlanceTime.contains("更早"))
        ) {
            // For example, a newestGlanceTime of "3天" passes the check, so the row shows only that
            // header text and no question content. An empty value skips the header and falls
            // through to the card choice.
            holder.timeLayout.visibility = View.VISIBLE
            holder.timeTv.text = entity.newestGlanceTime
        } else {
            // Only the first enclosure decides the card: an entity whose list starts with an image
            // and then a video gets the image card. An empty list gives the text card.
            if (entity.enclosures.size > 0) {
                //Enclosures附件类型
                val enclosureType = entity.enclosures[0].enclosureType
                //视频
                if (enclosureType == BaseApplication.getInstance().enclosureType_video) {
                    // The type is compared with the values held by BaseApplication. A type equal
                    // to neither the video nor the image value leaves all four sections hidden, so
                    // the row renders empty.
                    holder.videoLayout.visibility = View.VISIBLE
                    //用户名称
                    holder.videoUserNameTv.text = entity.nickName
                    //用户身份
                    holder.videoUserIdTv.text = entity.identityType
                    // Fills the like, question, answers and ad views from the entity. The same
                    // call appears in each card branch with that card's views.
                    TextViewContentUtils.setTextContent(
                        holder.videoLikeTv,
                        holder.videoQuestionsTv,
                        holder.videoAnswersTv,
                        holder.videoAdTv,
                        entity
                    )
                    // Fills the offer and invite views from the entity's reward data.
                    TextViewContentUtils.setOfferTextContent(
                        holder.videoOfferTv,
                        holder.videoInviteTv,
                        entity
                    )
                    // The level badge is whatever picture LevelUtils.getPic returns for
                    // entity.level. The question image further down uses
                    // RoundedCornersTransformation with radius 20, margin 0 and all four corners
                    // rounded.
                    Glide.with(context).load(LevelUtils.getPic(entity.level))
                        .into(holder.videoLevelImg)
                    //用户头像
                    Glide.with(context).load(entity.avatar)
                        .apply(RequestOptionsUtils.requestOptions)
                        .into(holder.videoUserImg)
                    //问题图片
                    Glide.with(context).load(entity.enclosures[0].enclosureRoute)
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCornersTransformation(
                                    20,
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                        )
                        .into(holder.videoImg)
                }
                //图片问题
                else if (enclosureType == BaseApplication.getInstance().enclosureType_img) {
                    // Mirrors the video branch step for step, but writes into the img-prefixed
                    // views.
                    holder.imgLayout.visibility = View.VISIBLE
                    //用户名称
                    holder.imgUserNameTv.text = entity.nickName
                    //用户身份
                    holder.imgUserIdTv.text = entity.identityType
                    TextViewContentUtils.setTextContent(
                        holder.imgLikeTv,
                        holder.imgQuestionsTv,
                        holder.imgAnswersTv,
                        holder.imgAdTv,
                        entity
                    )
                    //设置悬赏
                    TextViewContentUtils.setOfferTextContent(
                        holder.imgOfferTv,
                        holder.imgInviteTv,
                        entity
                    )
                    // Same badge lookup as the video card, so a level maps to one picture across
                    // all card types.
                    Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.imgLevelImg)
                    //用户头像
                    Glide.with(context).load(entity.avatar)
                        .apply(RequestOptionsUtils.requestOptions)
                        .into(holder.imgUserImg)
                    //问题图片
                    Glide.with(context).load(entity.enclosures[0].enclosureRoute)
                        .apply(
                            RequestOptions.bitmapTransform(
                                RoundedCornersTransformation(
                                    20,
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                        )
                        .into(holder.imgImg)
                }
            }
            else {
                //文本问题 的  最近浏览
                holder.textLayout.visibility = View.VISIBLE
                //用户名称
                holder.textUserNameTv.text = entity.nickName
                //用户身份
                holder.textUserIdTv.text = entity.identityType
                // The text card runs the same text helpers as the media cards but loads no
                // question image, since it has no enclosure.
                TextViewContentUtils.setTextContent(
                    holder.textLikeTv,
                    holder.textQuestionsTv,
                    holder.textAnswersTv,
                    holder.textAdTv,
                    entity
                )
                //设置悬赏
                TextViewContentUtils.setOfferTextContent(
                    holder.textOfferTv,
                    holder.textInviteTv,
                    entity
                )
                // Only the badge and the avatar are loaded here; the text card has no question
                // image.
                Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.textLevelImg)

                //用户头像
                Glide.with(context).load(entity.avatar)
                    .apply(RequestOptionsUtils.requestOptions)
                    .into(holder.textUserImg)
            }
        }
        //文本问题跳转问题或回答详情
        holder.textLayout.setOnClickListener(object : View.OnClickListener {
            // Listeners are attached to all three cards on every bind, even hidden ones. Each bind
            // replaces the previous listener, so the captured entity is always the one currently
            // bound. The time header gets no listener.
            override fun onClick(v: View?) {
                // Uses the base adapter's mContext rather than the constructor's context field.
                TextViewContentUtils.toQuestionDetailsOrAnserDetails(
                    mContext,
                    entity
                )
            }
        })
        //图片问题跳转问题或回答详情
        holder.imgLayout.setOnClickListener(object : View.OnClickListener {
            // Same target as the text card's listener; which details screen opens is decided
            // inside TextViewContentUtils from the entity.
            override fun onClick(v: View?) {
                TextViewContentUtils.toQuestionDetailsOrAnserDetails(
                    mContext,
                    entity
                )
            }
        })
        //视频问题跳转问题或回答详情
        holder.videoLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Identical to the other two handlers, so all three card types open details the
                // same way.
                TextViewContentUtils.toQuestionDetailsOrAnserDetails(
                    mContext,
                    entity
                )
            }
        })
    }
}
