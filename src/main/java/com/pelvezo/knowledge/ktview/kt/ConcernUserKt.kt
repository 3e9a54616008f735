/*
 * Shows a paged, pull-to-refresh list of users tied to the user whose id arrives in the "userId"
 * intent extra. Requests go out through ConcernUserPresenter, and replies come back through the
 * ConcernMeContract.view callbacks. isRefresh marks whether a reply replaces the list or is
 * appended to it. pageNo is raised before each load-more request and lowered again if that request
 * fails. isEnd stops further page requests.
 */
package com.pelvezo.knowledge.ktview.kt

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.myqa.ConcernMeRyAdapter
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.mvp.contract.ConcernMeContract
import com.pelvezo.knowledge.mvp.presenter.ConcernUserPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

class ConcernUserKt :BaseKt(),ConcernMeContract.view, BaseQuickAdapter.RequestLoadMoreListener{
    private val mPresenter=ConcernUserPresenter(this,this)
    override fun getMPresenter() = mPresenter
    /**
     * Assigned in onCreate and then unwrapped with !! everywhere, so callbacks must not arrive
     * before onCreate has run.
     */
    var adapter: ConcernMeRyAdapter? = null
    //是否最后一页
    var isEnd :Boolean=false
    //是否下拉
    var isRefresh:Boolean=false ;
    //当前页数
    var pageNo:Int= 0
    //传递数据
    var dataStr:MutableList<InUserEntity> = mutableListOf<InUserEntity>()
    override fun initViews() {

    }
    override fun getLayoutId(): Int {
        return R.layout.kt_concernuser
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //返回
        findViewById<RelativeLayout>(R.id.concernUserBackBtn).setOnClickListener(View.OnClickListener { finish() })
        //布局管理器
        var layoutManager = LinearLayoutManager(this)
        //垂直
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.concernUserRecyclerView).setLayoutManager(layoutManager)
        adapter = ConcernMeRyAdapter(this, R.layout.item_user, dataStr)
        findViewById<RecyclerView>(R.id.concernUserRecyclerView).setAdapter(adapter)
        // dataStr is empty when this runs, so no rows are added until the first reply.
        adapter!!.addData(dataStr);
        //加载更多
        adapter!!.setOnLoadMoreListener(this, findViewById(R.id.concernUserRecyclerView))
        //预加载数量
        adapter!!.setPreLoadNumber(20)
        //下拉
        findViewById<SwipeRefreshLayout>(R.id.concernUserSwipeRefreshLayout).setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            //从第一页重新请求
            val prevPageNo = pageNo
            // sendData builds the request from pageNo at call time, so this value makes the
            // refresh fetch page 0. Restoring the old value afterwards keeps load-more counting
            // intact if the refresh fails. showResult zeroes pageNo on success.
            pageNo=0
            isRefresh=true
            sendData()
            // Keep the current page until the refresh succeeds.
            pageNo = prevPageNo
        })

        sendData()

    }

    fun sendData() {
        //参数
        val parameter = JSONObject()
        // The request uses the current pageNo and sends the userId extra exactly as the intent
        // carries it, with no numeric conversion.
        parameter["pageSize"] = (BaseApplication.getInstance().pageSize)
        //参数页数
        parameter["pageNo"] = pageNo
        //参数id

        parameter["userId"] = intent.getStringExtra("userId")
        Log.d("userId",intent.getStringExtra("userId"))
        mPresenter!!.sendParameter(parameter)
    }

    //加载数据错误情况执行的方法
    override fun showErrorResult(b: Boolean, result: Result) {
        ToastUtil.ToastCenter(this,result.message)
        //是否下拉
        if (isRefresh) {
            findViewById<SwipeRefreshLayout>(R.id.concernUserSwipeRefreshLayout).isRefreshing = false
            isRefresh = false
        }
        else if (!isRefresh) {
            adapter!!.loadMoreFail()
            if (pageNo > 0) {
                // Reverses the increment made in onLoadMoreRequested. For example, a failed
                // request for page 2 sets pageNo back to 1, and the guard keeps a failed first
                // load at 0.
                pageNo -= 1
            }
        }
    }

    //加载数据正确情况执行的方法
    override fun showResult(bool: Boolean, isEnd: Boolean, result: MutableList<InUserEntity>) {
        // onLoadMoreRequested checks this flag before asking for another page.
        this.isEnd = isEnd
        if (isRefresh) {
            findViewById<SwipeRefreshLayout>(R.id.concernUserSwipeRefreshLayout).isRefreshing = false
            isRefresh = false
            // The refresh fetched page 0, so paging restarts there and the reply becomes the whole
            // list.
            pageNo = 0
            dataStr = result
            adapter!!.setNewData(dataStr)
            adapter!!.loadMoreComplete()

        }
        else if (!isRefresh) {
            if(isEnd){
                adapter!!.loadMoreEnd()
            }
            else {
                adapter!!.loadMoreComplete()

                //添加数据
                adapter!!.addData(result)
            }
            // When bool is false, the load-more is marked failed after the steps above have
            // already run.
            if (!bool) {
                adapter!!.loadMoreFail()
            }
        }
    }

    //加载更多
    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter!!.loadMoreEnd()
        } else {
            // Raised before sending, because sendData reads it. showErrorResult lowers it again if
            // this request fails.
            pageNo++
            sendData()
        }
    }
}
