/*
 * Shows another user's profile header and a paged list of the questions that user answered, and
 * lets the viewer follow or unfollow them. onCreate reads userId from the intent, builds the sort
 * selector and list, then asks UserInfoPresenter for the profile and the first page of answers.
 * The presenter reports back through showResult, showMyAnswerResult and the two attention
 * callbacks. The fields pageNo, isRefresh, isEnd, orderStr and dataList are shared by the refresh,
 * load-more and sort handlers to decide whether a page replaces or extends the list. setadapter
 * must run before any answer request, since every callback dereferences adapter with !!.
 */
package com.pelvezo.knowledge.ktview.kt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.myqa.MyQAAnswerRyAdapter
import com.pelvezo.knowledge.ktview.entity.info.UserInfoEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.mvp.contract.MyQAContract
import com.pelvezo.knowledge.mvp.presenter.UserInfoPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.pelvezo.knowledge.views.XCDropDownListView.SelecotItemClickInterface
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_userinfo.*

class UserInfoKt : BaseKt(), MyQAContract.view {
    private val mPresenter= UserInfoPresenter(this, this)
    override fun getMPresenter(): UserInfoPresenter {
        return mPresenter
    }
    override fun getLayoutId(): Int {
        return R.layout.kt_userinfo
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arrayList = ArrayList<String>()
        arrayList.add("按点赞数排序")
        arrayList.add("按时间排序")
        arrayList.add("按评论排序")
        // The listener is attached before the items are set, so a selection maps through
        // selectorListener from the start.
        userInfoSelector.addListener(selectorListener)
        userInfoSelector.setItemsData(arrayList)
        addListener()
        setadapter()
        userId =intent.getStringExtra("userId")
        Log.d("UserInfoKt1","userId->$userId")
        if (!StringUtils.isNUll(userId)) {//查询个人信息
            getMPresenter().selectUserDetail(JSONObject().apply {
                // The profile request sends userId as a number, e.g. "12.0" becomes 12, while
                // sendAnswerData sends the raw string.
                put("userId", userId.toDouble().toInt())
            })
        }
        // This request is sent even when userId is empty; only the profile request is guarded.
        sendAnswerData()
    }
    override fun initViews() {

    }
    fun addListener() {
        userInfoBackBtn.setOnClickListener { finish() }
        // The intent carries userId as read when the button is clicked.
        userInfoAttentionTv.setOnClickListener { startActivity(Intent(this, ConcernUserKt::class.java).putExtra("userId", userId)) }
        userInfoIdentifyBtn.setOnClickListener {
            if (StringUtils.isNUll(userId)) {
                return@setOnClickListener
            }
            val jsonObject = JSONObject()
            jsonObject["userId"] = userId
            jsonObject["attentionType"] = "1"
            // isAttention only chooses which request to send; the flag and the button style change
            // in the result callbacks, and only on success.
            if (isAttention) {
                getMPresenter().sendAttentionDeleteAttentionParameter(jsonObject, userInfoIdentifyBtn)
            } else if (!isAttention) {
                getMPresenter().sendAttentionInsertSelectiveParameter(jsonObject, userInfoIdentifyBtn)
            }
        }
    }
    fun setadapter() {
        val vertical = LinearLayoutManager(this).apply {
            orientation= LinearLayoutManager.VERTICAL
        }
        userInfoRecyclerView.layoutManager=vertical
        adapter= MyQAAnswerRyAdapter(this, R.layout.layout_myqa_answeritem,dataList)

        userInfoRecyclerView.adapter=adapter
        adapter!!.addData(dataList)
        adapter!!.setOnLoadMoreListener(myQAAnswerLoadListener, userInfoRecyclerView)
        /*预加载 当剩余数据还可以显示几条时触发更多加载*/
        adapter!!.setPreLoadNumber(20)
        userInfoSwipeRefreshLayout.setOnRefreshListener {
            // Going back to page 0 with isRefresh set makes showMyAnswerResult replace the list
            // instead of appending to it.
            pageNo = 0
            isRefresh = true //下拉刷新
            sendAnswerData()
        }
    }
    fun sendAnswerData() {
        getMPresenter().selectMyAnswerQuestion(JSONObject().apply {
            // Each request carries the current page, sort key and user, so paging, refresh and
            // sorting all share this one call.
            put("pageSize", BaseApplication.getInstance().pageSize)
            put("pageNo", pageNo)
            put("orderBy", orderStr)
            put("userId", userId)
        })
    }
    override fun  showResult(b:Boolean, isEnd:Boolean, result:UserInfoEntity ) {
        Glide.with(this).load(result.avatar).apply(RequestOptionsUtils.requestOptions).into(userInfoImgTv)
        userInfoNameTv.text = result.nickName
        // An empty introduction leaves the text view and introduceStr as they were.
        if (!StringUtils.isNUll(result.introduce)) {
            introduceStr = result.introduce
            userInfoIntroduceTv.text = introduceStr
        }
        userInfoIdentifyTv.text = "个人认证：" + result.identityType
        Glide.with(this).load(LevelUtils.getPic(result.level)).into(userInfoLevelImg)
        // The server's follow state seeds the toggle used by the follow button.
        isAttention = result.isAttentionUser
        setConcernTv()
        userInfoAttentionTv.text = "${result.attentionByUserNums}" + "关注者"
        userInfoLikeTv.text = "${result.likeNums}" + "赞"
    }
    // The button style is derived from isAttention alone, so it is called after every change to
    // that flag.
    private fun setConcernTv() {
        if (isAttention) {
            userInfoIdentifyBtn.text = "已关注"
            userInfoIdentifyBtn.setTextColor(resources.getColor(R.color.colorWhiteTv))
            userInfoIdentifyBtn.background = resources.getDrawable(R.drawable.lightgreentvbg)
        } else if (!isAttention) {
            userInfoIdentifyBtn.text = "关注ta"
            userInfoIdentifyBtn.setTextColor(resources.getColor(R.color.topLayoutColor))
            userInfoIdentifyBtn.background = resources.getDrawable(R.drawable.whitetvbg)
        }
    }
    override fun showMyQuestionResult(bool: Boolean, isEnd: Boolean, result: MutableList<QuestionEntity>) {}
    override fun showMyAnswerResult(bool: Boolean, isEnd: Boolean, result: MutableList<QuestionEntity>) {
        // The load-more listener reads this to stop requesting once the server reports the last
        // page.
        this.isEnd = isEnd
        // A refresh swaps in the new list whatever the success flag says.
        if (isRefresh) {
            userInfoSwipeRefreshLayout.isRefreshing = false
            isRefresh = false
            dataList=result
            adapter!!.setNewData(dataList)
            adapter!!.loadMoreComplete()
        } else if (!isRefresh) {
            if (isEnd) {
                adapter!!.loadMoreEnd()
            } else {
                adapter!!.loadMoreComplete()
            }
            if (!bool) {
                // This undoes the increment made by the load-more listener, so the next attempt
                // asks for the same page, e.g. 3 back to 2.
                pageNo--
                adapter!!.loadMoreFail()
                return
            }
            adapter!!.addData(result)
        }
        // The count is the number of items loaded so far across all pages, not a server total.
        userInfoNumTV.text="共"+adapter!!.dataList.size+"个"
    }
    override fun showMyFavoritesAnswerResult(
        b: Boolean,
        isEnd: Boolean,
        result: MutableList<QuestionEntity>
    ) {
    }

