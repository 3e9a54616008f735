/*
 * Binds each QuestionEntity to a list row whose layout holds three alternative sub-layouts:
 * text-only, image and video. convert picks one of them from the type of the entity's first
 * enclosure and shows it. It fills in the name, identity text, level icon, avatar, counts and
 * offer/invite text, and for image and video rows it also loads the enclosure picture.
 * HomeConcernViewHolder looks up every child view once, when the row is created, so convert only
 * assigns values. Rows are recycled, so convert hides or resets each view it may show before
 * choosing what this item needs.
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
 * The holder type is passed to BaseQuickAdapter so that convert receives HomeConcernViewHolder
 * with its fields already resolved. dataList is handed to the base class, which uses it for item
 * count and positions.
 */
class MyQAQuestionsRyAdapter( var context: Context, layoutResId: Int, var dataList: List<QuestionEntity>): BaseQuickAdapter<QuestionEntity, MyQAQuestionsRyAdapter.HomeConcernViewHolder>(layoutResId, dataList) {

    /**
     * Called for each position as it is bound. entity is declared nullable by the base signature
     * but is dereferenced with !!, so binding a null item throws before any view is filled.
     */
    override fun convert(holder: HomeConcernViewHolder, entity: QuestionEntity?) {
        // All three content layouts start hidden because a recycled row may still show the layout
        // of the item it displayed before. Exactly one is made visible below, or none if the
        // enclosure type matches neither known type.
        holder.textLayout.visibility = View.GONE
        holder.imgLayout.visibility = View.GONE
        holder.videoLayout.visibility = View.GONE

        //广告相关标识
        holder.videoAdTv.visibility = View.GONE
        // These ad labels are reset here and passed to TextViewContentUtils.setTextContent later,
        // which receives the label for whichever layout is shown.
        holder.imgAdTv.visibility = View.GONE
        holder.textAdTv.visibility = View.GONE

        // Only the first enclosure decides the row type. An entity with no enclosures falls to the
        // text-only layout in the else branch.
        if(entity!!.enclosures.size > 0){
            var enclosureBean = entity.enclosures[0]
            // The type is compared with values held by the BaseApplication singleton. A non-empty
            // enclosure list whose first type is neither video nor image leaves all three layouts
            // GONE, so the row shows no content.
            if (enclosureBean.enclosureType ==  BaseApplication.getInstance().enclosureType_video) {
                holder.videoLayout.visibility = View.VISIBLE
                // The unread marker is cleared first and set only when unreadAnswer is true.
                // Without the reset, a recycled row could keep the marker from an earlier item.
                holder.videoWarn.visibility = View.GONE
                if(entity.unreadAnswer){
                    holder.videoWarn.visibility = View.VISIBLE
                }
                holder.videoUserNameTv.text = entity.nickName
                holder.videoUserIdTv.text = entity.identityType
                // The shared helper receives this layout's like, question, answer and ad views
                // together with the entity. The same call is repeated for the other two layouts
                // with their own views.
                TextViewContentUtils.setTextContent(holder.videoLikeTv, holder.videoQuestionsTv, holder.videoAnswersTv, holder.videoAdTv, entity)
                TextViewContentUtils.setOfferTextContent(holder.videoOfferTv, holder.videoInviteTv, entity)
                // LevelUtils.getPic maps the entity's level to an image source, and Glide loads it
                // into the level badge.
                Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.videoLevelImg)
                Glide.with(context).load(entity.avatar).apply(RequestOptionsUtils.requestOptions).into(holder.videoUserImg)
                // The enclosure route is loaded as the video thumbnail with 20-pixel rounded
                // corners on all four sides and no margin. If the load fails, the
                // icon_loadimgerror drawable is shown instead.
                Glide.with(context).load(enclosureBean.enclosureRoute).error(mContext.getResources().getDrawable(R.mipmap.icon_loadimgerror)).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))).into(holder.videoImg)

            } else if (enclosureBean.enclosureType ==  BaseApplication.getInstance().enclosureType_img) {
                // The image branch mirrors the video branch field for field, but writes to the
                // img* views. Its picture goes into imgImg with the same corner rounding and error
                // drawable.
                holder.imgLayout.visibility = View.VISIBLE

                holder.imgWarn.visibility = View.GONE
                if(entity.unreadAnswer){
                    holder.imgWarn.visibility = View.VISIBLE
                }
                holder.imgUserNameTv.text = entity.nickName
                holder.imgUserIdTv.text = entity.identityType
                TextViewContentUtils.setTextContent(holder.imgLikeTv, holder.imgQuestionsTv, holder.imgAnswersTv, holder.imgAdTv, entity)
                TextViewContentUtils.setOfferTextContent(holder.imgOfferTv, holder.imgInviteTv, entity)
                Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.imgLevelImg)
                Glide.with(context).load(entity.avatar).apply(RequestOptionsUtils.requestOptions).into(holder.imgUserImg)
                Glide.with(context).load(enclosureBean.enclosureRoute).error(mContext.getResources().getDrawable(R.mipmap.icon_loadimgerror)).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))).into(holder.imgImg)
            }
        } else {
            // The text layout is used only when the enclosure list is empty. It has no picture, so
            // no enclosure image load happens here.
            holder.textLayout.visibility = View.VISIBLE
            holder.textWarn.visibility = View.GONE
            if(entity.unreadAnswer){
                holder.textWarn.visibility = View.VISIBLE
            }
            holder.textUserNameTv.text = entity.nickName
            holder.textUserIdTv.text = entity.identityType
            TextViewContentUtils.setTextContent(holder.textLikeTv, holder.textQuestionsTv, holder.textAnswersTv, holder.textAdTv, entity)
            TextViewContentUtils.setOfferTextContent(holder.textOfferTv, holder.textInviteTv, entity)
            Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.textLevelImg)
            // The avatar load applies the shared RequestOptionsUtils.requestOptions, as the other
            // two branches do.
            Glide.with(context).load(entity.avatar).apply(RequestOptionsUtils.requestOptions).into(holder.textUserImg)
        }

        // Listeners are attached to all three layouts on every bind, and each one replaces the
        // listener left from the previous item. Only the visible layout can be tapped. Every
        // listener captures the current entity and passes it to the same navigation helper.
        holder.textLayout.setOnClickListener(View.OnClickListener {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context, entity)
        })

        holder.imgLayout.setOnClickListener(View.OnClickListener {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context, entity)
        })

        holder.videoLayout.setOnClickListener(View.OnClickListener {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context, entity)
        })
    }

    /**
     * Takes a nullable View to match how the base adapter creates holders, but uses !! on it. The
     * row layout must contain every id looked up in init, or a lateinit-free non-null field would
     * receive null.
     */
    inner class HomeConcernViewHolder(view: View?): BaseViewHolder(view!!) {
        //--------------------------------------------------<说说类文本布局>--------------------------------------------------
        var textLayout: LinearLayout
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

        //--------------------------------------------------<说说类图片布局>---------------------------------------------------
        var imgLayout: LinearLayout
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

        //--------------------------------------------------<说说类视频布局>--------------------------------------------------
        var videoLayout: LinearLayout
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

        init {
            // The three top-level containers are cast explicitly to LinearLayout. The child
            // lookups below instead rely on Kotlin inferring the type from each field's declared
            // type.
            textLayout = view!!.findViewById<View>(R.id.myQAQuestionItemTextLayout) as LinearLayout
            imgLayout = view!!.findViewById<View>(R.id.myQAQuestionItemImgLayout) as LinearLayout
            videoLayout = view!!.findViewById<View>(R.id.myQAQuestionItemVideoLayout) as LinearLayout

            //--------------------------------------------------<说说类文本布局>--------------------------------------------------
            textUserImg = view!!.findViewById(R.id.commonItemTextUserImg)
            // The text, image and video children use separate ids, so the fields of one layout
            // never point at views in another. The image and video blocks follow the same pattern
            // as this text block.
            textQuestionsTv = view!!.findViewById(R.id.commonItemTextQuestionTv)
            textUserNameTv = view!!.findViewById(R.id.commonItemTextUserNameTv)
            textLevelImg = view!!.findViewById(R.id.commonItemTextLevelImg)
            textUserIdTv = view!!.findViewById(R.id.commonItemTextUserIdTv)
            textAnswersTv = view!!.findViewById(R.id.commonItemTextAnswersTv)
            textLikeTv = view!!.findViewById(R.id.commonItemTextLikeTv)
            textLikeLayout = view!!.findViewById(R.id.commonItemTextLikeLayout)
            textOfferTv = view!!.findViewById(R.id.commonItemTextOfferTv)
            textInviteTv = view!!.findViewById(R.id.commonItemTextInviteTv)
            textAdTv = view!!.findViewById(R.id.commonItemTextAdTv)
            textWarn = view!!.findViewById(R.id.commonItemTextWarnImg)

            //--------------------------------------------------<说说类图片布局>---------------------------------------------------
            imgUserImg = view!!.findViewById(R.id.commonItemImgUserImg)
            imgQuestionsTv = view!!.findViewById(R.id.commonItemImgQuestionTv)
            imgUserNameTv = view!!.findViewById(R.id.commonItemImgUserNameTv)
            imgAdTv = view!!.findViewById(R.id.commonItemImgAdTv)
            imgLevelImg = view!!.findViewById(R.id.commonItemImgLevelImg)
            imgUserIdTv = view!!.findViewById(R.id.commonItemImgUserIdTv)
            imgAnswersTv = view!!.findViewById(R.id.commonItemImgAnswersTv)
            imgImg = view!!.findViewById(R.id.commonItemImgQuestionsImg)
            imgLikeTv = view!!.findViewById(R.id.commonItemImgLikeTv)
            imgLikelayout = view!!.findViewById(R.id.commonItemImgLikeLayout)
            imgOfferTv = view!!.findViewById(R.id.commonItemImgOfferTv)
            imgInviteTv = view!!.findViewById(R.id.commonItemImgInviteTv)
            imgWarn = view!!.findViewById(R.id.commonItemImgWarnImg)

            //--------------------------------------------------<说说类视频布局>--------------------------------------------------
            videoUserImg = view!!.findViewById(R.id.commonItemVideoUserImg)
            videoQuestionsTv = view!!.findViewById(R.id.commonItemVideoQuestionTv)
            videoUserNameTv = view!!.findViewById(R.id.commonItemVideoUserNameTv)
            videoLevelImg = view!!.findViewById(R.id.commonItemVideoLevelImg)
            videoUserIdTv = view!!.findViewById(R.id.commonItemVideoUserIdTv)
            videoAdTv = view!!.findViewById(R.id.commonItemVideoAdTv)
            videoAnswersTv = view!!.findViewById(R.id.commonItemVideoAnswersTv)
            videoImg = view!!.findViewById(R.id.commonItemVideoImg)
            videoLikeTv = view!!.findViewById(R.id.commonItemVideoLikeTv)
            videoImgLayout = view!!.findViewById(R.id.commonItemVideoImgLayout)
            // Unlike its neighbours, this id has no Video segment in its name. It is still the
            // view stored for the video layout's like container.
            videoLikeLayout = view!!.findViewById(R.id.commonItemLikeLayout)
            videoOfferTv = view!!.findViewById(R.id.commonItemVideoOfferTv)
            videoInviteTv = view!!.findViewById(R.id.commonItemVideoInviteTv)
            videoWarn = view!!.findViewById(R.id.commonItemVideoWarnImg)
        }
    }

}
