/*
 * Shows a paged list of users in a scrolling list that the person can pick from, and sends the
 * chosen user ids back through the presenter. sendData builds a page request, and the presenter
 * answers through showUserResult or showLoadErrorResult. pageNo, isRefresh and isEnd are shared
 * between these methods and decide whether a reply replaces the list or is appended to it, and
 * which page comes next. Selection lives in the adapter's select list and each item's isSelect,
 * and mInterface keeps allCheck and the bottom button's background in step with them. onAttach
 * must run before any request, because it builds mPresenter.
 */
package com.pelvezo.knowledge.ktview.kt.interest

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.adapters.UserRyAdapter
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.mvp.contract.InterestUserContract
import com.pelvezo.knowledge.mvp.presenter.InterestUserPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.utils.interfaceutils.ClickBackInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

class InterestUserFragment:Fragment(),InterestUserContract.view,BaseQuickAdapter.RequestLoadMoreListener {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: InterestOrKonwUserKt
    var inUserRyAdapter: UserRyAdapter?=null
    /**
     * Zero-based page index sent with each request; it moves up on load-more, goes back one on a
     * failed load-more, and returns to 0 when a refresh succeeds.
     */
    var pageNo = 0
    /**
     * Holds the last flag the adapter passed to mInterface; nothing in this class reads it.
     */
    var canIntent:Boolean = false
    var inUserData:MutableList<InUserEntity> = ArrayList()
    /**
     * Set before a reload of the first page so that the next reply replaces the list instead of
     * being appended to it.
     */
    var isRefresh = false
    var isEnd = false
    var allCheck = false
    /**
     * Sent as attentionType with every chosen user id.
     */
    val interestUserType = "1"

