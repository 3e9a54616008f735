/*
 * Shows the users the current user follows as a paged list that can be sorted, pulled to refresh
 * and extended by scrolling. Each request is built in sendData from pageNo, the app page size and
 * orderStr, and is handed to the presenter; showResult and showErrorResult are the view callbacks
 * that take the reply. The isRefresh flag decides whether a reply replaces the list (refresh,
 * resume) or is appended (load more, sort change). pageNo is stepped forward before a load-more
 * request and back after a failed one. The presenter is built in onAttach, before any view
 * callback sends a request.
 */
package com.pelvezo.knowledge.ktview.fragments.myquestionsandanswers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.adapters.myqa.MyQAConcernUserRyAdapter
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.kt.interest.InterestOrKonwUserKt
import com.pelvezo.knowledge.mvp.contract.MyQAConcernUserContract
import com.pelvezo.knowledge.mvp.presenter.MyQAConcernUserPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.views.XCDropDownListView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

class MyQAConcernUserFragment : Fragment(), MyQAConcernUserContract.view,BaseQuickAdapter.RequestLoadMoreListener  {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: Context
    var mRootView: View? = null
    /**
     * Zero-based index of the last page asked for; onLoadMoreRequested raises it before sending,
     * so from 0 the next request is page 1.
     */
    var pageNo = 0
    var dataStr: List<InUserEntity> =ArrayList()
    /**
     * Set from each reply; once true, onLoadMoreRequested ends load-more without sending a
     * request.
     */
    var isEnd = false
    var adapter:  MyQAConcernUserRyAdapter? = null
    /**
     * True while the pending request should replace the list rather than append to it; cleared
     * when its reply or error arrives.
     */
    var isRefresh = false
    var orderStr : String  = "attentionTimeOrder"
    /**
     * Labels shown in the sort selector; label i matches orderList[i], the key sent as orderBy, so
     * both lists must keep the same order and length.
     */
    var list =  arrayListOf("关注时间排序", "回答数量排序", "关注者人数排序")
    var orderList = arrayListOf("attentionTimeOrder","answerNumOrder","attentionByUserNumOrder")
    override fun initViews() {
    }

