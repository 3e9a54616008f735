/*
 * Shows recent question history as a paged list with swipe-to-refresh, load-more and a search
 * shortcut. onCreate wires the views and fires the first request. sendData packs pageNo and the
 * app page size into JSON for the presenter, which answers through showResult or showErrorResult.
 * Those callbacks share pageNo, isEnd, isRefresh and isFirst with the listeners: a refresh
 * replaces the list with page 0, while a load-more appends the next page or, on error, steps
 * pageNo back.
 */
package com.pelvezo.knowledge.ktview.kt.questions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.LateLyQuestionHistoryRyAdapter
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.contract.LateLyQuestionHistoryContract
import com.pelvezo.knowledge.mvp.presenter.LateLyQuestionHistoryPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

class LatelyQuestionHistoryKt :
    BaseKt(),
    LateLyQuestionHistoryContract.view,
    BaseQuickAdapter.RequestLoadMoreListener {


    private val mPresenter = LateLyQuestionHistoryPresenter(this, this)
    override fun getMPresenter(): LateLyQuestionHistoryPresenter = mPresenter

    var adapter: LateLyQuestionHistoryRyAdapter? = null

    /**
     * Zero-based page index sent with each request; onLoadMoreRequested raises it, and it is reset
     * to 0 only after a refresh succeeds.
     */
    var pageNo = 0
    var isEnd = false
    var isRefresh = false
    var dataStr:MutableList<QuestionEntity> = ArrayList<QuestionEntity>()

    /**
     * Each refresh clears these flags; nothing else in this class reads them.
     */
    var insertBeforYesterday = false;
    var insertYesterday =  false;
    var insertToday = false;

    /**
     * Sent with each request and set false by the first response, success or error, so only the
     * opening request carries true.
     */
    var isFirst = true

    override fun initViews() {

    }

    override fun getLayoutId(): Int {
       return  R.layout.kt_latelyquestionhistory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        findViewById<RelativeLayout>(R.id.latelyQHBackBtn).setOnClickListener(View.OnClickListener() {
            finish()
        })

        findViewById<ImageView>(R.id.latelyQHSearchBtn).setOnClickListener(View.OnClickListener() {
            val intent = Intent()
            intent.setClass(this,SearchKt :: class.java)
            startActivity(intent)
        })

        //设置RecyClerView管理器
        val context: Context = this
        val manager = LinearLayoutManager(context)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.latelyQHRecyclerView).layoutManager = manager
        //设置Adapter
        adapter = LateLyQuestionHistoryRyAdapter(context,R.layout.layout_latelyquestionhistoryitem,dataStr)
        findViewById<RecyclerView>(R.id.latelyQHRecyclerView).adapter = adapter
        //加入数据
        adapter!!.addData(dataStr)

        //加载更多
        adapter!!.setOnLoadMoreListener(this,findViewById(R.id.latelyQHRecyclerView))
        // Asks the adapter to request more data ahead of the end of the list rather than at its
        // last item.
        adapter!!.setPreLoadNumber(20)

        //刷新
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.latelyQHSwipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            // sendData reads pageNo at once, so the request goes out for page 0 and the previous
            // page is then restored. For example, on page 3 the refresh asks for page 0, and
            // pageNo stays 3 until showResult resets it.
            val prevPageNo = pageNo
            pageNo = 0
            isRefresh = true
            insertToday=false
            insertYesterday=false
            insertBeforYesterday=false
            sendData()
            // Keep the current page until the refresh succeeds.
            pageNo = prevPageNo
        }

        sendData()
    }




    //发送数据
    fun sendData() {
        val jsonObject = JSONObject()
        jsonObject.put("pageSize", BaseApplication.getInstance().pageSize)
        jsonObject.put("pageNo",pageNo)

        mPresenter.sendParameter(jsonObject,isFirst)
    }

    override fun showResult(boolean: Boolean, end: Boolean, result: MutableList<QuestionEntity>) {
        isFirst = false
        isEnd = end

        // A refresh replaces the whole list with the returned page. A load-more either marks the
        // end and skips that batch, or appends the batch; it then flags a failure when the boolean
        // is false.
        if(isRefresh) {
            val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.latelyQHSwipeRefreshLayout)
            swipeRefreshLayout.isRefreshing = false
            isRefresh = false
            pageNo = 0

            dataStr = result

            adapter!!.setNewData(dataStr)
            adapter!!.loadMoreComplete()
        }else {
            if (!isRefresh) {
                if (isEnd) {
                    adapter!!.loadMoreEnd()
                } else {
                    adapter!!.loadMoreComplete()
                    adapter!!.addData(result)
                }

                if (!boolean) {
                    adapter!!.loadMoreFail()
                }
            }
        }
    }



    override fun showErrorResult(b: Boolean, result: Result) {
        ToastUtil.ToastCenter(this,result.message)

        isFirst = false

        if(isRefresh) {
            val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.latelyQHSwipeRefreshLayout)
            swipeRefreshLayout.isRefreshing = false
            isRefresh = false

        }else {
            if (!isRefresh) {
                adapter!!.loadMoreFail()
                // Undoes the increment from onLoadMoreRequested so the retry asks for the same
                // page: a failed request for page 3 leaves pageNo at 2, and the next load-more
                // asks for 3 again.
                if(pageNo>0) {
                    pageNo = pageNo - 1
                }
            }
        }
    }

    /**
     * The adapter calls this near the end of the list; once isEnd is set, no further request is
     * sent.
     */
    override fun onLoadMoreRequested() {
        if(isEnd) {
            adapter!!.loadMoreEnd()
        }else {
            pageNo++
            sendData()
        }
    }
}
