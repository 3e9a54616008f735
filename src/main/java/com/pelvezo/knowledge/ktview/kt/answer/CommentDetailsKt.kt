/*
 * Shows one comment with its author, likes and attachments above a paged, pull-to-refresh list of
 * its replies, and lets the user like, report or reply to it. onCreate reads the comment id, wires
 * the list and listeners, then fires the detail, first reply page and report-reason requests.
 * Every request goes out through the presenter and comes back through one of the show* callbacks.
 * pageNo, isRefresh and isEnd are shared between the refresh listener, load-more, the reply
 * callbacks and onActivityResult, and decide whether a page replaces or extends the adapter's
 * data.
 */
package com.pelvezo.knowledge.ktview.kt.answer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.CommentDetailsRepliesRyAdapter
import com.pelvezo.knowledge.ktview.entity.CommentEntity
import com.pelvezo.knowledge.ktview.entity.CommentRepliesEntity
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.ktview.kt.PictureKt
import com.pelvezo.knowledge.ktview.kt.VideoPlayKt
import com.pelvezo.knowledge.mvp.contract.ReplyContract
import com.pelvezo.knowledge.mvp.presenter.ReplyPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.DateUtil
import com.pelvezo.knowledge.utils.DensityUtil
import com.pelvezo.knowledge.utils.DialogUtils
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_reply.*

import java.util.ArrayList

/**
 * Screen that acts as the presenter's view and as the adapter's load-more listener, so reply
 * paging is driven by onLoadMoreRequested and settled in the reply callbacks.
 */
class CommentDetailsKt: BaseKt(), ReplyContract.view, BaseQuickAdapter.RequestLoadMoreListener {
    override fun getLayoutId(): Int {
        return R.layout.kt_reply

    }

    override fun initViews() {

    }


    /**
     * All requests go through this presenter, and its results arrive in the show* overrides below.
     */
    private val mPresenter = ReplyPresenter(this, this)
    override fun getMPresenter(): ReplyPresenter {
        return mPresenter
    }

    /**
     * Built in onCreate, so every later use assumes onCreate has run.
     */
    var adapter:CommentDetailsRepliesRyAdapter? = null
    /**
     * Last-page flag from the latest reply result; once set, load-more stops without sending a
     * request.
     */
    var isEnd = false
    /**
     * Set from the detail result and after a successful like; while true, taps on the like icon
     * send nothing.
     */
    var isLikes = false
    var likeNum = 0
    /**
     * Key for every request and report on this screen.
     */
    var commentId:String = ""
    /**
     * Marks the pending reply request as a pull-to-refresh, so its callback replaces the list
     * instead of appending to it.
     */
    var isRefresh = false
    /**
     * Zero-based page index sent with each reply request; load-more raises it and a failed
     * load-more lowers it again.
     */
    var pageNo = 0
    var dataList:MutableList<CommentRepliesEntity> = ArrayList()
    /**
     * Report reasons for the report dialog; empty until showDictListByDictTypeResult fills it.
     */
    var dictListByDictTypeList:List<DictListByDictTypeEntity> = ArrayList()
    /**
     * Comment text handed to the reply screen as "commentName".
     */
    var commentStr:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The caller must supply a "commentId" extra.
        commentId = intent.getStringExtra("commentId")
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        replyRecyclerView.layoutManager = manager
        // The adapter gets dataList and tipOffInterface, so reply reports raised from list items
        // go through that handler.
        adapter = CommentDetailsRepliesRyAdapter(this,R.layout.layout_commentdetailsrepliesitem, dataList,tipOffInterface)

