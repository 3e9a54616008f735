/*
 * Shows a paged list of question items with a dropdown that picks one of two sort orders,
 * pull-to-refresh and load-more paging. Every request goes through sendData, which packs pageNo,
 * orderStr and the user id and hands them to the presenter. The presenter answers through
 * showResult, where isRefresh decides whether the result replaces the list or is appended to it.
 * pageNo moves forward on load-more, steps back on a failed load-more, and is reset to 0 on
 * refresh, on a sort change and on every resume.
 */
package com.pelvezo.knowledge.ktview.fragments.myquestionsandanswers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.adapters.myqa.MyQAConcernQuestionRyAdapter
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.contract.MyQAConcernQuestionContract
import com.pelvezo.knowledge.mvp.presenter.MyQAConcernQuestionPresenter
import com.pelvezo.knowledge.views.XCDropDownListView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

class MyQAConcernQuestionFragment : Fragment(), MyQAConcernQuestionContract.view, BaseQuickAdapter.RequestLoadMoreListener {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: Context
    /**
     * Zero-based page index sent with each request; it names the last page asked for, not the next
     * one.
     */
    var pageNo = 0 // 当前页码
    /**
     * Backing list handed to the adapter; a successful refresh swaps in the result list itself.
     */
    var dataStr = mutableListOf<QuestionEntity>()
    var adapter: MyQAConcernQuestionRyAdapter?= null
    var orderStr = "newAnswerTimeOrder"
    var isFirst = true
    var isRefresh = false // 下拉刷新标识
    var isEnd = false // 最后一页
    /**
     * Labels for the dropdown, index-aligned with orderList, so picking label 1 sends
     * "attentionTimeOrder".
     */
    var list = arrayListOf("回答时间排序", "关注时间排序")
    var orderList = arrayListOf("newAnswerTimeOrder", "attentionTimeOrder")
    var mRootView: View? = null
    private lateinit var mPresenter: MyQAConcernQuestionPresenter
    override fun getMPresenter() = mPresenter
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // A new presenter is built on each attach, bound to this view and the attached context.
        mPresenter = MyQAConcernQuestionPresenter(this, mContext)
    }

    // 初始化界面
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (mRootView == null) {
            // Inflated only once, so a recreated view keeps the same widgets and the list already
            // shown.
            mRootView = inflater.inflate(R.layout.fragment_myqa_concern_question, null, true)
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        var parent = mRootView?.parent
        parent = if(parent is ViewGroup)  parent else null
        (parent as? ViewGroup)?.removeView(mRootView)
        return mRootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化选择器z
        requireView().findViewById<XCDropDownListView>(R.id.myQAConcernQuestionSelector).addListener(selectorListener)
        requireView().findViewById<XCDropDownListView>(R.id.myQAConcernQuestionSelector).setItemsData(list)
        // 实例化RecyclerView
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.myQAConcernQuestionRecyclerView).layoutManager = manager
        adapter = MyQAConcernQuestionRyAdapter(mContext, R.layout.layout_myqa_concern_questionitem, dataStr)
        requireView().findViewById<RecyclerView>(R.id.myQAConcernQuestionRecyclerView).adapter = adapter
        // The adapter is handed dataStr both in its constructor and here.
        adapter!!.setNewData(dataStr)
        adapter!!.setOnLoadMoreListener(this, requireView().findViewById<RecyclerView>(R.id.myQAConcernQuestionRecyclerView))
        // Load-more fires once the list is within 20 items of its end.
        adapter!!.setPreLoadNumber(20)
        requireView().findViewById<SwipeRefreshLayout>(R.id.myQAConcernQuestionSwipeRefreshLayout).setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                val prevPageNo = pageNo
                pageNo = 0
                isRefresh = true
                sendData()
                // Keep the current page until the refresh succeeds.
                pageNo = prevPageNo
            }
        })
    }
    override fun initViews() {}
    fun sendData() {
        val params = JSONObject()
        params.put("pageSize", BaseApplication.getInstance().pageSize)
        params.put("pageNo", pageNo)
        params.put("orderBy", orderStr)
        val userId = BaseApplication.getInstance().userId
        // The user id is taken as a double and truncated to an Int, so a value of 42.0 is sent as
        // 42.
        params.put("userId", userId.toDouble().toInt())
        // params is filled before this call, so callers may change pageNo afterwards without
        // changing this request.
        mPresenter.sendParameter(params)
    }
    var selectorListener = object : XCDropDownListView.SelecotItemClickInterface {
        override fun setPostion(pos: Int) {
            // 如果orderStr和传入相同，则直接返回
            val tempStr = orderList[pos]
            // Choosing the order already in use sends nothing and keeps the list.
            if (tempStr == orderStr) {
                return
            }
            // 如果传入orderStr和初始值不同，则需要变更加载刷新状态
            pageNo = 0
            adapter!!.loadMoreComplete()
            orderStr = tempStr
            dataStr.clear()
            adapter!!.setNewData(dataStr)
            // isRefresh stays false here, so the reply takes showResult's load-more branch and is
            // appended to the now empty list.
            sendData()
        }
    }
    override fun showResult(bool: Boolean, isEnd: Boolean, result: List<QuestionEntity>) {
        this.isFirst = false
        // bool is the success flag from the presenter; a failure leaves the list as it is.
        if (!bool) {
            if (isRefresh) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.myQAConcernQuestionSwipeRefreshLayout).isRefreshing = false
                this.isRefresh = false
            } else if (!isRefresh) {
                adapter!!.loadMoreFail()
                if (pageNo > 0)
                    // Steps back so the next load-more asks for the same page again: a failed page
                    // 3 leaves pageNo at 2, which onLoadMoreRequested raises back to 3.
                    pageNo -= 1
            }
            return
        }
        this.isEnd = isEnd
        if (isRefresh) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.myQAConcernQuestionSwipeRefreshLayout).isRefreshing = false
            this.isRefresh = false
            pageNo = 0
            // The result list becomes the adapter's data, replacing everything shown before.
            this.dataStr = result as MutableList<QuestionEntity>
            adapter!!.setNewData(dataStr)
            adapter!!.loadMoreComplete()
        } else if (!isRefresh) {
            if (isEnd) {
                adapter!!.loadMoreEnd()
            } else {
                adapter!!.loadMoreComplete()
                adapter!!.addData(result)
            }
            if (!bool) {
                adapter!!.loadMoreFail()
            }
        }
    }
    fun setConcernQuestionNum(num: Int) {
        // For num 5 this shows "共5个".
        requireView().findViewById<TextView>(R.id.myQAConcernQuestionNumTV).text = "共" + num.toString() + "个"
    }

    override fun onLoadMoreRequested() {
        // Once a reply has flagged the last page, no further request is sent until a refresh or
        // sort change clears isEnd.
        if (isEnd) {
            adapter!!.loadMoreEnd()
        } else {
            pageNo++
            sendData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground reloads page 0 through the refresh branch, replacing the
        // list.
        isRefresh = true
        pageNo = 0
        sendData()
    }
}
