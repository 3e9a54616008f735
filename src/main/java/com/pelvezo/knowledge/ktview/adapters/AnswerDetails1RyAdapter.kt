/*
 * Binds a list of comments on an answer into rows showing the author's avatar, level badge, name,
 * identity, like count and date, plus optional text, image and video, and a nested list of up to
 * two replies. setData swaps in the list and forces a full rebind. onBindViewHolder then resets
 * and fills the holder's views and wires its clicks. Most taps go through toCommentDetailsKt,
 * which opens CommentDetailsKt for that comment's id. Likes and reports are passed back to the
 * hosting AnswerDetailsKt, and image sizing is settled later in a Glide callback once the bitmap
 * arrives.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvezo.knowledge.ktview.entity.CommentEntity
import com.pelvezo.knowledge.ktview.entity.CommentRepliesEntity
import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt
import com.pelvezo.knowledge.ktview.kt.answer.CommentDetailsKt
import com.pelvezo.knowledge.utils.DateUtil
import com.pelvezo.knowledge.utils.DensityUtil
import com.pelvezo.knowledge.utils.DialogUtils
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.R

class AnswerDetails1RyAdapter(var context:AnswerDetailsKt,var tipOffInterface: AnswerDetailsKt.TipOffInterface):RecyclerView.Adapter<AnswerDetails1RyAdapter.AnswerDetailsViewHolder>() {
    /**
     * Holds the rows in display order. It starts empty, so getItemCount is 0 until setData is
     * called.
     */
    var dataList: List<CommentEntity> = ArrayList()
    /**
     * Starts at -1 and is set to the row position whenever a like is sent. It is public and is not
     * read anywhere in this adapter.
     */
    var likePos = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerDetailsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_commentitem, parent, false)
        val answerDetailsViewHolder = AnswerDetailsViewHolder(view)
        // Every holder is marked non-recyclable, so RecyclerView will not hand it to a different
        // position.
        answerDetailsViewHolder.setIsRecyclable(false)
        return answerDetailsViewHolder
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    override fun onBindViewHolder(holder: AnswerDetailsViewHolder, position: Int) {

        val entity: CommentEntity = dataList!![position]
        // The three content views start hidden on every bind and are shown again only when the
        // comment actually has that kind of content.
        holder.answerTv.visibility = View.GONE
        holder.answerImg.visibility = View.GONE
        holder.answerVideo.visibility = View.GONE

        holder.userImg!!.setOnClickListener { view: View? ->
            TextViewContentUtils.toUserInfoKt(context, entity.commentUserId)
        }
        val nameTv = holder.nameTv

        nameTv.text = entity.nickName
        holder.idTv!!.text = entity.identityType
        holder.likeTV!!.text = entity.likeNums.toString() + "赞"
        Log.d("AnswerDetails1RyAdapter1", "entity.updateTime->" + entity.updateTime)
        holder.dataTv!!.text = DateUtil.getDate(entity.updateTime)
        Glide.with(context as Activity).load(LevelUtils.getPic(entity.level)).into(holder.levelImg)
        Glide.with(context as Activity).load(entity.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(holder.userImg)
        var videoRoute = ""
        // Walks every enclosure. Each "img" entry starts its own Glide load into the same
        // answerImg, and each "video" entry overwrites videoRoute, so the last video entry wins.
        for (i in 0..entity.enclosures.size - 1) {
            val entity1: EnclosuresEntity = entity.enclosures[i]
            if (entity1.getEnclosureType().equals("img")) {
                holder.answerImg.visibility = View.VISIBLE
                val enclosureRoute: String = entity1.getEnclosureRoute()
                val simpleTarget: SimpleTarget<Bitmap> = object : SimpleTarget<Bitmap>() {
                    public override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Log.d("onResourceReady", "getWidth=" + resource.width)
                        Log.d("onResourceReady", "getHeight=" + resource.height)
                        Log.d("onResourceReady", "screenWidth=" + context.screenWidth)
                        // Default layout keeps the bitmap's own pixel width with a wrap_content
                        // height, centred horizontally.
                        var layoutParams = LinearLayout.LayoutParams(resource!!.width, ViewGroup.LayoutParams.WRAP_CONTENT)

                        // Images at least this wide fill the parent width, keeping the aspect ratio
                        val screenWidth: Int = context.screenWidth + DensityUtil.dip2px(context, 15f).toInt() * 2
                        if (resource!!.width >= screenWidth && screenWidth > 0) {
                            Log.d("onResourceReady", "-----------")
                            Log.d("onResourceReady", "screenWidth="+ (screenWidth/resource!!.width).toString() + " " + resource!!.height)
                            Log.d("onResourceReady", "screenWidth="+ ((resource!!.height * screenWidth)/(resource!!.width)).toString())
                            Log.d("onResourceReady", "-----------")
                            // The height is scaled with integer division. For example, a 1200x600
                            // bitmap with screenWidth 1110 gives 600*1110/1200 = 555. The
                            // screenWidth > 0 check keeps a zero width from selecting this branch.
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (resource!!.height * screenWidth) / (resource!!.width))
                        }
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                        holder.answerImg!!.layoutParams = layoutParams
                        holder.answerImg.setImageBitmap(resource)
                    }
                }
                Glide.with(context as Activity).asBitmap().load(enclosureRoute).into(simpleTarget)
            }
            if (entity1.getEnclosureType().equals("video")) {
                videoRoute = entity1.getEnclosureRoute()
            }
            // videoRoute persists across iterations, so once a video entry is seen, the video view
            // stays visible for the rest of the loop.
            if (!StringUtils.isNUll(videoRoute)) {
                holder.answerVideo.visibility = View.VISIBLE
            }
        }
        if (!StringUtils.isNUll(entity.content)) {
            holder.answerTv.visibility = View.VISIBLE
            holder.answerTv.text = entity.content
        }
        // Only the first two replies are passed to the nested list. A comment with 5 replies shows
        // replies 0 and 1 here.
        val addList: MutableList<CommentRepliesEntity> = ArrayList()
        if (entity.commentReplies.size > 2) {
            addList.addAll(entity.commentReplies.subList(0, 2))
        } else {
            addList.addAll(entity.commentReplies)
        }
        holder.moreBtn.visibility = View.GONE
        if (entity.commentReplies.size > 0) {
            //服务端默认给的回复 且有回复
            if (entity.replyNums >= 2) {
                holder.moreBtn.visibility = View.VISIBLE
                holder.moreBtn.text = "查看全部" + entity.replyNums + "条回复"
            }
        }
        // A fresh vertical layout manager and a fresh CommentRepliesRyAdapter are created on each
        // bind, built from the trimmed addList.
        val linearLayoutManager1 = LinearLayoutManager(context)
        linearLayoutManager1.orientation = RecyclerView.VERTICAL
        holder.recyclerView!!.layoutManager = linearLayoutManager1
        val textRvAdapter = CommentRepliesRyAdapter(context, R.layout.layout_commentrepliesitem, addList)
        holder.recyclerView!!.adapter = textRvAdapter
        holder.moreBtn.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                toCommentDetailsKt(entity)
            }
        })
        // The report dialog receives the host's dictionary list and this comment's id. The outcome
        // is delivered through tipOffInterface.
        holder.reportBtn!!.setOnClickListener { view: View? -> DialogUtils.showReportDialog(context, context.dictListByDictTypeList, entity.id, tipOffInterface) }
        //点赞
        holder.likeBtn!!.setOnClickListener { view: View? ->
            if (!entity.isLikes) {
                // Likes are sent only when entity.isLikes is false, so tapping an already-liked
                // comment does nothing. The position is recorded before the host's
                // sendCommentLikeData runs.
                likePos = position
                context.sendCommentLikeData(entity)
            }
        }

        // Taps on the reply list, text, image and video all lead to the same details screen as the
        // "more" button.
        holder.recyclerView.setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(v: android.view.View?) {
                toCommentDetailsKt(entity)
            }
        })

        holder.answerTv.setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(v: android.view.View?) {
                toCommentDetailsKt(entity)
            }
        })

        holder.answerImg.setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(v: android.view.View?) {
                toCommentDetailsKt(entity)
            }
        })

        holder.answerVideo.setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(v: android.view.View?) {
                toCommentDetailsKt(entity)
            }
        })
    }

    /**
     * Builds an explicit Intent whose only extra is "commentId" set to the comment's id, then
     * starts it from the hosting AnswerDetailsKt.
     */
    private fun toCommentDetailsKt(entity: CommentEntity) {
        val intent = Intent()
        intent.putExtra("commentId",entity.id)
        intent.setClass(context,CommentDetailsKt::class.java)
        context.startActivity(intent)
    }

    /**
     * Looks up every child view once per inflated layout_commentitem. answerImg is found as a
     * RoundedImageView but stored as a plain ImageView.
     */
    class AnswerDetailsViewHolder(view: View):RecyclerView.ViewHolder(view) {
        var userImg: ImageView = view.findViewById(R.id.commentItemUserImg)
        var nameTv: TextView = view.findViewById(R.id.commentItemUserNameTv)
        var levelImg: ImageView = view.findViewById(R.id.commentItemLevelImg)
        var idTv: TextView = view.findViewById(R.id.commentItemUserIdTv)
        var likeTV: TextView = view.findViewById(R.id.commentItemLikeTv)
        var likeBtn: ImageView = view.findViewById(R.id.commentItemLikeBtn)
        var answerTv: TextView = view.findViewById(R.id.commentItemContentTv)
        var answerImg: ImageView = view.findViewById<RoundedImageView>(R.id.commentItemImgTv)
        var answerVideo: VideoView = view.findViewById(R.id.commentItemVideoTv)
        var dataTv: TextView = view.findViewById(R.id.commentItemTimeTv)
        var moreBtn: TextView = view.findViewById(R.id.commentRepliesItemMoreBtn)
        var reportBtn: TextView = view.findViewById(R.id.comentItemReportBtn)
        var recyclerView: RecyclerView = view.findViewById(R.id.commentItemRecyclerView)
    }

    /**
     * The given list is stored by reference rather than copied. notifyDataSetChanged then rebinds
     * every visible row.
     */
    fun setData(data:List<CommentEntity>){
        dataList = data
        notifyDataSetChanged()
    }
}
