/*
 * Shows a paged list of question and answer items with pull-to-refresh and load-more. sendData
 * posts pageSize, pageNo and the question and answer ids of the last successful page. The
 * presenter answers through showSelectQuestionByUserInterestResult, which rebuilds those id
 * strings and then replaces the list after a refresh or appends to it. The refresh listener,
 * onLoadMoreRequested and that callback share pageNo, isRefresh, isEnd and the id strings.
 * onAttach must create the presenter before onViewCreated sends the first request.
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
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.adapters.home.HomeRecommendationRyAdapter
import com.pelvezo.knowledge.ktview.entity.TopicEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.contract.RecommendationContract
import com.pelvezo.knowledge.mvp.presenter.RecommendationPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.fragment_recommendation.view.*

class RecommendationFragment : Fragment(),RecommendationContract.view, BaseQuickAdapter.RequestLoadMoreListener {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: Context
    var pageNo = 0//默认
    var recomAdapter: HomeRecommendationRyAdapter?=null
    var isEnd = false//是否到底部
    var isRefresh = false
    var mRootView: View? = null
    var dataStr: List<QuestionEntity> = ArrayList()
    private lateinit var mPresenter: RecommendationPresenter
    override fun getMPresenter() = mPresenter
    var isFirst = true
    // Semicolon-joined ids of the question-type items in the last successful page, sent with the
    // next request; ids 5 and 9 give "5;9".
    var questionIdsStr = ""
    // The same for answer-type items, sent as answerId.
    var answerIdsStr = ""
    var endTimes = 0
    // Fixed size sent with every request instead of the app-wide page size.
    var pageSize = 30
    override fun initViews() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mPresenter = RecommendationPresenter(this, mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null){
            mRootView = inflater.inflate(R.layout.fragment_recommendation,null)
        }
        // Detaches the reused root from any old parent so it can be returned and added again.
        val parent = mRootView?.parent
        (parent as? ViewGroup)?.removeView(mRootView)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        this.view!!.recomRecyclerView.layoutManager = manager
        recomAdapter = HomeRecommendationRyAdapter(mContext,R.layout.layout_recommendationitem,dataStr,this)
        this.view!!.recomRecyclerView.adapter =recomAdapter
        recomAdapter!!.setOnLoadMoreListener(this,this.view!!.recomRecyclerView)
        recomAdapter!!.setPreLoadNumber(10)
        this.view!!.recomSwipeRefreshLayout.setOnRefreshListener {
            // The refresh request still carries the ids from the last page loaded; on page 4 it
            // asks for page 0, and pageNo reads 4 again right after.
            val prevPageNo = pageNo
            pageNo = 0
            isRefresh = true
            endTimes = 0
            sendData()
            // Keep the current page until the refresh succeeds.
            pageNo = prevPageNo
        }
        if (isFirst)
            sendData()
    }

    fun sendData(){
        val jsonObject = JSONObject()
        jsonObject["pageSize"] = pageSize
        jsonObject["pageNo"] = pageNo
        jsonObject["questionId"] = questionIdsStr
        jsonObject["answerId"] = answerIdsStr
        Log.d("RecommendationFragment1","pageNo->"+pageNo)
        mPresenter.sendSelectQuestionByUserInterestParameter(jsonObject)
    }

    // Reports an ad shown for storeId and sends the app's current token with it.
    fun sendAdRecord(storeId:String){
        val jsonObject = JSONObject()
        jsonObject["storeId"] = storeId
        jsonObject["token"] = BaseApplication.getInstance().token
        mPresenter.sendRecordAdShowParametert(jsonObject)
    }

    override fun showSelectQuestionByUserInterestResult(
        bool: Boolean,
        isEnd: Boolean,
        result: List<QuestionEntity>
    ) {
        // A failed refresh only stops the spinner. A failed load-more marks the adapter failed and
        // steps pageNo back, so a failed page 2 leaves pageNo at 1 and the retry asks for 2 again.
        if (!bool) {
            if (isRefresh) {
                this.view!!.recomSwipeRefreshLayout.isRefreshing = false
                isRefresh = false
            } else if (!isRefresh) {
                recomAdapter!!.loadMoreFail()
                if (pageNo > 0){
                    pageNo = pageNo - 1
                }
            }
            return
        }
        this.isEnd = isEnd
        isFirst = false
        // Cleared on every success, so each request carries only the previous page's ids, not all
        // ids shown so far.
        questionIdsStr = ""
        answerIdsStr = ""
        // collect the ids of the shown questions and answers, sent with the next request
        for (question in result){
            // A showType other than the two below adds no id.
            when(question.showType){
                "问题" ->{
                    if (questionIdsStr.length <= 0){
                        questionIdsStr = question.id
                    }else{
                        questionIdsStr += ";" + question.id
                    }
                }
                "回答" ->{
                    if (answerIdsStr.length <= 0){
                        answerIdsStr = question.id
                    }else{
                        answerIdsStr += ";" +question.id
                    }
                }
            }
        }
        // A refresh result replaces the list and sets pageNo to 0; unlike the hot list, these
        // items get no pos numbers.
        if (isRefresh) {
            this.view!!.recomSwipeRefreshLayout.isRefreshing = false
            isRefresh = false
            pageNo = 0
            dataStr = result
            recomAdapter!!.setNewData(dataStr)
            recomAdapter!!.loadMoreComplete()
        } else if (!isRefresh) {
            if (isEnd)
                recomAdapter!!.loadMoreEnd()
            else {
                recomAdapter!!.loadMoreComplete()
                recomAdapter!!.addData(result)
            }
        }
    }
    // Past the last page this only marks the end again; otherwise it moves to the next page and
    // requests it.
    override fun onLoadMoreRequested() {
        if (isEnd) {
            recomAdapter!!.loadMoreEnd()
            return
        }
        pageNo ++
        sendData()
    }

    override fun showAdResult(list: List<TopicEntity>) {
    }

    override fun showSelectAdDetailByAdIdResult(result: String) {
    }
}
