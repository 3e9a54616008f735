/*
 * Lists users who can be invited to answer a question, loads them page by page through the
 * presenter, and lets the user invite one user at a time or share a link to the question. The host
 * must be an InviteAnswerKt, which supplies the question's id, name, detail, image and owner id.
 * sendData sends a request with the current pageNo. The result callbacks check isRefresh to decide
 * whether a response replaces the list after a pull-to-refresh or is added after a load-more.
 * canInvite allows only one invitation in flight, and its result marks the invited user in
 * dataStr.
 */
package com.pelvezo.knowledge.ktview.fragments.inviteanswer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import java.net.URLEncoder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.adapters.inviteanswer.InviteAskFriendRyAdapter
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.kt.InviteAnswerKt
import com.pelvezo.knowledge.mvp.contract.InviteFriendContract
import com.pelvezo.knowledge.mvp.presenter.InviteFriendPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import com.cydavan.mall.util.DictManager
import com.cydavan.mall.util.ShareUtils

class InviteAskFriendFragment : Fragment(), InviteFriendContract.view, BaseQuickAdapter.RequestLoadMoreListener {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: InviteAnswerKt
    /**
     * Built in onAttach, so it exists before any view callback calls sendData.
     */
    private lateinit var mPresenter: InviteFriendPresenter
    override fun getMPresenter() = mPresenter

    // 显示没有更多提示
    var isEnd = false
    // 是否刷新
    var isRefresh = false;
    // 页码
    var pageNo: Int = 0
    // 邀请适配器
    var adapter: InviteAskFriendRyAdapter? = null
    // 用户信息列表
    var dataStr: MutableList<InUserEntity> = mutableListOf()
    // 是否能邀请
    var canInvite = true;
    // 是否首次加载数据
    var isFirst = true

