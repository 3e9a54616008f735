/*
 * Binds each answer of a question into a list row, showing author, level badge, counts, text, date
 * and a preview taken from the answer's JSON content. Each row reads state from the hosting
 * QuestionsDetailsKt screen (isMe, isAcceptAnswer, questionName) and calls back into it to adopt
 * an answer. Taps on the text, image or video open AnswerDetailsKt with the answer's ids, and a
 * tap on the avatar goes to the author's page. setRead clears the unread flag of the matching
 * question in the list held by the static MyQuestionsAndAnswersFragment.fragemnt.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.fragments.myquestionsandanswers.MyQuestionsAndAnswersFragment
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt
import com.pelvezo.knowledge.ktview.kt.questions.QuestionsDetailsKt
import com.pelvezo.knowledge.utils.DateUtil
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.R

class QuestionDetailsRyAdapter(
    context: QuestionsDetailsKt,
    layoutResId: Int,
    dataList: List<AnswerEntity>
) : BaseQuickAdapter<AnswerEntity, QuestionDetailsRyAdapter.QuestionDetailsViewHolder>(layoutResId, dataList) {

    var context: QuestionsDetailsKt = context

    var dataList: List<AnswerEntity> = dataList

    /**
     * Id of the answer already sent for adoption. It is one field for the whole adapter, so once a
     * tap on any row fills it, adopt taps on every row skip the request.
     */
    var sendIdStr = ""
    override fun convert(holder: QuestionDetailsViewHolder, entity: AnswerEntity?) {
        // Holders are reused, so the button is hidden first; otherwise a row could keep the button
        // state of the answer bound to it before.
        holder.adopLayout.visibility = View.GONE

        if (context.isMe) {//是我的问题
            // On the owner's own question, every row shows the adopt button until an answer is
            // accepted. After that, only the row whose isAccept is "1" shows the green accepted
            // label.
            if (!context.isAcceptAnswer) {
                holder.adopLayout.visibility = View.VISIBLE
                holder.adopLayout.text = context.resources.getString(R.string.adoptTheAnswer)
                holder.adopLayout.background = context.resources.getDrawable(R.drawable.nextstepsbg)
                holder.adopLayout.setOnClickListener {
                    // The adoption is sent only while sendIdStr is still unset, which stops
                    // repeated taps from sending it again.
                    if (StringUtils.isNUll(sendIdStr)) {
                        sendIdStr = entity!!.id
                        context.sendAnswerData(sendIdStr, entity.questionId)
                    }
                }
            } else {
                if (entity!!.isAccept == "1") {
                    holder.adopLayout.visibility = View.VISIBLE
                    holder.adopLayout.text = "已采纳"
                    holder.adopLayout.background = context.resources.getDrawable(R.drawable.lightgreentvbg)
                }
            }
        }

        // Both media views start hidden and are shown again only if the content below yields a
        // URL, so rows without media don't show a stale preview.
        holder.answerImg.visibility = View.GONE
        holder.answerVideoLayout.visibility = View.GONE

        holder.nameTv.text = entity!!.nickName
        holder.idTv.text = entity.identityType
        // likeNum 12 and commentNum 3 show as "12赞同" and " · 3评论".
        holder.likeTv.text = entity.likeNum.toString() + "赞同"
        holder.commentTv.text = " · " + entity.commentNum + "评论"
        holder.answerTv.text = entity.showContent
        holder.dataTv.text = DateUtil.getDate(entity.updateTime)
        Glide.with(context).load(LevelUtils.getPic(entity.level)).into(holder.levelImg)

        Glide.with(context).load(entity.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(holder.userImg)

        //JSON字符串
        val jsonStr = entity.content

        //转换JSON数组
        val jsArray = JSONArray.parseArray(jsonStr)

        // The scan keeps the first non-empty img and the first non-empty video. Because the loop
        // breaks on the video, [{"img":"a"},{"video":"v"},{"img":"b"}] gives "a" and "v", but
        // [{"video":"v"},{"img":"b"}] gives only the video.
        var imgUrl = ""
        var videoUrl = ""

        //遍历数组 取数据
        for (element in jsArray) {
            val jsObj = element as JSONObject
            //获取图片链接
            if (StringUtils.isNUll(imgUrl) && !StringUtils.isNUll(jsObj.getString("img"))) {
                imgUrl = jsObj.getString("img")
            }

            //获取视频链接
            if (StringUtils.isNUll(videoUrl) && !StringUtils.isNUll(jsObj.getString("video"))) {
                videoUrl = jsObj.getString("video")

                holder.answerVideoLayout.visibility = View.VISIBLE
                // The video URL itself is handed to Glide for the preview frame, with the
                // load-error icon shown when that fails.
                Glide.with(context).load(videoUrl).error(context.resources.getDrawable(R.mipmap.icon_loadimgerror)).into(holder.answerVideo)

                // Stops the scan at the first video, so any image listed after it is never read.
                break
            }

        }


        // The image is loaded after the loop because imgUrl may be found in any element before the
        // video.
        if (!StringUtils.isNUll(imgUrl)) {
            holder.answerImg.visibility = View.VISIBLE
            Glide.with(context).load(imgUrl).error(context.resources.getDrawable(R.mipmap.icon_loadimgerror)).into(holder.answerImg)
        }

        // Text, image and video all lead to the same detail screen for this answer.
        holder.answerTv.setOnClickListener {
            toAnswerDetails(entity)
        }

        holder.answerImg.setOnClickListener {
            toAnswerDetails(entity)
        }

        holder.answerVideo.setOnClickListener {
            toAnswerDetails(entity)
        }

        holder.userImg.setOnClickListener {
            TextViewContentUtils.toUserInfoKt(context, entity.answerUserId)
        }

    }

    /**
     * Builds an explicit intent to AnswerDetailsKt carrying the answer, question and author ids,
     * the host's questionName and an isFromQUestionDetails flag set to true, then starts it from
     * the host activity.
     */
    private fun toAnswerDetails(entity: AnswerEntity) {
        val intent = Intent()
        intent.putExtra("answerId", entity.id)
        intent.putExtra("questionId", entity.questionId)
        intent.putExtra("userId", entity.answerUserId)
        intent.putExtra("questionName", context.questionName)
        intent.putExtra("isFromQUestionDetails", true)
        intent.setClass(context, AnswerDetailsKt::class.java)
        context.startActivity(intent)
    }

    /**
     * Looks up every row view once per holder, so the row layout must contain all these ids.
     * quesdItemAnswersImg is looked up as a RoundedImageView.
     */
    inner class QuestionDetailsViewHolder(view: View?) : BaseViewHolder(view!!) {
        var userImg: ImageView = view!!.findViewById<ImageView>(R.id.quesdItemUserImg)
        var nameTv: TextView = view!!.findViewById<TextView>(R.id.quesdItemUserNameTv)
        var levelImg: ImageView = view!!.findViewById<ImageView>(R.id.quesdItemLevelImg)
        var idTv: TextView = view!!.findViewById<TextView>(R.id.quesdItemUserIdTv)
        var answerTv: TextView = view!!.findViewById<TextView>(R.id.quesdItemAnswersTv)
        var answerImg: ImageView = view!!.findViewById<RoundedImageView>(R.id.quesdItemAnswersImg)
        var answerVideo: ImageView = view!!.findViewById<ImageView>(R.id.quesdItemAnswersVideo)
        var answerVideoLayout: RelativeLayout = view!!.findViewById<RelativeLayout>(R.id.quesdItemAnswersVideoLayout)
        var likeTv: TextView = view!!.findViewById<TextView>(R.id.quesdItemLikeTv)
        var commentTv: TextView = view!!.findViewById<TextView>(R.id.quesdItemCommentTv)
        var dataTv: TextView = view!!.findViewById<TextView>(R.id.quesdItemDateTv)
        var adopLayout: TextView = view!!.findViewById<TextView>(R.id.quesdItemAdoptBtn)

    }

    /**
     * Returns at once when the host has no unread answers. Otherwise it finds the first question
     * in the fragment's list whose questionId equals the host's and sets its unreadAnswer to
     * false. Nothing happens when the static fragment or its list is null, and no adapter is
     * notified here.
     */
    fun setRead() {
        Log.d("QuestionDetailsRyAdapter1", "当前状态-》" + context.unreadAnswer)
        if (!context.unreadAnswer) {
            return
        }
        if (null != MyQuestionsAndAnswersFragment.fragemnt) {
            if (null != MyQuestionsAndAnswersFragment.fragemnt!!.myQAQuestionsDataList) {
                Log.d("QuestionDetailsRyAdapter1", "数据不为空-》" + MyQuestionsAndAnswersFragment.fragemnt!!.myQAQuestionsDataList.size)
                for (k in 0 until MyQuestionsAndAnswersFragment.fragemnt!!.myQAQuestionsDataList.size) {
                    val s = MyQuestionsAndAnswersFragment.fragemnt!!.myQAQuestionsDataList[k]
                    if (s.questionId == context.questionId) {
                        Log.d("QuestionDetailsRyAdapter1", "未读位置-》" + s.id)
                        Log.d("QuestionDetailsRyAdapter1", "未读状态前-》" + s.unreadAnswer)
                        s.unreadAnswer = false
                        Log.d("QuestionDetailsRyAdapter1", "未读状态后-》" + s.unreadAnswer)
                        break
                    }

                }
            }

        }
        Log.d("QuestionDetailsRyAdapter1", "当前状态-》结束")
    }
}