    override fun showLatelyHistoryResult(num: Int) {
    }

    // On failure the server message is shown and the follow state stays unchanged.
    override fun showAttentionDeleteAttentionResult(bool: Boolean, result: Result) {
        if (!bool) {
            ToastUtil.ToastCenter(this, result.message)
        } else {
            isAttention = false
            setConcernTv()
        }
    }

    override fun showAttentionInsertSelectiveResult(
        bool: Boolean,
        result: Result
    ) {
        if (!bool) {
            ToastUtil.ToastCenter(this, result.message)
        } else {
            isAttention = true
            setConcernTv()
        }
    }

    override fun showProgressDialog() {
        // Each of these three overrides uses the default body from MyQAContract.view, not one
        // inherited from BaseKt.
        super<MyQAContract.view>.showProgressDialog()
    }

    override fun dismissProgressDialog() {
        super<MyQAContract.view>.dismissProgressDialog()
    }

    override fun showToast(text: String, context: Context, i: Int) {
        super<MyQAContract.view>.showToast(text, context, i)
    }
    var pageNo=0//页码
    var dataList:MutableList<QuestionEntity> = ArrayList()//结果集
    @JvmName("dataListOf") fun getDataList() = dataList // getter form called by UserInfoPresenter
    var adapter: MyQAAnswerRyAdapter?=null//滚动列表
    var isEnd=false//是否结束加载
    var isRefresh=false//是否刷新
    var introduceStr = ""

    var isAttention: Boolean = false
    var orderStr = "likeNumOrder"
    @get:JvmName("getUserId_2")
    var userId: String = ""
    /**
     * 加载更多监听
     */
    var myQAAnswerLoadListener: RequestLoadMoreListener =
        RequestLoadMoreListener {
            // Once the last page has arrived, further scroll triggers only end the load-more
            // footer and send nothing.
            if (isEnd) {//如果结束加载更多
                adapter!!.loadMoreEnd()
                return@RequestLoadMoreListener
            }
            // The page number is raised before the request is sent; a failed result lowers it
            // again.
            pageNo++
            sendAnswerData()
        }
    /**
     * 下拉选择
     */
    var selectorListener: SelecotItemClickInterface =
        object: SelecotItemClickInterface{
            override fun setPostion(position: Int) {
                // The position indexes the order keys in BaseApplication, which become orderStr.
                val content = BaseApplication.getInstance().orderList[position]
                // Choosing the current sort again does nothing.
                if (content == orderStr) {
                    return
                }
                if (StringUtils.isNUll(userId)) { return }
                // A new sort starts again at page 0 with an emptied list; isRefresh stays false,
                // so the result is appended to the cleared list.
                pageNo = 0
                adapter!!.loadMoreComplete()
                orderStr = content
                dataList.clear()
                adapter!!.setNewData(dataList)
                sendAnswerData()
            }
        }
}