    /**
     * b is the request's success flag and isEnd tells whether the server has no further pages. On
     * a refresh, the reply becomes the whole list and the empty-state layout is updated. Otherwise
     * the reply is appended, the load-more footer is marked ended or complete, and a failure then
     * overrides that footer state with loadMoreFail.
     */
    override fun showUserResult(b: Boolean, isEnd: Boolean, result: MutableList<InUserEntity>){
        // A reply that lands after the page's view is gone (the screen left or made anew) has
        // nowhere to show.
        if (view == null) return
        this.isEnd = isEnd
        when {
            isRefresh -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.inUserSwipeRefreshLayout).isRefreshing = false
                isRefresh = false
                pageNo = 0
                this.inUserData = result
                inUserRyAdapter!!.setNewData(inUserData)
                inUserRyAdapter!!.loadMoreComplete()
                setInUserNoneLayoutStatus()
            }
            !isRefresh -> {
                if (isEnd){
                    inUserRyAdapter!!.addData(result)
                    inUserRyAdapter!!.loadMoreEnd()
                }else{
                    inUserRyAdapter!!.loadMoreComplete()
                    inUserRyAdapter!!.addData(result)
                }
                if (!b){
                    inUserRyAdapter!!.loadMoreFail()
                }else {
                    if (!isRefresh)
                        setInUserNoneLayoutStatus()
                }
            }
        }
    }
    /**
     * Built on attach, once mContext is set.
     */
    private lateinit var mPresenter: InterestUserPresenter
    /**
     * The adapter calls this after a selection change. allCheck is true only when every loaded
     * item is selected; for example, 3 of 5 selected gives false. setInUserCheckLayoutBg sets the
     * bottom background, but the b branch below runs after it, so b decides the final background.
     */
    var mInterface:ClickBackInterface = object :ClickBackInterface{
        override fun setBoolean(b: Boolean) {
            canIntent = b
            if (inUserRyAdapter!!.getSelectList().size < inUserData.size){
                allCheck = false
                setInUserCheckLayoutBg()
            }else{
                allCheck = true
                setInUserCheckLayoutBg()
            }
            if (!b){
                requireView().findViewById<RelativeLayout>(R.id.inUserBottomLayout).setBackground(mContext.resources.getDrawable(R.drawable.nextstepbg))
            }else if (b){
                requireView().findViewById<RelativeLayout>(R.id.inUserBottomLayout).setBackground(mContext.resources.getDrawable(R.drawable.submitbtnbg))
            }
        }
    }
    override fun initViews() {

    }

    /**
     * The cast throws ClassCastException if the host activity is any other type, so this page only
     * works inside InterestOrKonwUserKt.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as InterestOrKonwUserKt
        mPresenter = InterestUserPresenter(this, mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_interestuser, null, true)
    }
    /**
     * Wires the list, adapter, refresh and click handlers, then asks for the current page straight
     * away. setPreLoadNumber(20) lets the adapter request the next page while 20 items are still
     * left to scroll.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.inUserRecyclerView).layoutManager = linearLayoutManager
        inUserRyAdapter = UserRyAdapter(mContext,mInterface,R.layout.layout_useritem, inUserData)
        requireView().findViewById<RecyclerView>(R.id.inUserRecyclerView).adapter = inUserRyAdapter
        inUserRyAdapter!!.setOnLoadMoreListener(this, requireView().findViewById(R.id.inUserRecyclerView))
        inUserRyAdapter!!.setPreLoadNumber(20)
        requireView().findViewById<SwipeRefreshLayout>(R.id.inUserSwipeRefreshLayout).setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                val prevPageNo = pageNo
                pageNo=0
                isRefresh=true
                sendData()
                // Keep the current page until the refresh succeeds.
                pageNo = prevPageNo
            }
        })
        sendData()
        requireView().findViewById<RelativeLayout>(R.id.inUserBottomLayout).setOnClickListener(object :
            View.OnClickListener {
            // Builds one JSON object per selected user with attentionType and userId; with nothing
            // selected it returns before any request is sent.
            override fun onClick(v: View?) {
                val arrayData:MutableList<JSONObject> = ArrayList()
                for(i in inUserRyAdapter!!.getSelectList()){
                    val jsonObject = JSONObject()
                    jsonObject["attentionType"] = interestUserType
                    jsonObject["userId"] = i.userId
                    arrayData.add(jsonObject)
                    Log.d("InterestUserFragment1","userId->"+i.userId)
                }
                if(arrayData.size<=0){
                    return
                }
                Log.d("InterestUserFragment1","arrayData.size->"+arrayData.size)
                mPresenter.sendInsertSelectiveParameter(arrayData,requireView().findViewById<RelativeLayout>(R.id.inUserBottomLayout))
            }
        })
        requireView().findViewById<LinearLayout>(R.id.inUserCheckLayout).setOnClickListener(object :View.OnClickListener{
            // Toggles between selecting none and selecting all. Both branches update each item's
            // isSelect and the adapter's select list together, so the rows and the submit payload
            // agree, then redraw every row.
            override fun onClick(v: View?) {
                if (allCheck){
                    allCheck = false
                    inUserRyAdapter!!.getSelectList().clear()
                    setInUserCheckLayoutBg()
                    for(i in inUserData){
                        i.isSelect = false
                    }
                    inUserRyAdapter!!.notifyDataSetChanged()
                    return
                }
                if (!allCheck){
                    allCheck = true
                    inUserRyAdapter!!.getSelectList().clear()
                    setInUserCheckLayoutBg()
                    for(i in inUserData){
                        i.isSelect = true
                    }
                    inUserRyAdapter!!.getSelectList().clear()
                    inUserRyAdapter!!.getSelectList().addAll(inUserData)
                    inUserRyAdapter!!.notifyDataSetChanged()
                    return
                }
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.inUserNoneLayout).setOnClickListener(object :View.OnClickListener{
            // Retries the request from the empty-state layout, using the current pageNo.
            override fun onClick(p0: View?) {
                sendData()
            }
        })
    }
    /**
     * Shows the checked or unchecked icon, and the matching bottom button background, for the
     * current allCheck value.
     */
    fun setInUserCheckLayoutBg(){
        if(allCheck){
            requireView().findViewById<ImageView>(R.id.inUserCheckImg).setBackground(mContext.resources.getDrawable(R.mipmap.icon_inuserscb))
            requireView().findViewById<RelativeLayout>(R.id.inUserBottomLayout).setBackground(mContext.resources.getDrawable(R.drawable.submitbtnbg))
            return
        }
        if(!allCheck){
            requireView().findViewById<ImageView>(R.id.inUserCheckImg).setBackground(mContext.resources.getDrawable(R.mipmap.icon_inuserncb))
            requireView().findViewById<RelativeLayout>(R.id.inUserBottomLayout).setBackground(mContext.resources.getDrawable(R.drawable.nextstepbg))
            return
        }
    }
    /**
     * The page size comes from the application instance, so every page has the same size, and
     * pageNo picks which page the server returns.
     */
    private fun sendData() {
        val jsonObj = JSONObject()
        jsonObj["pageSize"] = BaseApplication.getInstance().pageSize
        jsonObj["pageNo"] = pageNo
        mPresenter.sendUserParameter(jsonObj)
    }
    /**
     * Shows the list and bottom bar when any item is loaded; with an empty list it shows only the
     * empty-state layout.
     */
    fun setInUserNoneLayoutStatus(){
        if(inUserData.size>0){
            requireView().findViewById<RelativeLayout>(R.id.inUserNoneLayout).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.inUserSwipeRefreshLayout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.inUserBottom).visibility = View.VISIBLE
        }else{
            if(requireView().findViewById<RelativeLayout>(R.id.inUserNoneLayout)!=null){
                requireView().findViewById<RelativeLayout>(R.id.inUserNoneLayout).visibility = View.VISIBLE
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.inUserSwipeRefreshLayout).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.inUserBottom).visibility = View.GONE
        }
    }

    /**
     * Shows the server's message. On success it clears the selection and reloads from page 0 as a
     * refresh, so the reply replaces the whole list.
     */
    override fun showInsertTopicResult(b: Boolean, result: Result){
        ToastUtil.ToastCenter(mContext,result.message)
        if (b){
            isRefresh = true
            pageNo=0
            inUserRyAdapter!!.getSelectList().clear()
            sendData()
        }
    }

    /**
     * A failed refresh only stops the spinner. A failed load-more steps pageNo back so that the
     * next attempt asks for the same page again; for example, page 2 fails, pageNo drops to 1, and
     * the next load-more raises it to 2 again.
     */
    override fun showLoadErrorResult(b: Boolean, result: Result) {
        if (view == null) return
        setInUserNoneLayoutStatus()
        ToastUtil.ToastCenter(mContext,result.message)
        if (isRefresh){
            requireView().findViewById<SwipeRefreshLayout>(R.id.inUserSwipeRefreshLayout).isRefreshing = false
            isRefresh = false
        }else if (!isRefresh){
            inUserRyAdapter!!.loadMoreFail()
            if(pageNo>0){
                pageNo--
            }
        }
    }

    /**
     * Once the server has reported the end, no request is sent. Otherwise the page index goes up
     * first; for example, the first load-more after the initial page asks for pageNo 1.
     */
    override fun onLoadMoreRequested() {
        if (isEnd){
            inUserRyAdapter!!.loadMoreEnd()
            return
        }else{
            pageNo++
            sendData()
        }
    }

    /**
     * mPresenter is lateinit, so calling this before onAttach throws
     * UninitializedPropertyAccessException.
     */
    override fun getMPresenter(): InterestUserPresenter {
        return mPresenter
    }
}
