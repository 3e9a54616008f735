/*
 * Binds question entries to list rows, where each row holds three alternative layouts (video,
 * image, text) and only one is shown per entry. convert first hides every layout and ad tag, then
 * looks only at the first enclosure's type to choose a layout. It fills that layout's name,
 * identity, counts and offer text through TextViewContentUtils, and loads the level icon, avatar
 * and cover with Glide. The inner view holder looks up every view of all three variants once, so
 * one item layout must contain all of their IDs.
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
 * context is used both for Glide requests and for opening the details screen on tap; dataList is
 * handed to BaseQuickAdapter as the list it displays.
 */
class MyQAConcernQuestionRyAdapter(
    var context: Context,
    layoutResId: Int,
    var dataList: MutableList<QuestionEntity>
) :BaseQuickAdapter<QuestionEntity, MyQAConcernQuestionRyAdapter.MyQAConcernQuestionViewHolder>(layoutResId,dataList){

    /**
     * Layout choice, traced: enclosures empty gives the text layout; a first enclosure whose type
     * equals enclosureType_video gives the video layout; one equal to enclosureType_img gives the
     * image layout. A first enclosure of any other type matches no branch, so the row keeps all
     * three layouts hidden. Enclosures after the first never affect the choice. item is
     * force-unwrapped, so a null item throws here.
     */
    override fun convert(helper: MyQAConcernQuestionViewHolder, item: QuestionEntity?) {
        // Rows are recycled, so everything is hidden before binding; without this a holder last
        // used for a video entry could show its video layout next to a text entry's layout.
        helper.textLayout.visibility = View.GONE
        helper.imgLayout.visibility = View.GONE
        helper.videoLayout.visibility = View.GONE
        //默认广告位隐藏
        helper.videoAdTv.visibility = View.GONE
        helper.imgAdTv.visibility = View.GONE
        helper.textAdTv.visibility = View.GONE
        if (item!!.enclosures.size > 0) {
            if (item.enclosures[0].enclosureType == BaseApplication.getInstance().enclosureType_video) {
                helper.videoLayout.visibility = View.VISIBLE
                helper.videoUserNameTv.text = item.nickName
                helper.videoUserIdTv.text = item!!.identityType
                // Each branch passes its own variant's like, question, answer and ad views, so the
                // counts land in the layout that was just made visible.
                TextViewContentUtils.setTextContent(helper.videoLikeTv,helper.videoQuestionsTv,helper.videoAnswersTv,helper.videoAdTv,item)
                TextViewContentUtils.setOfferTextContent(helper.videoOfferTv,helper.videoInviteTv,item)
                Glide.with(context).load(LevelUtils.getPic(item.level)).into(helper.videoLevelImg)
                Glide.with(context).load(item.avatar).apply(RequestOptionsUtils.requestOptions).into(helper.videoUserImg)
                // The cover is the first enclosure's route, drawn with all four corners rounded at
                // radius 20 and margin 0; if loading fails, icon_loadimgerror is shown instead.
                // The error drawable is read through mContext, not the constructor's context.
                Glide.with(context).load( item.enclosures[0].enclosureRoute).error(mContext.resources.getDrawable(R.mipmap.icon_loadimgerror)).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20,0,RoundedCornersTransformation.CornerType.ALL))).into(helper.videoImg)
            } else if (item.enclosures[0].enclosureType == BaseApplication.getInstance().enclosureType_img) {
                //图片问题
                helper.imgLayout.visibility = View.VISIBLE
                helper.imgUserNameTv.text = item.nickName
                helper.imgUserIdTv.text = item!!.identityType
                TextViewContentUtils.setTextContent(helper.imgLikeTv,helper.imgQuestionsTv,helper.imgAnswersTv,helper.imgAdTv,item)
                TextViewContentUtils.setOfferTextContent(helper.imgOfferTv,helper.imgInviteTv,item)
                Glide.with(context).load(LevelUtils.getPic(item.level)).into(helper.imgLevelImg)
                Glide.with(context).load(item.avatar).apply(RequestOptionsUtils.requestOptions).into(helper.imgUserImg)
                // Same cover handling as the video branch, aimed at the image layout's picture
                // view.
                Glide.with(context).load( item.enclosures[0].enclosureRoute).error(mContext.resources.getDrawable(R.mipmap.icon_loadimgerror)).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20,0,RoundedCornersTransformation.CornerType.ALL))).into(helper.imgImg)
            }
        } else {
            // Reached only when the entry has no enclosures; this branch loads no cover image,
            // only the level icon and avatar.
            helper.textLayout.visibility = View.VISIBLE
            helper.textUserNameTv.text = item!!.nickName
            helper.textUserIdTv.text = item.identityType
            TextViewContentUtils.setTextContent(helper.textLikeTv,helper.textQuestionsTv,helper.textAnswersTv,helper.textAdTv,item)
            TextViewContentUtils.setOfferTextContent(helper.textOfferTv,helper.textInviteTv,item)
            Glide.with(context).load(LevelUtils.getPic(item.level)).into(helper.textLevelImg)
            Glide.with(context).load(item.avatar).apply(RequestOptionsUtils.requestOptions).into(helper.textUserImg)
        }
        // Listeners go on all three layouts on every bind, whichever one is visible, and each bind
        // replaces the previous lambda, so a tap always opens the details for the item bound most
        // recently.
        helper.textLayout.setOnClickListener {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context, item)
        }
        helper.imgLayout.setOnClickListener {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context, item)
        }
        helper.videoLayout.setOnClickListener {
            TextViewContentUtils.toQuestionDetailsOrAnserDetails(context, item)
        }
    }
    /**
     * Holds the views of all three row variants; convert chooses among them by toggling the three
     * container layouts.
     */
    inner class MyQAConcernQuestionViewHolder : BaseViewHolder {
        /**
         * Container for entries with no enclosures; only visible when convert takes the text
         * branch.
         */
        lateinit var textLayout //文本问题 layout
                : LinearLayout
        /**
         * Container for entries whose first enclosure is an image.
         */
        lateinit var imgLayout //图片 layout
                : LinearLayout
        /**
         * Container for entries whose first enclosure is a video.
         */
        lateinit var videoLayout //视频 layout
                : LinearLayout
        lateinit var textUserImg //文本问题 头像imageview
                : ImageView
        lateinit var textUserNameTv //文本问题 姓名
                : TextView
        lateinit var textUserIdTv //文本问题 个人id
                : TextView
        lateinit var textQuestionsTv //文本问题 问题
                : TextView
        lateinit var textLevelImg //文本问题 等级
                : ImageView
        lateinit var textAnswersTv //文本问题 回答
                : TextView
        lateinit var textLikeTv //文本问题 喜欢
                : TextView
        lateinit var textAdTv //文本问题 广告
                : TextView
        /**
         * Looked up in the constructor but not touched by convert.
         */
        lateinit var textLikeLayout //文本问题 点赞
                : RelativeLayout
        lateinit var textOfferTv //文本问题 分成
                : TextView
        lateinit var textInviteTv //文本问题 邀请回答
                : TextView
        lateinit var imgUserImg //图片问题 头像
                : ImageView
        lateinit var imgAdTv //图片问题 广告
                : TextView
        lateinit var imgUserNameTv //图片问题 昵称
                : TextView
        lateinit var imgUserIdTv //图片问题 userid
                : TextView
        lateinit var imgLevelImg //图片问题 等级
                : ImageView
        lateinit var imgQuestionsTv //图片问题 问题
                : TextView
        lateinit var imgAnswersTv //图片问题 回答
                : TextView
        lateinit var imgImg //图片问题 图片
                : ImageView
        lateinit var imgLikeTv //图片问题 喜欢
                : TextView
        lateinit var imgInviteTv //图片问题 邀请回答
                : TextView
        lateinit var imgOfferTv //图片问题 分成
                : TextView
        /**
         * Note the lowercase l in the name, unlike textLikeLayout.
         */
        lateinit var imgLikelayout //图片问题 喜欢
                : RelativeLayout
        lateinit var videoUserImg //视频 头像
                : ImageView
        lateinit var videoAdTv //视频 广告
                : TextView
        lateinit var videoQuestionsTv //视频 问题
                : TextView
        lateinit var videoUserNameTv //视频 昵称
                : TextView
        lateinit var videoLevelImg //视频 等级
                : ImageView
        lateinit var videoUserIdTv //视频 userid
                : TextView
        lateinit var videoAnswersTv //视频 回答
                : TextView
        /**
         * Target of the rounded cover load in the video branch.
         */
        lateinit var videoImg //视频 封面图片
                : ImageView
        lateinit var videoLikeTv //视频 喜欢
                : TextView
        /**
         * Looked up in the constructor but not touched by convert.
         */
        lateinit var videoImgLayout //视频 点击播放视频 layout
                : RelativeLayout
        lateinit var videoLikeLayout //视频 喜欢 layout
                : RelativeLayout
        lateinit var videoOfferTv //视频 分成
                : TextView
        lateinit var videoInviteTv //视频 邀请回答
                : TextView
        /**
         * A null view throws at once through the force-unwrap. Each lookup is a hard cast, so an
         * ID missing from the inflated layout, or one bound to a different widget type, fails
         * while the holder is being built rather than later in convert.
         */
        constructor(view: View?) : super(view!!) {
            // The three containers are resolved first; convert relies on them existing for every
            // entry, whatever its type.
            this.textLayout =
                view?.findViewById<View>(R.id.concernQuestionItemTextLayout) as LinearLayout
            this.imgLayout =
                view?.findViewById<View>(R.id.concernQuestionItemImgLayout) as LinearLayout
            this.videoLayout =
                view?.findViewById<View>(R.id.concernQuestionItemVideoLayout) as LinearLayout
            // The text variant's IDs use the commonItemText prefix, the image ones commonItemImg
            // and the video ones commonItemVideo, so every row layout must include all three sets.
            this.textUserImg =
                view?.findViewById<View>(R.id.commonItemTextUserImg) as ImageView
            this.textQuestionsTv =
                view?.findViewById<View>(R.id.commonItemTextQuestionTv) as TextView
            this.textUserNameTv =
                view?.findViewById<View>(R.id.commonItemTextUserNameTv) as TextView
            this.textLevelImg =
                view?.findViewById<View>(R.id.commonItemTextLevelImg) as ImageView
            this.textUserIdTv =
                view?.findViewById<View>(R.id.commonItemTextUserIdTv) as TextView
            this.textAdTv =
                view?.findViewById<View>(R.id.commonItemTextAdTv) as TextView
            this.textAnswersTv =
                view?.findViewById<View>(R.id.commonItemTextAnswersTv) as TextView
            this.textLikeTv =
                view?.findViewById<View>(R.id.commonItemTextLikeTv) as TextView
            this.textLikeLayout =
                view?.findViewById<View>(R.id.commonItemTextLikeLayout) as RelativeLayout
            this.textOfferTv =
                view?.findViewById<View>(R.id.commonItemTextOfferTv) as TextView
            this.textInviteTv =
                view?.findViewById<View>(R.id.commonItemTextInviteTv) as TextView
            this.imgUserImg =
                view?.findViewById<View>(R.id.commonItemImgUserImg) as ImageView
            this.imgQuestionsTv =
                view?.findViewById<View>(R.id.commonItemImgQuestionTv) as TextView
            this.imgUserNameTv =
                view?.findViewById<View>(R.id.commonItemImgUserNameTv) as TextView
            this.imgLevelImg =
                view?.findViewById<View>(R.id.commonItemImgLevelImg) as ImageView
            this.imgUserIdTv =
                view?.findViewById<View>(R.id.commonItemImgUserIdTv) as TextView
            this.imgAnswersTv =
                view?.findViewById<View>(R.id.commonItemImgAnswersTv) as TextView
            // The picture view's ID is commonItemImgQuestionsImg, plural, unlike the QuestionTv
            // IDs around it.
            this.imgImg =
                view?.findViewById<View>(R.id.commonItemImgQuestionsImg) as ImageView
            this.imgAdTv =
                view?.findViewById<View>(R.id.commonItemImgAdTv) as TextView
            this.imgLikeTv =
                view?.findViewById<View>(R.id.commonItemImgLikeTv) as TextView
            this.imgLikelayout =
                view?.findViewById<View>(R.id.commonItemImgLikeLayout) as RelativeLayout
            this.imgOfferTv =
                view?.findViewById<View>(R.id.commonItemImgOfferTv) as TextView
            this.imgInviteTv =
                view?.findViewById<View>(R.id.commonItemImgInviteTv) as TextView
            this.videoUserImg =
                view?.findViewById<View>(R.id.commonItemVideoUserImg) as ImageView
            this.videoQuestionsTv =
                view?.findViewById<View>(R.id.commonItemVideoQuestionTv) as TextView
            this.videoUserNameTv =
                view?.findViewById<View>(R.id.commonItemVideoUserNameTv) as TextView
            this.videoLevelImg =
                view?.findViewById<View>(R.id.commonItemVideoLevelImg) as ImageView
            this.videoUserIdTv =
                view?.findViewById<View>(R.id.commonItemVideoUserIdTv) as TextView
            this.videoAnswersTv =
                view?.findViewById<View>(R.id.commonItemVideoAnswersTv) as TextView
            this.videoImg =
                view?.findViewById<View>(R.id.commonItemVideoImg) as ImageView
            this.videoLikeTv =
                view?.findViewById<View>(R.id.commonItemVideoLikeTv) as TextView
            this.videoImgLayout =
                view?.findViewById<View>(R.id.commonItemVideoImgLayout) as RelativeLayout
            this.videoAdTv =
                view?.findViewById<View>(R.id.commonItemVideoAdTv) as TextView
            // This lookup uses commonItemLikeLayout, without the Video part the other video IDs
            // carry; keep that in mind when renaming IDs in the layout.
            this.videoLikeLayout =
                view?.findViewById<View>(R.id.commonItemLikeLayout) as RelativeLayout
            this.videoOfferTv =
                view?.findViewById<View>(R.id.commonItemVideoOfferTv) as TextView
            this.videoInviteTv =
                view?.findViewById<View>(R.id.commonItemVideoInviteTv) as TextView
        }
    }
}
