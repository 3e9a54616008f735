/*
 * Shows a paged vertical list of questions with pull-to-refresh and load-more. sendData asks the
 * presenter for the page in pageNo, and the presenter answers through showResult, which replaces
 * the list after a refresh or appends to it, numbering each item's pos from 1. The refresh
 * listener, onLoadMoreRequested and showResult share pageNo, isRefresh, isEnd and dataStr, so how
 * a result is handled depends on the flags set before its request. onAttach must create the
 * presenter before onViewCreated sends the first request.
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
import com.pelvezo.knowledge.ktview.adapters.home.HomeHotListRyAdapter
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.contract.HotListContract
import com.pelvezo.knowledge.mvp.presenter.HotListPresenter
import com.pelvezo.knowledge.views.RecyclerViewSpacesItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.fragment_hotlist.view.*

class HotListFragment : Fragment(),HotListContract.view, BaseQuickAdapter.RequestLoadMoreListener {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: Context
    // Page index sent with each request, starting at 0; a load-more raises it by one and a failed
    // load-more lowers it again.
    var pageNo = 0//默认
    var isEnd = false//是否到底部
    var hotlistAdapter: HomeHotListRyAdapter? = null
    var isRefresh = false
    var mRootView: View? = null
    // List given to the adapter; a refresh replaces it, and its size is the offset used to number
    // appended items.
    var dataStr: List<QuestionEntity> = ArrayList()
    private lateinit var mPresenter: HotListPresenter
    override fun getMPresenter() = mPresenter
    // True until the first successful result; onViewCreated requests data only while it is true,
    // and it is passed to the presenter with each request.
    var isFirst = true

    override fun initViews() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mPresenter = HotListPresenter(this, mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_hotlist, null)
        }
        // A reused root may still sit in its old parent; detaching it first avoids the error
        // Android raises when a view that already has a parent is added again.
        val parent = mRootView?.parent
        (parent as? ViewGroup)?.removeView(mRootView)

        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        this.view!!.hotlistRecyclerView.layoutManager =manager
        if (this.view!!.hotlistRecyclerView.itemDecorationCount == 0)
            this.view!!.hotlistRecyclerView.addItemDecoration(RecyclerViewSpacesItemDecoration(mContext, 4f, 4f))
        hotlistAdapter = HomeHotListRyAdapter(mContext,R.layout.layout_hotlistitem,dataStr)
        hotlistAdapter!!.setTheContext(mContext)
        this.view!!.hotlistRecyclerView.adapter = hotlistAdapter
        hotlistAdapter!!.setOnLoadMoreListener(this,this.view!!.hotlistRecyclerView)
        hotlistAdapter!!.setPreLoadNumber(10)
        this.view!!.hotListSwipeRefreshLayout.setOnRefreshListener {
            // sendData reads pageNo at once, so on page 3 the request carries 0, and pageNo reads
            // 3 again until a successful result sets it to 0.
            val prevPageNo = pageNo
            pageNo = 0
            isRefresh = true
            sendData()
            // Keep the current page until the refresh succeeds.
            pageNo = prevPageNo
        }
        if (isFirst)
            sendData()
    }

    fun sendData() {
        val jsonObject = JSONObject()
        jsonObject["pageSize"] = BaseApplication.getInstance().pageSize
        jsonObject["pageNo"] = pageNo
        mPresenter.sendParameter(jsonObject,isFirst)
        Log.d("HotListFragment1",pageNo.toString())
    }

    override fun showResult(bool: Boolean, isEnd: Boolean, result: List<QuestionEntity>) {
        // A failed refresh only stops the spinner. A failed load-more marks the adapter failed and
        // steps pageNo back, so the retry asks for the same page: a failed page 2 leaves pageNo at
        // 1.
        if (!bool) {
            if (isRefresh) {
                this.view!!.hotListSwipeRefreshLayout.isRefreshing = false
                isRefresh = false
            } else if (!isRefresh) {
                hotlistAdapter!!.loadMoreFail()
                if (pageNo > 0){
                    pageNo = pageNo - 1
                }
            }
            return
        }
        this.isEnd = isEnd
        isFirst = false
        if (isRefresh) {
            this.view!!.hotListSwipeRefreshLayout.isRefreshing = false
            isRefresh = false
            pageNo = 0
            dataStr = result
            for (i in 0..dataStr.size-1){
                dataStr[i].pos = i+1
            }
            hotlistAdapter!!.setNewData(dataStr)
            hotlistAdapter!!.loadMoreComplete()
        } else if (!isRefresh) {
            if (isEnd)
                hotlistAdapter!!.loadMoreEnd()
            else {
                hotlistAdapter!!.loadMoreComplete()
                // Continues the numbering after dataStr: with 30 items held, the results get pos
                // 31, 32 and so on; with none held they start at 1.
                for (i in 0..result.size-1){
                    if (dataStr.size <= 0 ){
                        result[i].pos = i+1
                    }else{
                        result[i].pos = dataStr.size + i+1
                    }
                }
                hotlistAdapter!!.addData(result)
            }
            if (!bool)
                hotlistAdapter!!.loadMoreFail()
        }
    }
    // Past the last page this only marks the end again; otherwise it moves to the next page and
    // requests it.
    override fun onLoadMoreRequested() {
        if (isEnd) {
            hotlistAdapter!!.loadMoreEnd()
            return
        }
        pageNo ++
        sendData()
    }
}