        replyRecyclerView.adapter = adapter
        adapter!!.setOnLoadMoreListener(this, replyRecyclerView)
        // Asks the adapter to request more while the user is still 20 items short of the end.
        adapter!!.setPreLoadNumber(20)
        replySwipeRefreshLayout.setOnRefreshListener(object:SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                val prevPageNo = pageNo
                pageNo = 0
                isRefresh = true
                // The request params read pageNo as it is built, so this request asks for page 0
                // even though pageNo is set back on the next line.
                sendReplyData()
                // Keep the current page until the refresh succeeds.
                pageNo = prevPageNo
            }
        })
        // The detail, first reply page and report reasons are requested together, and their
        // results may arrive in any order.
        sendDetailsData()
        sendReplyData()
        addListner()
        sendDictListByDictTypeData()
    }


    fun addListner(){
        // Opens the report dialog with whatever reasons have loaded so far; a tap before the
        // reason list arrives passes an empty list.
        replyReportBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                DialogUtils.showReplayReportDialog(
                    this@CommentDetailsKt,
                    dictListByDictTypeList,
                    commentId,
                    commentTipOffInterface
                )
            }
        })

        replyBackBtn.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
               finish()
            }
        })

        replyBottomLeftImg.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val params = JSONObject()
                params.put("commentId",commentId)
                params.put("likesType","2")
                // Sends the like only while the comment is not yet liked; the count is updated in
                // showLikesInsertSelectiveResult.
                if (!isLikes)
                    mPresenter.sendLikesInsertSelectiveParameter(params,replyBottomLeftImg)
            }
        })

        recomItemUserinfoLayout.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                TextViewContentUtils.toUserInfoKt(this@CommentDetailsKt, commentId)
            }
        })


        replyBottomCenterLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Replying is only possible while the app's knowledgeStatus equals
                // knowledgeStatus_Right; otherwise the tap does nothing.
                if (BaseApplication.getInstance().knowledgeStatus.equals(BaseApplication.getInstance().knowledgeStatus_Right)) {

                    val intent = Intent()
                    intent.putExtra("commentId",commentId)
                    intent.putExtra("commentName",commentStr)
                    intent.setClass(this@CommentDetailsKt,ReplyCommentKt::class.java)
                    // Request code 30 is the one onActivityResult checks to reload the replies.
                    startActivityForResult(intent,30)
                }
            }
        })



        replyBottomRightLayout.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if (BaseApplication.getInstance().knowledgeStatus.equals(BaseApplication.getInstance().knowledgeStatus_Right)) {
                    val intent = Intent()
                    intent.putExtra("commentId",commentId)
                    intent.putExtra("commentName",commentStr)
                    intent.setClass(this@CommentDetailsKt,ReplyCommentKt::class.java)
                    startActivityForResult(intent,30)
                }
            }

        })
    }

    /**
     * Report handler for a single reply: sends type "4" with the reply id the adapter passes in.
     */
    var tipOffInterface = object : AnswerDetailsKt.TipOffInterface {
        override fun setId(entity: DictListByDictTypeEntity, replyId: String) {
            val params = JSONObject()
            params.put("reason",entity.dictCode)
            params.put("deetail","")
            params.put("replyId",replyId)
            params.put("type","4")
            mPresenter.sendTipOffInsertSelectiveParameter(params)
        }

    }




    /**
     * Report handler for the comment itself: sends type "3" with this screen's commentId, ignoring
     * the replyId argument.
     */
    var commentTipOffInterface = object : AnswerDetailsKt.TipOffInterface {
        override fun setId(entity: DictListByDictTypeEntity, replyId: String) {
            val params = JSONObject()
            params.put("reason",entity.dictCode)
            params.put("deetail","")
            params.put("commentId",commentId)
            params.put("type","3")
            mPresenter.sendTipOffInsertSelectiveParameter(params)
        }

    }
    /**
     * Loads the report reasons stored under the dict type "accusationReason".
     */
    fun sendDictListByDictTypeData(){
        val params = JSONObject()
        params.put("dictTypeId","accusationReason")
        mPresenter.sendDictListByDictTypeParameter(params)
    }

    /**
     * Builds the same comment report as commentTipOffInterface, but with the commentId passed in
     * rather than the field.
     */
    fun sendTipOffData(entity: DictListByDictTypeEntity,commentId:String){
        val params = JSONObject()
        params.put("reason",entity.dictCode)
        params.put("deetail","")
        params.put("commentId",commentId)
        params.put("type","3")
        mPresenter.sendTipOffInsertSelectiveParameter(params)
    }


    /**
     * Only commentId carries a value in this detail request.
     */
    fun sendDetailsData(){
        val params = JSONObject()
        params.put("answerId","")
        params.put("commentId",commentId)
        params.put("lookedCommentId","")
        mPresenter.sendSelectCommentDetailByCommentIdParameter(params)
    }

    /**
     * Page size comes from the application object; the page is whatever pageNo holds at call time.
     */
    fun sendReplyData() {
        val params = JSONObject()
        params.put("commentId",commentId)
        params.put("pageSize",BaseApplication.getInstance().pageSize)
        params.put("pageNo",pageNo)
        mPresenter.sendSelectCommentReplyDetailByCommentIdParameter(params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("CommentDetailsKt1","回复成功返回")
        if (resultCode == Activity.RESULT_OK && requestCode == 30){
            Log.d("CommentDetailsKt1","回复成功返回1111")
            // The list is emptied and pageNo reset, but isRefresh stays false, so the reloaded
            // first page goes through the append branch into the emptied list.
            dataList.clear()
            adapter!!.notifyDataSetChanged()
            pageNo = 0
            sendReplyData()
        }
    }
    /**
     * 网络请求错误时，返回的数据
     */
    override fun showCommentDetailErrorResult(bool: Boolean, result: Result) {
        ToastUtil.ToastCenter(this, result.message)
    }

    /**
     * Fills the header from the loaded comment, then appends its text and attachments to
     * replyContentLayout without removing views that are already there.
     */
    override fun showSelectCommentDetailByCommentIdResult(bool: Boolean, result: CommentEntity) {
        Glide.with(this)
            .load(result.avatar)
            .apply(RequestOptionsUtils.requestOptions)
            .into(replyUserImg)
        Glide.with(this)
            .load(LevelUtils.getPic(result.level))
            .into(replyLevelImg)
        // Starts with the server's reply count; the reply callback later overwrites it with the
        // number of loaded replies.
        replyTitleTv.text = result.replyNums.toString()+"条回复"
        replyUserNameTv.text = result.nickName
        replyTimeTv.text = DateUtil.getDate(result.updateTime)
        isLikes = result.isLikes
        likeNum = result.likeNums
        replyBottomLeftTv.text = likeNum.toString()+"赞"
        replyUserIdTv.text = result.identityType
        commentStr = result.content
        // A 17x5 dp spacer goes before the comment text, and both are added only when the content
        // is not empty.
        if (!StringUtils.isNUll(result.content)){
            val textView = TextView(this)
            textView.text = result.content
            // The size is computed with dip2px from 6.
            textView.textSize = DensityUtil.dip2px(this,6f)
            textView.setTextColor(resources.getColor(R.color.blackColor))

            val view = View(this)
            view.minimumWidth = DensityUtil.dip2px(this,17f).toInt()
            view.minimumHeight = DensityUtil.dip2px(this,5f).toInt()
            replyContentLayout.addView(view)
            replyContentLayout.addView(textView)
        }

        // Attachments are added in list order; "text" shows the route as text, "img" and "video"
        // load the route as a picture, and any other type is skipped.
        for (i in result.enclosures.indices) {
            val enclosureType = result.enclosures[i].enclosureType
            val route = result.enclosures[i].enclosureRoute
            if (enclosureType.equals("text")) {
                val textView = View.inflate(this,R.layout.view_text,null)
                textView.findViewById<TextView>(R.id.view_commonItemTv).text = route
                replyContentLayout.addView(textView)
            } else if (enclosureType.equals("img")) {
                val imageView = View.inflate(this,R.layout.view_img,null)
                val  view_commonItemImg = imageView.findViewById<RoundedImageView>(R.id.view_commonItemImg)
                Glide.with(this)
                    .load(route)
                    .apply(RequestOptionsUtils.diskCache())
                    .error(R.mipmap.icon_loadimgerror)
                    .into(view_commonItemImg)
                view_commonItemImg.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intent = Intent()
                        // The tapped image's route opens full-screen in PictureKt as "imgPath".
                        intent.putExtra("imgPath",route)
                        intent.setClass(this@CommentDetailsKt,PictureKt::class.java)
                        startActivity(intent)
                    }

                })
                replyContentLayout.addView(imageView)
            } else if (enclosureType.equals("video")) {
                val videoView = View.inflate(this,R.layout.view_video,null)
                val view_commonItemVideoImg = videoView.findViewById<RoundedImageView>(R.id.view_commonItemVideoImg)
                Glide.with(this)
                    .load(route)
                    .apply(RequestOptionsUtils.diskCache())
                    .error(R.mipmap.icon_loadimgerror)
                    .into(view_commonItemVideoImg)
                view_commonItemVideoImg.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intent = Intent()
                        // The route that served as the thumbnail is also handed to VideoPlayKt as
                        // "playUrl".
                        intent.putExtra("playUrl",route)
                        intent.setClass(this@CommentDetailsKt,VideoPlayKt::class.java)
                        startActivity(intent)
                    }

                })
                replyContentLayout.addView(videoView)
            }
        }
    }

    override fun showLikesInsertSelectiveResult(bool: Boolean, result: Result) {
        // On failure the server message is shown and the like state and count stay unchanged.
        if (!bool){
            Log.d("AnswerDetailsKt2","44444"+result.message)
            ToastUtil.ToastCenter(this,result.message)
            return
        }
        // The count is raised locally rather than reloaded, e.g. 5 becomes 6, and isLikes blocks
        // further like requests.
        likeNum++
        replyBottomLeftTv.text = likeNum.toString()+"赞"
        isLikes = true
    }

    /**
     * 网络请求错误时，返回的数据
     */
    override fun showReplyDetailErrorResult(bool: Boolean, result: Result) {
        Log.d("CommentDetailsKt1","回复失败")
        ToastUtil.ToastCenter(this, result.message)
        // A failed refresh only stops the spinner; a failed load-more marks the adapter as failed
        // and steps pageNo back so a retry asks for the same page, e.g. 2 becomes 1 and the next
        // load-more requests 2 again.
        if (isRefresh) {
            replySwipeRefreshLayout.isRefreshing = false
            isRefresh = false
        } else if (!isRefresh) {
            adapter!!.loadMoreFail()
            if (pageNo > 0) {
                pageNo--
            }
        }
    }

    /**
     * 成功返回数据
     */
    override fun showSelectCommentReplyDetailByCommentIdResult(
        bool: Boolean,
        isEnd: Boolean,
        result: MutableList<CommentRepliesEntity>
    ) {
        Log.d("CommentDetailsKt1","回复成功数据接收")
        // Stored for onLoadMoreRequested, which stops paging once this is true.
        this.isEnd = isEnd
        if (isRefresh) {
            Log.d("CommentDetailsKt1","回复成功数据接收111111111")
            replySwipeRefreshLayout.isRefreshing = false
            isRefresh = false
            pageNo = 0
            // A refresh replaces the whole list with the returned page and resets paging to page
            // 0.
            dataList = result
            adapter!!.setNewData(dataList)
            adapter!!.loadMoreComplete()
        } else if (!isRefresh) {
            Log.d("CommentDetailsKt1","回复成功数据接收222")
            // On the last page the adapter is told no more data exists; otherwise it may ask again
            // through onLoadMoreRequested.
            if (isEnd) {
                Log.d("CommentDetailsKt1","回复成功数据接收33333")
                adapter!!.addData(result)
                adapter!!.loadMoreEnd()
            } else {
                Log.d("CommentDetailsKt1","回复成功数据接收44444")
                adapter!!.loadMoreComplete()
                adapter!!.addData(result)
            }
        }
        // The title now counts the replies held in dataList, not the server's total.
        replyTitleTv.text = dataList.size.toString()+"条回复"

    }

    override fun showDictListByDictTypeResult(b: Boolean, result: MutableList<DictListByDictTypeEntity>) {
        // On failure the previous reason list is kept.
        if (!b)
            return
       dictListByDictTypeList = result
    }

    override fun showTipOffInsertSelectiveResult(b: Boolean, result: Result) {
        Log.d("AnswerDetailsKt2","1111111"+result.message)
        ToastUtil.ToastCenter(this,result.message)
    }

    /**
     * Each call moves to the next page, e.g. after page 0 has loaded the first load-more requests
     * page 1.
     */
    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter!!.loadMoreEnd()
            return
        }
        pageNo++
        sendReplyData()
    }

}
