package com.pelvezo.knowledge.ktview.kt.interest

import android.content.Context
import android.os.Bundle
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvezo.knowledge.ktview.adapters.UserRyAdapter
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.mvp.contract.InterestKnowContract
import com.pelvezo.knowledge.mvp.presenter.InterestKnowPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.utils.interfaceutils.ClickBackInterface
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R

/**
 * Second page of InterestOrKonwUserKt: people the user may know, paged with pull-to-refresh and
 * load-more; the user picks some (or all) and follows them in one request.
 */
class InterestKnowFragment : Fragment(), InterestKnowContract.view,
    BaseQuickAdapter.RequestLoadMoreListener {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: InterestOrKonwUserKt

    /** Built on attach, once mContext is set. */
    private lateinit var mPresenter: InterestKnowPresenter
    private var inKnowRyAdapter: UserRyAdapter? = null

    /** Zero-based page index; the presenter reads it to tell the last page. */
    var pageNo = 0

    /** Users on screen; the presenter compares their count with the server total. */
    var inKnowData: MutableList<InUserEntity> = ArrayList()
    var isRefresh = false
    private var isEnd = false
    private var allCheck = false

    /** Follow type sent with every chosen user. */
    private val interestKnowType = "1"

    private val mInterface: ClickBackInterface = object : ClickBackInterface {
        override fun setBoolean(b: Boolean) {
            allCheck = inKnowRyAdapter!!.selectList.size >= inKnowData.size && inKnowData.isNotEmpty()
            setInKnowCheckLayoutBg()
            bottomLayout().background = mContext.resources.getDrawable(
                if (b) R.drawable.submitbtnbg else R.drawable.nextstepbg
            )
        }
    }

    override fun getMPresenter(): InterestKnowPresenter = mPresenter

    override fun initViews() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as InterestOrKonwUserKt
        mPresenter = InterestKnowPresenter(this, mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_interestknow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.inKnowRecyclerView)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = manager
        inKnowRyAdapter = UserRyAdapter(mContext, mInterface, R.layout.layout_useritem, inKnowData)
        recyclerView.adapter = inKnowRyAdapter
        inKnowRyAdapter!!.setOnLoadMoreListener(this, recyclerView)
        inKnowRyAdapter!!.setPreLoadNumber(20)
        view.findViewById<SwipeRefreshLayout>(R.id.inKnowSwipeRefreshLayout).setOnRefreshListener {
            val prevPageNo = pageNo
            pageNo = 0
            isRefresh = true
            sendData()
            // Keep the current page until the refresh succeeds.
            pageNo = prevPageNo
        }
        bottomLayout().setOnClickListener {
            val arrayData: MutableList<JSONObject> = ArrayList()
            for (user in inKnowRyAdapter!!.selectList) {
                val json = JSONObject()
                json["attentionType"] = interestKnowType
                json["userId"] = user.userId
                arrayData.add(json)
            }
            if (arrayData.isNotEmpty()) {
                mPresenter.sendInsertSelectiveParameter(arrayData, bottomLayout())
            }
        }
        view.findViewById<LinearLayout>(R.id.inKnowCheckLayout).setOnClickListener {
            allCheck = !allCheck
            inKnowRyAdapter!!.selectList.clear()
            for (user in inKnowData) {
                user.isSelect = allCheck
            }
            if (allCheck) {
                inKnowRyAdapter!!.selectList.addAll(inKnowData)
            }
            setInKnowCheckLayoutBg()
            inKnowRyAdapter!!.notifyDataSetChanged()
        }
        view.findViewById<RelativeLayout>(R.id.inKnowNoneLayout).setOnClickListener { sendData() }
        sendData()
    }

    private fun bottomLayout(): RelativeLayout = requireView().findViewById(R.id.inKnowBottomLayout)

    private fun sendData() {
        val json = JSONObject()
        json["pageSize"] = BaseApplication.getInstance().pageSize
        json["pageNo"] = pageNo
        mPresenter.sendUserParameter(json)
    }

    private fun setInKnowCheckLayoutBg() {
        val view = view ?: return
        view.findViewById<ImageView>(R.id.inKnowCheckImg).background = mContext.resources.getDrawable(
            if (allCheck) R.mipmap.icon_inuserscb else R.mipmap.icon_inuserncb
        )
        view.findViewById<RelativeLayout>(R.id.inKnowBottomLayout).background = mContext.resources.getDrawable(
            if (inKnowRyAdapter!!.selectList.isNotEmpty()) R.drawable.submitbtnbg else R.drawable.nextstepbg
        )
    }

    private fun setInKnowNoneLayoutStatus() {
        val view = view ?: return
        val hasData = inKnowData.isNotEmpty()
        view.findViewById<RelativeLayout>(R.id.inKnowNoneLayout).visibility = if (hasData) View.GONE else View.VISIBLE
        view.findViewById<SwipeRefreshLayout>(R.id.inKnowSwipeRefreshLayout).visibility = if (hasData) View.VISIBLE else View.GONE
        view.findViewById<RelativeLayout>(R.id.inKnowBottom).visibility = if (hasData) View.VISIBLE else View.GONE
    }

    override fun showUserResult(bool: Boolean, isEnd: Boolean, result: List<InUserEntity>) {
        this.isEnd = isEnd
        if (isRefresh) {
            view?.findViewById<SwipeRefreshLayout>(R.id.inKnowSwipeRefreshLayout)?.isRefreshing = false
            isRefresh = false
            pageNo = 0
            inKnowData = result.toMutableList()
            inKnowRyAdapter!!.selectList.clear()
            allCheck = false
            inKnowRyAdapter!!.setNewData(inKnowData)
            inKnowRyAdapter!!.loadMoreComplete()
        } else if (isEnd) {
            inKnowRyAdapter!!.addData(result)
            inKnowRyAdapter!!.loadMoreEnd()
        } else {
            inKnowRyAdapter!!.addData(result)
            inKnowRyAdapter!!.loadMoreComplete()
        }
        setInKnowCheckLayoutBg()
        setInKnowNoneLayoutStatus()
    }

    override fun showLoadErrorResult(bool: Boolean, result: Result) {
        setInKnowNoneLayoutStatus()
        ToastUtil.ToastCenter(mContext, result.message)
        if (isRefresh) {
            view?.findViewById<SwipeRefreshLayout>(R.id.inKnowSwipeRefreshLayout)?.isRefreshing = false
            isRefresh = false
        } else {
            inKnowRyAdapter!!.loadMoreFail()
            if (pageNo > 0) pageNo--
        }
    }

    /**
     * After a successful follow, the chosen users drop out of the suggestions: the list loads
     * again from the first page.
     */
    override fun showInsertTopicResult(bool: Boolean, result: Result) {
        ToastUtil.ToastCenter(mContext, result.message)
        if (bool) {
            inKnowRyAdapter!!.selectList.clear()
            pageNo = 0
            isRefresh = true
            sendData()
        }
    }

    override fun onLoadMoreRequested() {
        if (isEnd) {
            inKnowRyAdapter!!.loadMoreEnd()
            return
        }
        pageNo++
        sendData()
    }
}
