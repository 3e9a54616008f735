/*
 * Shows a paged, pull-to-refresh list of users who can be invited to answer the host screen's
 * question, and sends invitations to them. The host activity supplies questionId and labelStr, and
 * a presenter built on attach sends each request, with results coming back through the show
 * callbacks. pageNo, isRefresh and isEnd link requests to those callbacks: a refresh replaces the
 * adapter's data, a load-more appends to it, and a failed load-more steps the page counter back.
 * canInvite lets only one invitation be pending at a time.
 */
package com.pelvezo.knowledge.ktview.fragments.inviteanswer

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
import com.pelvezo.knowledge.ktview.adapters.inviteanswer.InviteAskUserRyAdapter
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.kt.InviteAnswerKt
import com.pelvezo.knowledge.mvp.contract.InviteUserContract
import com.pelvezo.knowledge.mvp.presenter.InviteUserPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

class InviteAskUsersFragment : Fragment(),
    InviteUserContract.view,BaseQuickAdapter.RequestLoadMoreListener {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: InviteAnswerKt

    /**
     * Built in onAttach with this page as its view, so it exists before onViewCreated sends the
     * first request.
     */
    private lateinit var mPresenter: InviteUserPresenter

    var dataStr:MutableList<InUserEntity> = mutableListOf()
    var adapter:InviteAskUserRyAdapter?=null
    /**
     * Zero-based page index sent as pageNo; raised before each load-more and lowered again when
     * that load fails.
     */
    var pageNo:Int = 0
    /**
     * Set while a pull-to-refresh request is pending, so the list callback replaces the data
     * instead of appending to it.
     */
    var isRefresh:Boolean = false
    /**
     * Taken from the last list result; once true, further load-more requests only end the
     * adapter's loading.
     */
    var isEnd:Boolean = false
    var isFirst:Boolean = true
    /**
     * Cleared when an invitation is sent and set again by its result callback, so taps made while
     * a request is pending are ignored.
     */
    var canInvite:Boolean = true

    override fun getMPresenter(): InviteUserPresenter {
        return mPresenter
    }

    override fun initViews() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the page is attached to any other host.
        mContext = context as InviteAnswerKt
        mPresenter = InviteUserPresenter(this, mContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_inviteaskusers,
            null,
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        val inviteAnswerUsersRecyclerView = requireView().findViewById<RecyclerView>(R.id.inviteAnswerUsersRecyclerView)
        inviteAnswerUsersRecyclerView.layoutManager = manager

        adapter = InviteAskUserRyAdapter(mContext,this, R.layout.item_inviteuser,dataStr)
        inviteAnswerUsersRecyclerView.adapter = adapter
        // The adapter calls onLoadMoreRequested below as the list nears its end, with 20 as its
        // preload number.
        adapter!!.setOnLoadMoreListener(this,
            requireView().findViewById(R.id.inviteAnswerUsersRecyclerView)
        )
        adapter!!.setPreLoadNumber(20)
        val inviteAnswerUsersSwipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.inviteAnswerUsersSwipeRefreshLayout)
        inviteAnswerUsersSwipeRefreshLayout.setOnRefreshListener {
            val prevPageNo = pageNo
            pageNo = 0
            isRefresh = true
            sendData()
            // Keep the current page until the refresh succeeds.
            pageNo = prevPageNo
        }

        sendData()
    }

    //提交邀请
    fun sendInviteData(userId:String){
        if(!canInvite){
            return
        }

        canInvite = false

        val params = JSONObject()

        params.put("questionId", mContext.questionId)
        Log.d("InviteAskUsersFragment1","questionId->"+mContext.questionId)
        // The id is parsed as a number and truncated, so "57.0" is sent as "57"; an id that is not
        // numeric throws NumberFormatException.
        params.put("userId", userId.toDouble().toInt().toString())

        mPresenter.sendInvitationInsertSelectiveResult(params)
    }

    //获取用户列表
    fun sendData() {
        val params = JSONObject()

        // The page size comes from the application, so every page request asks for the same number
        // of rows.
        params.put("pageSize", BaseApplication.getInstance().pageSize)

        Log.d("InviteAskUsersFragment1","pageNo->"+pageNo)
        params.put("pageNo", pageNo)

        Log.d("InviteAskUsersFragment1","questionId->"+mContext.questionId)
        params.put("questionId",mContext.questionId)

        Log.d("InviteAskUsersFragment1","label->"+mContext.labelStr)
        params.put("label",mContext.labelStr)

        mPresenter.sendSelectUsersByQuestionAnswerLikedLabelResult(params)
    }

    override fun onLoadMoreRequested() {
        if(isEnd){
            adapter!!.loadMoreEnd()
        }else{
            pageNo++;
            sendData();
        }
    }

    override fun showSelectUsersByQuestionAnswerLikedLabelResult(
        flag: Boolean,
        end: Boolean,
        byQuestionAnswer: MutableList<InUserEntity>
    ) {
        isEnd = end
        isFirst = false

        // A refresh resets the index to 0 and swaps in the returned list, so the first page
        // replaces everything shown.
        if (isRefresh) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.inviteAnswerUsersSwipeRefreshLayout).isRefreshing = false
            isRefresh = false
            pageNo = 0

            // dataStr now points at the new list, so the invitation callback searches the rows
            // that are on screen.
            dataStr = byQuestionAnswer

            adapter!!.setNewData(dataStr)
            adapter!!.loadMoreComplete()
        } else if (!isRefresh) {
            // When the result is marked as the last page, its rows are not appended.
            if(end){
                adapter!!.loadMoreEnd()
            }else{
                adapter!!.loadMoreComplete()
                adapter!!.addData(byQuestionAnswer)
            }

            if(!flag){
                adapter!!.loadMoreFail()
            }
        }
    }

    override fun showInvitationInsertSelectiveResult(flag: Boolean, resultStr: Result) {
        canInvite = true
        if (flag) {
            // Marks the first row whose userId equals the adapter's inviteId as selected, then
            // redraws the whole list.
            for(ent in dataStr){
                if(adapter!!.inviteId == ent.userId){
                    ent.isSelect = true
                    break
                }
            }
            adapter!!.notifyDataSetChanged()
        } else {
            // On failure, the server's message is shown as a centered toast.
            ToastUtil.ToastCenter(mContext,resultStr.message)
        }
    }

    override fun showLoadErrorResult(flag: Boolean, resultStr: Result) {
        if (isRefresh) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.inviteAnswerUsersSwipeRefreshLayout).isRefreshing = false
            isRefresh = false
        } else if (!isRefresh) {
            // A failed load-more steps pageNo back, but never below 0, so the next attempt asks
            // for the same page again.
            adapter!!.loadMoreFail()
            if(pageNo>0){
                pageNo --
            }
        }
    }
}