    /**
     * The cast throws ClassCastException for any other host, so this fragment can only be placed
     * in an InviteAnswerKt.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as InviteAnswerKt
        mPresenter = InviteFriendPresenter(this, mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_inviteaskfriends, null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //这里 用于 简化 线性列表的 设置 参数写法
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL


        requireView().findViewById<RecyclerView>(R.id.inviteAnswerfriendsRecyclerView)
                .layoutManager = linearLayoutManager
        // The adapter gets dataStr itself, so showInvitationInsertSelectiveResult marks the list
        // on screen until a refresh assigns a new one.
        adapter = InviteAskFriendRyAdapter(mContext, this, R.layout.item_inviteuser, dataStr)
        requireView().findViewById<RecyclerView>(R.id.inviteAnswerfriendsRecyclerView)
                .adapter = adapter
        adapter!!.setOnLoadMoreListener(this, requireView().findViewById(R.id.inviteAnswerfriendsRecyclerView))
        // The adapter asks for the next page once the list is scrolled to within 20 items of its
        // end.
        adapter!!.setPreLoadNumber(20)
        /**
         * 刷新事件，重置数据
         */
        requireView().findViewById<SwipeRefreshLayout>(R.id.inviteAnswerfriendsSwipeRefreshLayout)
                .setOnRefreshListener {  // 下拉刷新
                    // sendData copies pageNo into the request at once, so the request asks for
                    // page 0 even though the old value is put back right after. pageNo only
                    // becomes 0 when the refresh response arrives, and an error keeps the old
                    // page.
                    val prevPageNo = pageNo
                    pageNo = 0
                    isRefresh = true
                    sendData()
                    // Keep the current page until the refresh succeeds.
                    pageNo = prevPageNo
                }
        /**
         *  分享邀请
         */
        val dataUrl: String = DictManager.getShareUrl() +
                "/invite-answers?questionId=${mContext.getQuestionId()}" +
                "&questionName=${URLEncoder.encode("${mContext.getQuestionName()}", "UTF-8")}" +
                "&userId=${mContext.getQuestionUserId()}" //  分享界面的链接
        // The link is built once here. Only the question name is URL-encoded as UTF-8; the
        // question id and user id go in as they are.
        requireView().findViewById<LinearLayout>(R.id.inviteQQBtn).setOnClickListener {
            ShareUtils.share(QQ.NAME, mContext.getQuestionName(), mContext.getQuestionDetail(), dataUrl, mContext.getQuestionImg())
        }
        requireView().findViewById<LinearLayout>(R.id.inviteQZoneBtn).setOnClickListener {
            ShareUtils.share(QZone.NAME, mContext.getQuestionName(), mContext.getQuestionDetail(), dataUrl, mContext.getQuestionImg())
        }
        requireView().findViewById<LinearLayout>(R.id.inviteWechatBtn).setOnClickListener {
            ShareUtils.share(Wechat.NAME, mContext.getQuestionName(), mContext.getQuestionDetail(), dataUrl, mContext.getQuestionImg())
        }
        requireView().findViewById<LinearLayout>(R.id.inviteWechatMomentsBtn).setOnClickListener {
            ShareUtils.share(WechatMoments.NAME, mContext.getQuestionName(), mContext.getQuestionDetail(), dataUrl, mContext.getQuestionImg())
        }
        requireView().findViewById<LinearLayout>(R.id.inviteSinaWeiboBtn).setOnClickListener {
            // Weibo is the only target that replaces the question detail with its own invitation
            // text.
            val text:String = "您的好友邀请您回答：【${mContext.getQuestionName()}】（分享自#示例应用#）"
            ShareUtils.share(SinaWeibo.NAME, mContext.getQuestionName(), text , dataUrl, mContext.getQuestionImg())
        }
    }

    override fun initViews() {

    }

    /**
     * 发送邀请信息
     */
    fun sendInviteData(userId: String) {
        // canInvite stays false until showInvitationInsertSelectiveResult, so taps during a
        // pending invitation are dropped.
        if (!canInvite) {
            return
        }
        canInvite = false
        val jsonObject: JSONObject = JSONObject()
        jsonObject.put("questionId", mContext.getQuestionId())
        // The id is parsed through Double, so "12.0" is sent as "12"; a non-numeric id throws
        // NumberFormatException.
        jsonObject.put("userId", userId.toDouble().toInt().toString())
        mPresenter.sendInvitationInsertSelectiveResult(jsonObject)
    }

    /**
     *  发送网络请求，获取数据列表
     */
    fun sendData() {
        val jsonObject: JSONObject = JSONObject()
        jsonObject.put("pageSize", BaseApplication.getInstance().pageSize)
        jsonObject.put("pageNo", pageNo)
        jsonObject.put("questionId", mContext.getQuestionId())
        mPresenter.sendSelectAttentionUserByUserExtInvitationResult(jsonObject)
    }

    /**
     * Once isEnd is set, further requests only show the end footer. Otherwise the page is advanced
     * first, and showLoadErrorResult steps it back if the request fails.
     */
    override fun onLoadMoreRequested() {
        if (isEnd) {
            adapter!!.loadMoreEnd()
        } else {
            pageNo++
            sendData()
        }
    }

    /**
     * If a load-more for page 3 fails, pageNo drops back to 2, so the next load-more asks for page
     * 3 again; pageNo never goes below 0. A failed refresh only stops the spinner.
     */
    override fun showLoadErrorResult(b: Boolean, result: Result) {
        ToastUtil.ToastCenter(mContext, result.message)
        isFirst = false
        if (isRefresh) { // 下拉刷新
            val trefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.inviteAnswerfriendsSwipeRefreshLayout)
            trefresh.isRefreshing = false
            isRefresh = false;
        } else if (!isRefresh) { // 上拉加载
            adapter!!.loadMoreFail()
            if (pageNo > 0) {
                pageNo--
            }
        }
    }

    /**
     * 邀请返回结果，标记已邀请的用户
     */
    override fun showInvitationInsertSelectiveResult(b: Boolean, result: Result) {
        // Unlocked before the success check, so a failed invitation can be retried.
        canInvite = true
        if (!b) {
            ToastUtil.ToastCenter(mContext, result.message)
            return
        }
        // Only the first user whose userId equals adapter.inviteId is marked, and then the whole
        // list is redrawn.
        for (entity in dataStr) {
            if (adapter!!.inviteId.equals(entity.userId)) {
                entity.isSelect = true
                break
            }
        }
        adapter!!.notifyDataSetChanged()

    }

    override fun showSelectAttentionUserByUserExtInvitationResult(b: Boolean, end: Boolean, result: MutableList<InUserEntity>) {
        isEnd = end
        isFirst = false
        if (isRefresh) { // 下拉刷新
            val trefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.inviteAnswerfriendsSwipeRefreshLayout)
            trefresh.isRefreshing = false
            isRefresh = false;
            // A refresh resets pageNo to 0 and replaces dataStr, so later invitation marks land on
            // the list being shown.
            pageNo = 0
            dataStr = result
            adapter!!.setNewData(dataStr)
            adapter!!.loadMoreComplete()
        } else if (!isRefresh) { // 上拉加载
            if (end) {
                adapter!!.loadMoreEnd()
            } else {
                adapter!!.loadMoreComplete()
                adapter!!.addData(result)
            }
            // A false b marks the load as failed after the branch above has already run.
            if (!b) {
                adapter!!.loadMoreFail()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // isFirst stays true until the first response or error arrives, so every resume before
        // then sends another request.
        if (isFirst) {
            sendData()
        }
    }
}
