package com.pelvezo.knowledge.ktview.fragments.homeitemfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvezo.knowledge.ktview.adapters.home.HomeConcernRyAdapter
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.entity.TopicEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.contract.ConcernContract
import com.pelvezo.knowledge.mvp.presenter.ConcernPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

/**
 * Home page "关注": news of the questions and users the user follows, paged with pull-to-refresh
 * and load-more. While the user follows nothing, an empty state offers one user they may know,
 * with a follow button.
 */
class ConcernFragment : Fragment(), ConcernContract.view,
    BaseQuickAdapter.RequestLoadMoreListener {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: Context

    private lateinit var mPresenter: ConcernPresenter
    private var mRootView: View? = null
    private var concernAdapter: HomeConcernRyAdapter? = null
    private var dataStr: MutableList<QuestionEntity> = ArrayList()
    private var pageNo = 0
    private var isEnd = false
    private var refreshing = false
    private var firstLoad = true
    private var knowUser: InUserEntity? = null
    private var knowUserAttention = false

    override fun getMPresenter(): ConcernPresenter = mPresenter

    override fun initViews() {
    }

    /** Items on screen, ads included; the presenter compares their count with the total. */
    fun getDataStr(): MutableList<QuestionEntity> = dataStr

    fun isRefresh(): Boolean = refreshing

    fun isFirst(): Boolean = firstLoad

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mPresenter = ConcernPresenter(this, mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is kept, so the list survives the pager dropping and recreating the view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_concern, null)
        }
        (mRootView?.parent as? ViewGroup)?.removeView(mRootView)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (concernAdapter != null) {
            return
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.concernRecyclerView)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager
        concernAdapter = HomeConcernRyAdapter(mContext, R.layout.layout_concernitem, dataStr, this)
        recyclerView.adapter = concernAdapter
        concernAdapter!!.setOnLoadMoreListener(this, recyclerView)
        concernAdapter!!.setPreLoadNumber(10)
        view.findViewById<SwipeRefreshLayout>(R.id.concernSwipeRefreshLayout).setOnRefreshListener {
            val prevPageNo = pageNo
            pageNo = 0
            refreshing = true
            sendData()
            // Keep the current page until the refresh succeeds.
            pageNo = prevPageNo
        }
        view.findViewById<View>(R.id.concernUserLayout).setOnClickListener {
            knowUser?.let { TextViewContentUtils.toUserInfoKt(mContext, it.userId) }
        }
        view.findViewById<TextView>(R.id.concernUserAttentionBtn).setOnClickListener { btn ->
            val user = knowUser ?: return@setOnClickListener
            val json = JSONObject()
            json["userId"] = user.userId
            json["attentionType"] = "1"
            if (knowUserAttention) {
                mPresenter.sendAttentionDeleteAttentionParameter(json, btn)
            } else {
                mPresenter.sendAttentionInsertSelectiveParameter(json, btn)
            }
        }
        sendData()
    }

    private fun sendData() {
        val json = JSONObject()
        json["pageNo"] = pageNo
        json["pageSize"] = BaseApplication.getInstance().pageSize
        mPresenter.sendParameter(json, firstLoad)
    }

    private fun sendUserData() {
        val json = JSONObject()
        json["pageNo"] = 0
        json["pageSize"] = 1
        mPresenter.sendUserParameter(json)
    }

    /**
     * Store ads: records the click for the store before its page opens.
     */
    fun sendAdRecord(storeId: String) {
        val json = JSONObject()
        json["storeId"] = storeId
        json["token"] = BaseApplication.getInstance().token
        mPresenter.sendRecordAdShowParametert(json)
    }

    /**
     * View.VISIBLE while the user follows nothing (empty state with a suggested user), View.GONE
     * otherwise.
     */
    fun setLayoutVisibility(visibility: Int) {
        val root = view ?: return
        root.findViewById<View>(R.id.concernNoneLayout).visibility = visibility
        root.findViewById<View>(R.id.concernSwipeRefreshLayout).visibility =
            if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if (visibility == View.VISIBLE && knowUser == null) {
            sendUserData()
        }
    }

    override fun showResult(success: Boolean, haveMore: Boolean, result: List<QuestionEntity>) {
        // The flag is true once everything the server counts is on screen.
        isEnd = haveMore
        if (refreshing || firstLoad) {
            view?.findViewById<SwipeRefreshLayout>(R.id.concernSwipeRefreshLayout)?.isRefreshing = false
            refreshing = false
            firstLoad = false
            pageNo = 0
            dataStr = result.toMutableList()
            concernAdapter!!.setNewData(dataStr)
            if (isEnd) concernAdapter!!.loadMoreEnd() else concernAdapter!!.loadMoreComplete()
        } else {
            concernAdapter!!.addData(result)
            if (isEnd) concernAdapter!!.loadMoreEnd() else concernAdapter!!.loadMoreComplete()
        }
    }

    override fun showLoadErrorResult(success: Boolean, result: Result) {
        ToastUtil.ToastCenter(mContext, result.message)
        if (refreshing || firstLoad) {
            view?.findViewById<SwipeRefreshLayout>(R.id.concernSwipeRefreshLayout)?.isRefreshing = false
            refreshing = false
        } else {
            concernAdapter!!.loadMoreFail()
            // The failed page is asked for again on the next load-more.
            if (pageNo > 0) pageNo--
        }
    }

    override fun onLoadMoreRequested() {
        if (isEnd) {
            concernAdapter!!.loadMoreEnd()
            return
        }
        pageNo++
        sendData()
    }

    override fun showUserResult(success: Boolean, result: InUserEntity) {
        val root = view ?: return
        knowUser = result
        knowUserAttention = false
        root.findViewById<View>(R.id.concernUserLayout).visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.concernUserNameTv).text = result.nickName
        root.findViewById<TextView>(R.id.concernUserIdTv).text = result.identityType
        Glide.with(mContext).load(result.avatar)
            .apply(RequestOptionsUtils.requestOptions)
            .into(root.findViewById<ImageView>(R.id.concernUserImg))
        setAttentionText()
    }

    override fun showUserErrorResult(success: Boolean, result: Result) {
        view?.findViewById<View>(R.id.concernUserLayout)?.visibility = View.GONE
    }

    override fun showAttentionInsertSelectiveResult(success: Boolean, result: Result) {
        if (!success) {
            ToastUtil.ToastCenter(mContext, result.message)
            return
        }
        knowUserAttention = true
        setAttentionText()
        // Following someone fills the news list: load it again from the first page.
        pageNo = 0
        refreshing = true
        sendData()
    }

    override fun showAttentionDeleteAttentionResult(success: Boolean, result: Result) {
        if (!success) {
            ToastUtil.ToastCenter(mContext, result.message)
            return
        }
        knowUserAttention = false
        setAttentionText()
    }

    private fun setAttentionText() {
        view?.findViewById<TextView>(R.id.concernUserAttentionBtn)?.text =
            if (knowUserAttention) "已关注" else "关注"
    }

    // The presenter asks for no ads on this page.
    override fun showAdResult(list: List<TopicEntity>) {
    }

    override fun showSelectAdDetailByAdIdResult(result: String) {
    }
}
