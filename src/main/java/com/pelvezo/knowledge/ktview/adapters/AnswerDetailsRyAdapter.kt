/*
 * Renders each comment as a row whose author info, avatar and level badge are always filled, and
 * whose body shows the text, or else an image and/or video taken from its enclosures. Every bind
 * first hides all body views and then reveals only what the item provides, because holders are
 * reused between rows. Each row also gets its own nested list of replies. The nested list starts
 * with just the first reply, and a tap on the more button swaps in all of them.
 */
package com.pelvezo.knowledge.ktview.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvezo.knowledge.ktview.entity.CommentEntity
import com.pelvezo.knowledge.ktview.entity.CommentRepliesEntity
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt
import com.pelvezo.knowledge.utils.DateUtil
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.R

class AnswerDetailsRyAdapter(var context: AnswerDetailsKt, layout: Int, var dataList: MutableList<CommentEntity>)
    : BaseQuickAdapter<CommentEntity, AnswerDetailsRyAdapter.AnswerDetailsViewHolder>(layout, dataList) {

    /**
     * Runs on every bind, including for reused holders, so every view whose visibility or content
     * depends on the item is reset here rather than left from an earlier row.
     */
    override fun convert(helper: AnswerDetailsViewHolder, item: CommentEntity?) {
        helper.answerTv.visibility= View.GONE
        helper.answerImg.visibility= View.GONE
        helper.answerVideo.visibility= View.GONE
        helper.nameTv.text=item!!.nickName
        helper.idTv.text=item.identityType
        helper.dataTv.text= DateUtil.getDate(item.updateTime)
        Glide.with(context).load(LevelUtils.getPic(item.level)).into(helper.levelImg)
        Glide.with(context).load(item.avatar).apply(RequestOptionsUtils.requestOptions).into(helper.userImg)
        // Enclosures are only consulted when the text content is empty by StringUtils.isNUll, so a
        // comment with text never shows media.
        if(!StringUtils.isNUll(item.content)){
            helper.answerTv.visibility= View.VISIBLE
            helper.answerTv.text=item.content
        }else{
            // The first image enclosure is loaded and ends the loop, while vp keeps the last video
            // seen before that point; for [video a, video b, img c] both the image c and the video
            // b become visible.
            var vp="";
            for(i in 0 until item.enclosures.size){
                val en=item.enclosures[i]
                if(en.enclosureType=="img"){
                    helper.answerImg.visibility= View.VISIBLE
                    val pic=en.enclosureRoute
                    Glide.with(context).load(pic).into(helper.answerImg)
                    break
                }else if(en.enclosureType=="video"){
                    vp=en.enclosureRoute
                }
            }
            if(!StringUtils.isNUll(vp)){
                helper.answerVideo.visibility= View.VISIBLE
                helper.answerVideo.setVideoPath(vp)
            }
        }
        // Starts with at most one reply; with 3 replies the list holds one item and the button
        // label carries the count 3.
        val reList= mutableListOf<CommentRepliesEntity>()
        //处理子评论
        helper.moreBtn.visibility=View.GONE
        if(item.commentReplies.size>0){
            reList.add(item.commentReplies[0])
            if(item.commentReplies.size>1){
                helper.moreBtn.visibility=View.VISIBLE
                helper.moreBtn.text="查看全部${item.commentReplies.size}条回复"
            }
        }
        // A fresh layout manager and reply adapter are built on every bind, so nothing from the
        // previous row's replies survives reuse.
        val manager=LinearLayoutManager(context)
        manager.orientation= LinearLayoutManager.VERTICAL
        helper.recyclerView.layoutManager=manager
        val adapter= CommentRepliesRyAdapter(context,R.layout.layout_commentrepliesitem,reList)
        helper.recyclerView.adapter=adapter

        // The listener captures this bind's adapter and item, so expanding replaces the one-item
        // list with the item's full reply list and hides the button until the next bind resets it.
        helper.moreBtn.setOnClickListener {
            helper.moreBtn.visibility=View.GONE
            adapter.setNewData(item.commentReplies)
        }
    }

    /**
     * Each view is looked up once when the holder is created and reused across binds.
     */
    inner class AnswerDetailsViewHolder(view: View): BaseViewHolder(view) {
        var userImg: ImageView = view.findViewById(R.id.commentItemUserImg)
        var nameTv: TextView = view.findViewById(R.id.commentItemUserNameTv)
        var levelImg: ImageView = view.findViewById(R.id.commentItemLevelImg)
        var idTv: TextView = view.findViewById(R.id.commentItemUserIdTv)
        var likeTv: TextView = view.findViewById(R.id.commentItemLikeTv)
        var answerTv: TextView = view.findViewById(R.id.commentItemContentTv)
        var answerImg:ImageView = view.findViewById<RoundedImageView>(R.id.commentItemImgTv)
        var answerVideo:VideoView = view.findViewById(R.id.commentItemVideoTv)
        var dataTv:TextView = view.findViewById(R.id.commentItemTimeTv)
        var moreBtn:TextView = view.findViewById(R.id.commentRepliesItemMoreBtn)
        var reportBtn:TextView = view.findViewById(R.id.comentItemReportBtn)
        var recyclerView:RecyclerView = view.findViewById(R.id.commentItemRecyclerView)
    }
}
