/*
 * Shows a paged, pull-to-refresh list of questions filtered by the user's selected labels, plus a
 * wrapping grid of those labels. Requests go out through AnswerPresenter, and answers arrive on
 * the AnswerContract.view callbacks. isRefresh tells each question response whether it replaces
 * the list or appends a page. Labels load separately, and each question request reads which labels
 * are selected at the moment it is sent. Paging state lives in pageNo and isEnd, which the
 * refresh, load-more and error paths all update.
 */
package com.pelvezo.knowledge.ktview.fragments.homeitemfragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.adapters.AnswerSignRyAdapter
import com.pelvezo.knowledge.ktview.adapters.home.HomeAnswerRyAdapter
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.contract.AnswerContract
import com.pelvezo.knowledge.mvp.presenter.AnswerPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.views.RecyclerViewSpacesItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import java.util.Date

/**
 * 回答信息展示
 *
 * */
class AnswerFragment: Fragment() ,
    AnswerContract.view, BaseQuickAdapter.RequestLoadMoreListener{
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: Context

    /**
     * Built on attach, once mContext is set, so it lives as long as this instance.
     */
    private lateinit var mPresenter: AnswerPresenter
    override fun getMPresenter() = mPresenter
    private var mRootView: View?=null
    /**
     * Page index sent to the server, starting at 0. Load-more raises it before sending, and a
     * failed load-more lowers it again.
     */
    var pageNo=0
    /**
     * End flag from the last question response. While it is true, load-more requests stop at
     * loadMoreEnd without sending anything.
     */
    var isEnd=false
    var serveTotal=0
    var questionDataList= mutableListOf<QuestionEntity>()
    var answerAdapter:HomeAnswerRyAdapter?=null
    /**
     * Empty until the first label response, so a question request sent before then carries no
     * label filter.
     */
    var labelDataList: List<AskLabelEntity> = mutableListOf<AskLabelEntity>()
    var labelAdapter:AnswerSignRyAdapter?=null
    /**
     * Cleared by the first question response. Until then, each onViewCreated requests both
     * questions and labels.
     */
    var isFirst=true
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mPresenter = AnswerPresenter(this, mContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuse the root view and detach it from any previous parent
        if(mRootView==null) {
            mRootView = inflater.inflate(R.layout.fragment_answers, null);
        }
        var parent = mRootView?.getParent();
        (parent as? ViewGroup)?.removeView(mRootView);
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.answerRecyclerView).layoutManager = linearLayoutManager
        answerAdapter= HomeAnswerRyAdapter(mContext, R.layout.layout_recommendationitem, questionDataList)
        requireView().findViewById<RecyclerView>(R.id.answerRecyclerView).adapter = answerAdapter
        answerAdapter!!.setOnLoadMoreListener(this, requireView().findViewById<RecyclerView>(R.id.answerRecyclerView))
        // Asks for the next page through onLoadMoreRequested when the list scrolls within 10 items
        // of its end.
        answerAdapter!!.setPreLoadNumber(10)
        requireView().findViewById<SwipeRefreshLayout>(R.id.answerSwipeRefreshLayout).setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // sendData copies pageNo into the request when it is called, so zeroing it just
                // for that call asks for the first page without losing the current one if the
                // refresh fails.
                val prevPageNo=pageNo
                pageNo=0
                isRefresh=true
                sendData()
                // Keep the current page until the refresh succeeds.
                pageNo=prevPageNo
                sendLabelData()
            }
        })
        if(isFirst){
            sendData()
            sendLabelData()
        }
    }

    fun sendLabelData(){
        mPresenter.sendSelectUserInterestAndHotLabelParameter()
    }
    /**
     * Marks the pending question request as a refresh, so its response replaces the list instead
     * of appending. The result and error callbacks clear it.
     */
    var isRefresh=false
    /**
     * Asks for the first page again with the current label selection, and the response replaces
     * the list.
     */
    fun sendNewData(){
        isRefresh=true
        pageNo=0
        sendData()
    }
    /**
     * Builds the request from pageSize, pageNo and the selected labels. For example, labels with
     * ids 3, 5 and 8, where 3 and 8 are selected, give labelId 3;8.
     */
    fun sendData(){
        var map=JSONObject()
        map.set("pageSize", BaseApplication.getInstance().pageSize)
        map.set("pageNo",pageNo)
        // Selected label ids joined with ';'
        var catIds=""
        for(i in labelDataList){
            if(i.isSelect){
                if(catIds.isNullOrEmpty()){
                    catIds=i.id
                    continue
                }
                catIds="${catIds};${i.id}"
            }
        }
        map.set("labelId",catIds)
        Log.d("AnswerFragment1","请求回答数据-》"+catIds)
        mPresenter.sendSelectUserInterestLabelQuestionParameter(map)
    }
    override fun showSelectUserInterestLabelQuestionResult(
        success: Boolean,
        isEnd: Boolean,
        result: MutableList<QuestionEntity>
    ) {
        this.isEnd=isEnd
        isFirst=false
// On the refresh path, stops the spinner, returns to page 0 and swaps in the new list.
if(isRefresh){
    requireView().findViewById<SwipeRefreshLayout>(R.id.answerSwipeRefreshLayout).isRefreshing=false
    isRefresh=false
    pageNo=0
    questionDataList=result
    answerAdapter!!.setNewData(questionDataList)
    answerAdapter!!.loadMoreComplete()
}else if(!isRefresh) {
    // On the load-more path, an end flag closes paging without adding this batch. Otherwise the
    // batch is appended, and paging also ends once the list holds serveTotal items or more.
    if(this.isEnd==true){
        answerAdapter!!.loadMoreEnd()
    }else
    {
        answerAdapter!!.loadMoreComplete()
        answerAdapter!!.addData(result)
        if(serveTotal<=questionDataList.size){
            this.isEnd=true
            answerAdapter!!.loadMoreEnd()
        }
    }

    if (!success) {
        answerAdapter!!.loadMoreFail()
    }
}
    }

    override fun showSelectQuestionErrorResult(success: Boolean, result: Result) {
        ToastUtil.ToastCenter(mContext,result.message)
        // A failed refresh keeps the list and pageNo and only stops the spinner. A failed
        // load-more steps pageNo back so the next load-more asks for the same page: a failed page
        // 3 returns pageNo to 2, and the retry raises it to 3 again.
        if(isRefresh){
            requireView().findViewById<SwipeRefreshLayout>(R.id.answerSwipeRefreshLayout).isRefreshing=false
            isRefresh=false
        }else
        if(!isRefresh) {
            answerAdapter!!.loadMoreFail()
            if(pageNo>0)
                pageNo = pageNo - 1
        }
    }

    /**
     * Called by the adapter near the end of the list. It raises pageNo before sendData so the
     * request asks for the next page.
     */
    override fun onLoadMoreRequested() {
        if(isEnd){
            answerAdapter!!.loadMoreEnd()
        }else{
            pageNo = pageNo + 1
            sendData()
        }
    }

    override fun showSelectUserInterestAndHotLabelResult(
        success: Boolean,
        result: List<AskLabelEntity>
    ) {
    // The new labels replace the old list, so the next sendData reads their selection.
    this.labelDataList=result
        Log.d("回答数据","标签加载时间-》"+Date().time)
        // The flexbox layout, spacing decoration and adapter are set up only once. Later label
        // responses just hand the adapter new data, so the spacing decoration is never added a
        // second time.
        if(labelAdapter==null) {
            val layoutManager = FlexboxLayoutManager(mContext)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.alignItems = AlignItems.STRETCH
            labelAdapter = AnswerSignRyAdapter(mContext, this)
            requireView().findViewById<RecyclerView>(R.id.answerLabelRecyclerView).layoutManager =
                layoutManager
            requireView().findViewById<RecyclerView>(R.id.answerLabelRecyclerView).addItemDecoration(
                RecyclerViewSpacesItemDecoration(mContext, 5f, 5f))
            requireView().findViewById<RecyclerView>(R.id.answerLabelRecyclerView).adapter =
                labelAdapter
        }
labelAdapter!!.setData(labelDataList)
    }

    /**
     * Label errors only show the message; the label grid keeps its previous data.
     */
    override fun showSelectLabelErrorResult(success: Boolean, result: Result) {
        ToastUtil.ToastCenter(mContext,result.message)
    }
    override fun initViews() {
    }


}
