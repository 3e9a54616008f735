/*
 * Binds search-result question entries to list rows, and each row shows one of three alternative
 * cards: video, image or text-only. convert hides all three containers and gives each the same
 * detail-navigation click. It then picks a container from the first enclosure's type and fills it
 * with user name, identity, counters, offer and invite text, and Glide-loaded images. The view
 * holder looks up every child view once when it is built, so each bind only writes into cached
 * references. Counter and offer formatting is handled by TextViewContentUtils, and the level badge
 * image comes from LevelUtils.getPic.
 */
package com.pelvezo.knowledge.ktview.adapters.search

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.questions.SearchKt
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
 * The context parameter is a SearchKt and is used only for Glide requests, while click navigation
 * uses the base adapter's mContext. dataList is handed to BaseQuickAdapter, so changes to that
 * list are what the adapter renders.
 */
class SearchQuestionsRyAdapter(
    var context: SearchKt,
    layoutResId: Int,
    var dataList: MutableList<QuestionEntity>
) : BaseQuickAdapter<QuestionEntity, SearchQuestionsRyAdapter.LateLyQuestionHistoryViewHolder>(
    layoutResId,
    dataList
) {
    /**
     * The same row can render a different card type each time, because the card is chosen again
     * from the entity on every bind rather than through separate view types.
     */
    override fun convert(holder: LateLyQuestionHistoryViewHolder, entity: QuestionEntity?) {
        // Rows are recycled, so a row that last showed a video card would keep it visible unless
        // all three containers are reset to GONE before one is chosen.
        holder.textLayout.visibility = View.GONE
        holder.imgLayout.visibility = View.GONE
        holder.videoLayout.visibility = View.GONE

        // Each listener captures this bind's entity, so a recycled row opens the details of the
        // question it currently shows, not the one it was first built for.
        holder.textLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // All three containers call this same helper with the entity, so tapping any card
                // type takes the user to the same place.
                TextViewContentUtils.toQuestionDetailsOrAnserDetails(mContext, entity)
            }

        })

        holder.imgLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                TextViewContentUtils.toQuestionDetailsOrAnserDetails(mContext, entity)
            }

        })

        holder.videoLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                TextViewContentUtils.toQuestionDetailsOrAnserDetails(mContext, entity)
            }

        })

        // Only the first enclosure is examined. For example, an entity with an image followed by a
        // video is shown as an image card with only that first image. The !! means a null entity
        // throws here, after the listeners are already attached.
        if (entity!!.enclosures.size > 0) {
            //判断是视频还是图片
            val enclosureType = entity.enclosures[0].enclosureType

            // The type is compared with values kept on the application singleton. If it matches
            // neither the video nor the image value, no container is made visible and the row
            // stays blank.
            if (enclosureType == BaseApplication.getInstance().enclosureType_video) {
                // Only this container is shown. Its fields are written below, while the other two
                // cards keep stale content from earlier binds, hidden behind GONE.
                holder.videoLayout.visibility = View.VISIBLE
                //用户名
                holder.videoUserNameTv.setText(entity.nickName)
                //用户级别
                holder.videoUserIdTv.setText(entity.identityType)
                //点赞数据
                //回答数据
                //问题数据
                //广告数据
                TextViewContentUtils.setTextContent(
                    holder.videoLikeTv, holder.videoQuestionsTv,
                    holder.videoAnswersTv, holder.videoAdTv, entity
                )
                //悬赏和邀请
                TextViewContentUtils.setOfferTextContent(
                    holder.videoOfferTv,
                    holder.videoInviteTv,
                    entity
                )
                //等级
                Glide.with(this.context!!).load(LevelUtils.getPic(entity.level))
                    .into(holder.videoLevelImg)
                // The avatar uses the shared request options from RequestOptionsUtils, so all
                // three cards format the user picture the same way.
                Glide.with(this.context!!).load(entity.avatar)
                    .apply(RequestOptionsUtils.requestOptions).into(holder.videoUserImg)
                // The first enclosure's route becomes the card's preview image. It is drawn with
                // 20-pixel rounded corners on all four corners and a margin of 0, so the rounding
                // sits right at the image edge.
                Glide.with(this.context!!).load(entity.enclosures[0].enclosureRoute)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCornersTransformation(
                                20, 0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                    )
                    .into(holder.videoImg)

            } else if (enclosureType == BaseApplication.getInstance().enclosureType_img) {
                // The image card takes the same steps as the video card but writes into its own
                // set of views, so a change to one branch must be copied to the other to keep them
                // in step.
                holder.imgLayout.visibility = View.VISIBLE
                //用户名
                holder.imgUserNameTv.setText(entity.nickName)
                //用户级别
                holder.imgUserIdTv.setText(entity.identityType)
                //点赞数据
                //回答数据
                //问题数据
                //广告数据
                TextViewContentUtils.setTextContent(
                    holder.imgLikeTv, holder.imgQuestionsTv,
                    holder.imgAnswersTv, holder.imgAdTv, entity
                )
                //悬赏和邀请
                TextViewContentUtils.setOfferTextContent(
                    holder.imgOfferTv,
                    holder.imgInviteTv,
                    entity
                )
                //等级
                Glide.with(this.context!!).load(LevelUtils.getPic(entity.level))
                    .into(holder.imgLevelImg)
                Glide.with(this.context!!).load(entity.avatar)
                    .apply(RequestOptionsUtils.requestOptions).into(holder.imgUserImg)
                // The image preview uses the same rounded-corner setting as the video preview,
                // which keeps the two media cards looking alike.
                Glide.with(this.context!!).load(entity.enclosures[0].enclosureRoute)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCornersTransformation(
                                20, 0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                    )
                    .into(holder.imgImg)
            }
        } else {
            // With an empty enclosures list the text-only card is used. It has no preview image,
            // so only the avatar and level badge are loaded.
            holder.textLayout.visibility = View.VISIBLE
            //用户名
            holder.textUserNameTv.setText(entity.nickName)
            //用户级别
            holder.textUserIdTv.setText(entity.identityType)
            //点赞数据
            //回答数据
            //问题数据
            //广告数据
            TextViewContentUtils.setTextContent(
                holder.textLikeTv, holder.textQuestionsTv,
                holder.textAnswersTv, holder.textAdTv, entity
            )
            //悬赏和邀请
            TextViewContentUtils.setOfferTextContent(
                holder.textOfferTv,
                holder.textInviteTv,
                entity
            )

            //等级
            Glide.with(this.context!!).load(LevelUtils.getPic(entity.level))
                .into(holder.textLevelImg)
            // This avatar load matches the other two branches, so all three cards share the same
            // avatar formatting.
            Glide.with(this.context!!).load(entity.avatar)
                .apply(RequestOptionsUtils.requestOptions).into(holder.textUserImg)
        }
    }

    /**
     * Holds separate references for each of the three cards, because the inflated row contains all
     * three containers at once and convert switches between them only through visibility.
     */
    inner class LateLyQuestionHistoryViewHolder : BaseViewHolder {
        /**
         * These three containers are the only views convert toggles. Everything else is reached
         * through them and shown or hidden with its parent.
         */
        lateinit var textLayout: LinearLayout
        lateinit var imgLayout: LinearLayout
        lateinit var videoLayout: LinearLayout

        lateinit var textUserImg: ImageView
        lateinit var textQuestionsTv: TextView
        lateinit var textUserNameTv: TextView
        lateinit var textLevelImg: ImageView
        lateinit var textUserIdTv: TextView
        lateinit var textAnswersTv: TextView
        lateinit var textAdTv: TextView
        lateinit var textLikeTv: TextView
        lateinit var textLikeLayout: RelativeLayout
        lateinit var textOfferTv: TextView
        lateinit var textInviteTv: TextView

        lateinit var imgUserImg: ImageView
        lateinit var imgQuestionsTv: TextView
        lateinit var imgUserNameTv: TextView
        lateinit var imgLevelImg: ImageView
        lateinit var imgAdTv: TextView
        lateinit var imgUserIdTv: TextView
        lateinit var imgAnswersTv: TextView
        lateinit var imgImg: ImageView
        lateinit var imgLikeTv: TextView
        lateinit var imgLikeLayout: RelativeLayout
        lateinit var imgOfferTv: TextView
        lateinit var imgInviteTv: TextView

        lateinit var videoUserImg: ImageView
        lateinit var videoQuestionsTv: TextView
        lateinit var videoUserNameTv: TextView
        lateinit var videoLevelImg: ImageView
        lateinit var videoUserIdTv: TextView
        lateinit var videoAnswersTv: TextView
        lateinit var videoImg: ImageView
        lateinit var videoLikeTv: TextView
        lateinit var videoLikeLayout: RelativeLayout
        lateinit var videoAdTv: TextView
        lateinit var videoOfferTv: TextView
        lateinit var videoInviteTv: TextView

        /**
         * Every lateinit field is assigned here. If the layout lacks any of these ids,
         * findViewById returns null and assigning that to a non-null view field fails when the
         * holder is built, not later in convert.
         */
        constructor(view: View) : super(view) {
            textLayout = view.findViewById(R.id.searchQuestionItemTextLayout)
            imgLayout = view.findViewById(R.id.searchQuestionItemImgLayout)
            videoLayout = view.findViewById(R.id.searchQuestionItemVideoLayout)

            // Views for the text-only card, which has no preview image field.
            textUserImg = view.findViewById(R.id.commonItemTextUserImg)
            textQuestionsTv = view.findViewById(R.id.commonItemTextQuestionTv)
            textUserNameTv = view.findViewById(R.id.commonItemTextUserNameTv)
            textLevelImg = view.findViewById(R.id.commonItemTextLevelImg)
            textUserIdTv = view.findViewById(R.id.commonItemTextUserIdTv)
            textAnswersTv = view.findViewById(R.id.commonItemTextAnswersTv)
            textAdTv = view.findViewById(R.id.commonItemTextAdTv)
            textLikeTv = view.findViewById(R.id.commonItemTextLikeTv)
            textLikeLayout = view.findViewById(R.id.commonItemTextLikeLayout)
            textOfferTv = view.findViewById(R.id.commonItemTextOfferTv)
            textInviteTv = view.findViewById(R.id.commonItemTextInviteTv)

            // Views for the image card. imgImg receives the rounded preview of the first
            // enclosure.
            imgUserImg = view.findViewById(R.id.commonItemImgUserImg)
            imgQuestionsTv = view.findViewById(R.id.commonItemImgQuestionTv)
            imgUserNameTv = view.findViewById(R.id.commonItemImgUserNameTv)
            imgLevelImg = view.findViewById(R.id.commonItemImgLevelImg)
            imgAdTv = view.findViewById(R.id.commonItemImgAdTv)
            imgUserIdTv = view.findViewById(R.id.commonItemImgUserIdTv)
            imgAnswersTv = view.findViewById(R.id.commonItemImgAnswersTv)
            imgImg = view.findViewById(R.id.commonItemImgQuestionsImg)
            imgLikeTv = view.findViewById(R.id.commonItemImgLikeTv)
            imgLikeLayout = view.findViewById(R.id.commonItemImgLikeLayout)
            imgOfferTv = view.findViewById(R.id.commonItemImgOfferTv)
            imgInviteTv = view.findViewById(R.id.commonItemImgInviteTv)

            // Views for the video card. videoImg receives the rounded preview loaded from the
            // enclosure route.
            videoUserImg = view.findViewById(R.id.commonItemVideoUserImg)
            videoQuestionsTv = view.findViewById(R.id.commonItemVideoQuestionTv)
            videoUserNameTv = view.findViewById(R.id.commonItemVideoUserNameTv)
            videoLevelImg = view.findViewById(R.id.commonItemVideoLevelImg)
            videoUserIdTv = view.findViewById(R.id.commonItemVideoUserIdTv)
            videoAnswersTv = view.findViewById(R.id.commonItemVideoAnswersTv)
            videoImg = view.findViewById(R.id.commonItemVideoImg)
            videoLikeTv = view.findViewById(R.id.commonItemVideoLikeTv)
            videoLikeLayout = view.findViewById(R.id.commonItemLikeLayout)
            videoAdTv = view.findViewById(R.id.commonItemVideoAdTv)
            videoOfferTv = view.findViewById(R.id.commonItemVideoOfferTv)
            videoInviteTv = view.findViewById(R.id.commonItemVideoInviteTv)
        }
    }
}