    override fun getMPresenter(): MyQAConcernUserPresenter {
        return mPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mPresenter = MyQAConcernUserPresenter(this, mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated only once and kept, so a recreated view reuses the same view tree.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_myqa_concern_user, null, true)
        }
        // Detach the cached root view from any previous parent before reusing it
        (mRootView?.parent as? ViewGroup)?.removeView(mRootView);
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<XCDropDownListView>(R.id.myQAConcernUserSelector).addListener(selectorListener)
        this.view!!.findViewById<XCDropDownListView>(R.id.myQAConcernUserSelector).setItemsData(list)
        var manager =  LinearLayoutManager(mContext)
        manager.orientation =  LinearLayoutManager.VERTICAL
        this.view!!.findViewById<RecyclerView>(R.id.myQAConcernUserRecyclerView).layoutManager = manager
        adapter = MyQAConcernUserRyAdapter(mContext, R.layout.item_user, dataStr)
        this.view!!.findViewById<RecyclerView>(R.id.myQAConcernUserRecyclerView).adapter = adapter
        adapter!!.setNewData(dataStr)
        adapter!!.setOnLoadMoreListener(this, this.view!!.findViewById<RecyclerView>(R.id.myQAConcernUserRecyclerView))
        // Requests the next page while 20 rows are still left below, so paging starts before the
        // user reaches the end.
        adapter!!.setPreLoadNumber(20)
        this.view!!.findViewById<TextView>(R.id.myQAConcernUserNoneBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                intentToInterestUserKt()
            }

        })
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.myQAConcernUserSwipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                val prevPageNo = pageNo
                pageNo = 0
                isEnd = false
                // Marks the request as a reload so showResult replaces the list and stops the
                // spinner.
                isRefresh = true
                sendData()
                // Keep the current page until the refresh succeeds.
                pageNo = prevPageNo
            }

        })
    }

    /**
     * pageNo is read at call time, which is why onRefresh can restore it right after this call
     * returns.
     */
    fun sendData() {
        var parameter = JSONObject()
        parameter.put("pageNo", pageNo)
        parameter.put("pageSize", BaseApplication.getInstance().pageSize)
        parameter.put("orderBy", orderStr)
        mPresenter.sendParameter(parameter)
    }

    /**
     * Writes the given count into the count label.
     */
    fun setConcernUserNum(num : Int ){
        view!!.findViewById<TextView>(R.id.myQAConcernUserNumTV).text = "共" + num + "个"
    }

    /**
     * On a reload error only the spinner stops. On a load-more error the page number steps back so
     * the next scroll retries that page, e.g. pageNo goes from 2 to 3 for the request and back to
     * 2 after the failure; it never goes below 0.
     */
    override fun showErrorResult(b: Boolean, result: Result) {
        ToastUtil.ToastCenter(mContext, result.message)
        if (isRefresh) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.myQAConcernUserSwipeRefreshLayout).isRefreshing = false
            isRefresh = false

        } else {
            adapter!!.loadMoreFail()
            if (pageNo > 0) {
                pageNo--
            }
        }
    }

    /**
     * Opened from the empty-state button; passes isMain=true to InterestOrKonwUserKt and starts it
     * from the attached context.
     */
    fun intentToInterestUserKt(){
        var intent = Intent()
        intent.putExtra("isMain",true)
        intent.setClass(mContext, InterestOrKonwUserKt::class.java)
        this.mContext.startActivity(intent)
    }

    /**
     * Only View.GONE shows the list; any other value, INVISIBLE included, shows the empty-state
     * layout and hides the list.
     */
    fun setLayoutVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            view!!.findViewById<LinearLayout>(R.id.myQAConcernUserNoneLayout).visibility = View.GONE
            view!!.findViewById<SwipeRefreshLayout>(R.id.myQAConcernUserSwipeRefreshLayout).visibility = View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.myQAConcernUserNoneLayout).visibility = View.VISIBLE
            view!!.findViewById<SwipeRefreshLayout>(R.id.myQAConcernUserSwipeRefreshLayout).visibility = View.GONE
        }
    }

    /**
     * On a reload the reply becomes the whole list and pageNo goes back to 0. When appending, a
     * reply flagged isEnd only ends load-more, and rows are added only when isEnd is false; a
     * false bool then marks the load as failed.
     */
    override fun showResult(bool: Boolean, isEnd: Boolean, result: List<InUserEntity>) {
        this.isEnd = isEnd
        isFirst = false
        if (isRefresh) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.myQAConcernUserSwipeRefreshLayout).isRefreshing = false
            isRefresh = false
            pageNo = 0
            dataStr =result
            adapter!!.setNewData(dataStr)
            adapter!!.loadMoreComplete()
        } else {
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

    /**
     * Called by the adapter when the user nears the bottom of the list.
     */
    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter!!.loadMoreEnd()
            return
        }
        pageNo++
        sendData()
    }

    var isFirst = true
    /**
     * Each resume, the first one after creation included, reloads page 0 through the refresh path,
     * so the shown list is replaced with fresh data.
     */
    override fun onResume() {
        super.onResume()
        isRefresh = true
        pageNo = 0
        sendData()
    }



    /**
     * Built on attach, once mContext is set; getMPresenter returns this instance.
     */
    private lateinit var mPresenter: MyQAConcernUserPresenter

    /**
     * Choosing the sort already in use does nothing. Any other sort empties the shown rows and
     * asks for page 0 with the new key; isRefresh stays false, so the reply goes through the
     * append branch of showResult onto the empty list.
     */
    var selectorListener = object : XCDropDownListView.SelecotItemClickInterface {
        override fun setPostion(pos: Int) {
            var s = orderList.get(pos)
            if (s == orderStr){
                return
            }
            pageNo = 0
            adapter!!.loadMoreComplete()
            orderStr  = s
            (dataStr as MutableList<InUserEntity>).clear()
            adapter!!.setNewData(dataStr)
            sendData()
        }
    }
}
