/*
 * Shows one question with its content blocks, asker, reward and a paged, sortable list of answers,
 * and sends the user on to answer, invite, modify, raise the reward, report or share. On create,
 * if either stored key is empty it first runs a chain through the presenter (RSA request, key
 * upload, login) whose last callback calls getQuestionData; otherwise it calls getQuestionData at
 * once. getQuestionData resolves the ids, sets up the list and listeners and requests the details,
 * and showResult then fills the header and requests the first answer page. The paging state
 * (pageNo, isEnd, isRefresh, orderStr) and dataStr are shared by the load-more listener, the sort
 * selector, the refresh gesture and the answer callback. After details arrive, a delayed message
 * records interest unless the screen pauses first.
 */
package com.pelvezo.knowledge.ktview.kt.questions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.QuestionDetailsRyAdapter
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionDetailsEntity
import com.pelvezo.knowledge.ktview.kt.InviteAnswerKt
import com.pelvezo.knowledge.ktview.kt.PictureKt
import com.pelvezo.knowledge.ktview.kt.VideoPlayKt
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt
import com.pelvezo.knowledge.ktview.kt.answer.AnswerQuestionKt
import com.pelvezo.knowledge.ktview.kt.cash.ChangeOfferKt
import com.pelvezo.knowledge.mvp.contract.QuestionDetailsContract
import com.pelvezo.knowledge.mvp.presenter.QuestionDetailsPresenter
import com.pelvezo.knowledge.net.NetBeen.LoginEntity
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.RSAUtils
import com.pelvezo.knowledge.utils.DialogUtils
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.pelvezo.knowledge.views.XCDropDownListView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import com.cydavan.mall.util.DictManager

import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.net.URLEncoder

/**
 * Acts as the view of QuestionDetailsContract: every request goes out through mPresenter and each
 * reply comes back through one of the show* overrides.
 */
class QuestionsDetailsKt : BaseKt(), QuestionDetailsContract.view{
    var isAnonymous: String = ""//是否匿名提问
    /**
     * Set to this in onCreate and force-unwrapped as the adapter context in getQuestionData, so
     * getQuestionData must not run before onCreate.
     */
    var activity: QuestionsDetailsKt? = null
    var dataStr: MutableList<AnswerEntity> = mutableListOf()
    var adapter: QuestionDetailsRyAdapter? = null
    /**
     * Copied from the last successful answer-page reply; once true, the load-more listener stops
     * asking for pages.
     */
    var isEnd = false
    /**
     * True only from a swipe refresh until the reply that ends it (an answer page, a failed answer
     * page or a details error); it decides whether the next answer page replaces the list or
     * extends it.
     */
    var isRefresh = false
    /**
     * Mirrors the server's follow state; the concern button sends a delete when it is true and an
     * insert when it is false.
     */
    var isAttention = false
    var questionName: String = ""
    var questionId: String = ""// 问题id
    var rewardType: String = ""//悬赏类型
    var moneyReward: String = ""//悬赏金额
    /**
     * Zero-based answer page: incremented before a load-more request, reset to 0 by refresh, sort
     * change and a new answer, and stepped back after a failed load-more.
     */
    var pageNo = 0
    var isMe = false// 是否是自己发的问题
    var orderStr: String = "likeNumOrder"//排序方式
    var unreadAnswer = false //是否有未读回答
    var isAcceptAnswer = false //是否已经采纳答案

    /**
     * These three values feed the share dialog and the invite screen; questionImg keeps the first
     * image found in the details.
     */
    var questionDetail: String = ""
    var questionImg : String = ""
    var questionUserId: String = ""

    /**
     * Request codes that onActivityResult uses to choose between reloading the answers and
     * reloading the details.
     */
    private val code_modifyAsk: Int = 23
    private val code_Answer: Int = 24
    private val code_offer: Int = 25
    /**
     * Report reasons handed to the share dialog; the list stays empty until
     * showDictListByDictTypeResult succeeds.
     */
    var dictListByDictTypeList : List<DictListByDictTypeEntity> = mutableListOf()//字典数据
    private val mPresenter: QuestionDetailsPresenter = QuestionDetailsPresenter(this, this)
    override fun getMPresenter() = mPresenter
    /**
     * The chosen row index is looked up in the application's orderList, so the drop-down labels
     * added in getQuestionData have to be in the same order as that list.
     */
    var selectorListener: XCDropDownListView.SelecotItemClickInterface = object : XCDropDownListView.SelecotItemClickInterface {
        override fun setPostion(pos: Int) {
            var item = BaseApplication.getInstance().orderList[pos]
            // Picking the order already in use does nothing, so no duplicate request is sent.
            if (item.equals(orderStr)) {
                return
            }
            // Ignored until the question id is known, since the answer request carries it.
            if (StringUtils.isNUll(questionId)) {
                return
            }
            // Resets paging, closes any load-more state and empties the list before page 0 is
            // requested in the new order.
            pageNo = 0
            adapter!!.loadMoreComplete()
            orderStr = item
            dataStr.clear()
            adapter!!.setNewData(dataStr)
            sendCommentData()
        }
    }
    //10秒后 发送一次感兴趣请求
    var handler : Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var json = JSONObject()
            json["questionId"] = questionId
            mPresenter.sendRecordUserInterestQuestionTypeParameter(json)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        // When either key is missing, sendRSAParameter starts the chain showRSAResult,
        // sendKeyData, showKeyResult, login, showLoginResult, and only that last step calls
        // getQuestionData; a failed step stops the chain before anything loads.
        if(StringUtils.isNUll(BaseApplication.getInstance().serverPublicKey)
            || StringUtils.isNUll(BaseApplication.getInstance().clientEncryptPublicKey)){//第一步
            var json = JSONObject()
            mPresenter.sendRSAParameter(json)
        }else {
            getQuestionData()
        }
    }
    override fun getLayoutId(): Int =
        R.layout.kt_questionsdetails

    override fun initViews() {

    }

    private fun getQuestionData() {
        unreadAnswer = intent.getBooleanExtra("unreadAnswer",false)
        if (intent.getStringExtra("questionId") != null) {
            // Extras are read first; a deep-link URI, when present, overrides both ids. A
            // parameter missing from the URI keeps the value from the extras.
            questionId = intent.getStringExtra("questionId")
        }
        if (intent.getStringExtra("userId") != null) {
            questionUserId = intent.getStringExtra("userId")
        }
        if (intent.dataString != null) {
            val u = Uri.parse(intent.dataString)
            questionId = u.getQueryParameter("questionId") ?: questionId
            questionUserId =  u.getQueryParameter("userId") ?: questionUserId
        }
        Log.d("QuestionsDetailsKt1", "questionId->$questionId")
        Log.d("QuestionsDetailsKt1", "userId->$questionUserId")
        Log.d("QuestionsDetailsKt1", "MyApplication.userId->" + BaseApplication.getInstance().userId)
        // The owner check runs only when both the asker id and the logged-in id are known.
        if (!StringUtils.isNUll(questionUserId) && !StringUtils.isNUll(BaseApplication.getInstance().userId)) {

            // The stored id may be a numeric string with a fraction, so it is normalised: "123.0"
            // becomes 123.0, then 123, then "123", which can then equal questionUserId.
            val userId = BaseApplication.getInstance().userId.toDouble().toInt().toString()
            if (userId.equals(questionUserId)) {
                // Owner view: the modify bar is shown and the answer and follow controls are
                // hidden; showResult may hide the modify bar again once an answer has been
                // adopted.
                isMe = true
                (findViewById<View>(R.id.quesdModifyQuestionLayout) as RelativeLayout).visibility = View.VISIBLE

                (findViewById<View>(R.id.questionDetailsAnswerBtn) as RelativeLayout).visibility = View.GONE//回答问题（自己不可以回答自己）
                (findViewById<View>(R.id.questionDetailsConcernBtn) as RelativeLayout).visibility = View.GONE//关注问题
                findViewById<TextView>(R.id.quesdAnswerBtn).visibility = View.GONE//回答问题
            }
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.quesdRecyclerView).layoutManager = layoutManager
        // The adapter is built on dataStr, so clearing dataStr and calling setNewData empties what
        // is shown.
        adapter = QuestionDetailsRyAdapter(activity!!, R.layout.layout_questionsdetailsitem, dataStr)
        findViewById<RecyclerView>(R.id.quesdRecyclerView).adapter = adapter
        // Load-more is tied to this RecyclerView through the loadMore listener;
        // setPreLoadNumber(20) asks the adapter to request the next page before the last row is
        // reached.
        adapter!!.setOnLoadMoreListener(loadMore, findViewById(R.id.quesdRecyclerView))
        adapter!!.setPreLoadNumber(20)
        (findViewById<View>(R.id.quesdSwipeRefreshLayout) as SwipeRefreshLayout).setOnRefreshListener {
            // A swipe resets paging and sets the refresh flag, so the next answer page replaces
            // the list instead of being appended.
            pageNo = 0
            isRefresh = true
            // The details' answer requests the answers (showResult).
            sendDetailsData()
        }

        // Labels for the sort drop-down; the index of the chosen label is what selectorListener
        // receives.
        val dropDownListView = ArrayList<String>()
        dropDownListView.add("按点赞数排序")
        dropDownListView.add("按时间排序")
        dropDownListView.add("按评论排序")
        findViewById<XCDropDownListView>(R.id.quesdSelector).addListener(selectorListener)
        findViewById<XCDropDownListView>(R.id.quesdSelector).setItemsData(dropDownListView)

        // Listeners and the two requests come last, after the ids are resolved, because the
        // details request and most click handlers use questionId.
        addListener()
        sendDetailsData()
        sendDictListByDictTypeData()
    }

    /**
     * Sends the userCode and token passed by the launching intent; it is reached only from
     * showKeyResult at the end of the key chain.
     */
    private fun login() {//登录
        var json = JSONObject()
        json["userCode"] = intent.getStringExtra("userCode")
        json["token"] = intent.getStringExtra("token")
        mPresenter.sendLoginParameter(json)
    }
    fun addListener() {
        findViewById<ImageView>(R.id.quesdBackBtn).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.quesdShareBtn).setOnClickListener {
            // The share link carries the id, the URL-encoded name and the asker's id; a name "a b"
            // is sent as "a+b". The dialog also receives the report reasons and
            // tipOffAnswerInterface, so a report chosen there comes back through setId.
            val url = DictManager.getShareUrl() + "/sharing-questions?questionId=" + questionId + "&questionName=" + URLEncoder.encode(questionName, "UTF-8")+"&userId="+questionUserId
            DialogUtils.showShareQDDialog(this,dictListByDictTypeList,questionId,tipOffAnswerInterface,questionName,
                questionDetail,questionImg,url,true)
        }
        findViewById<RelativeLayout>(R.id.questionDetailsConcernBtn).setOnClickListener {
            if (StringUtils.isNUll(questionId)) {
                return@setOnClickListener
            }
            var json = JSONObject()
            json["questionId"] = questionId
            // attentionType is fixed to "2" for both calls; isAttention picks delete or insert,
            // and the button view is passed along with the body.
            json["attentionType"] = "2"
            if (isAttention) {
                mPresenter.sendAttentionDeleteAttentionParameter(json, findViewById(R.id.questionDetailsConcernBtn))
            } else if (!isAttention) {
                mPresenter.sendAttentionInsertSelectiveParameter(json, findViewById(R.id.questionDetailsConcernBtn))
            }
        }
        //邀请作答
        findViewById<RelativeLayout>(R.id.questionDetailsInviteBtn).setOnClickListener {
            if (StringUtils.isNUll(questionId)) {
                return@setOnClickListener
            }
            var intent = Intent()
            intent.putExtra("questionId", questionId)
            intent.putExtra("questionName", questionName)
            intent.putExtra("questionDetail",questionDetail )
            intent.putExtra("questionImg", questionImg)
            intent.putExtra("questionUserId", questionUserId)
            intent.putExtra("label", "")
            intent.setClass(this, InviteAnswerKt::class.java)
            startActivity(intent)

        }
        findViewById<RelativeLayout>(R.id.questionDetailsAnswerBtn).setOnClickListener {
            if (StringUtils.isNUll(questionId)) {
                return@setOnClickListener
            }
            // The answer screen opens only when the user's knowledgeStatus equals
            // knowledgeStatus_Right; otherwise the click does nothing.
            if (BaseApplication.getInstance().knowledgeStatus.equals(BaseApplication.getInstance().knowledgeStatus_Right)) {
                val intent = Intent()
                intent.putExtra("questionId", questionId)
                intent.putExtra("questionName", questionName)
                intent.setClass(this, AnswerQuestionKt::class.java)
                startActivityForResult(intent, code_Answer)
            }
        }
        // A second answer control with the same rule; getQuestionData hides it for the asker.
        findViewById<TextView>(R.id.quesdAnswerBtn).setOnClickListener {
            if (StringUtils.isNUll(questionId)) {
                return@setOnClickListener
            }

            if (BaseApplication.getInstance().knowledgeStatus.equals(BaseApplication.getInstance().knowledgeStatus_Right)) {
                val intent = Intent()
                intent.putExtra("questionId", questionId)
                intent.putExtra("questionName", questionName)
                intent.setClass(this, AnswerQuestionKt::class.java)
                startActivityForResult(intent, code_Answer)
            }

        }
        findViewById<TextView>(R.id.quesdModifyQuestionBtn).setOnClickListener {
            if (StringUtils.isNUll(questionId)) {
                return@setOnClickListener
            }
            var intent = Intent()
            intent.putExtra("questionId", questionId)
            intent.setClass(this, ModifyQuestionKt::class.java)
            // Returns through onActivityResult with code_modifyAsk, which reloads the details.
            startActivityForResult(intent, code_modifyAsk)
        }

        // Passes the current reward type and amount, which showResult keeps up to date; a
        // RESULT_OK return reloads the details.
        findViewById<TextView>(R.id.quesdAddOfferBtn).setOnClickListener {
            var intent = Intent()
            intent.putExtra("questionId", questionId)//问题id
            intent.putExtra("rewardType", rewardType)//悬赏类型
            intent.putExtra("moneyReward", moneyReward)//悬赏金额
            intent.setClass(this, ChangeOfferKt::class.java)
            startActivityForResult(intent, code_offer)

        }
        findViewById<LinearLayout>(R.id.quesdUserLayout).setOnClickListener {
            // For an anonymous question (isAnonymous is "1", set by showResult), tapping the asker
            // does not open a profile.
            if(isAnonymous.equals("1")){
                return@setOnClickListener
            }
            TextViewContentUtils.toUserInfoKt(this,questionUserId)
        }
    }


    /**
     * showResult, which receives the QuestionDetailsEntity, is the step that then requests the
     * answers, so a refresh reaches the answer list through it.
     */
    fun sendDetailsData(){//请求问题详情

        var json = JSONObject()
        json["questionId"] = questionId
        mPresenter.sendParameter(json)

    }

    fun sendDictListByDictTypeData(){//请求分享字典问题

        var json = JSONObject()
        // Asks for the "accusationReason" dictionary, which fills the report reasons offered in
        // the share dialog.
        json["dictTypeId"] = "accusationReason"
        mPresenter.sendDictListByDictTypeParameter(json)

    }

    /**
     * Builds the page request from the shared paging state: after two load-mores it sends pageNo
     * 2, orderBy set to the selected key and the application's pageSize.
     */
    fun sendCommentData(){//请求回答列表

        var json = JSONObject()
        json["pageSize"] = BaseApplication.getInstance().pageSize
        json["pageNo"] = pageNo
        json["questionId"] = questionId
        json["orderBy"] = orderStr

        mPresenter.sendSelectQuestionAnswerDetailParameter(json)
    }

    /**
     * Sends the answer id and the question id to adopt that answer;
     * showAnswerUpdateSelectiveByIdResult then matches rows against the adapter's sendIdStr, not
     * against this id.
     */
    fun sendAnswerData(id: String, qId: String){//请求采纳答案
        var json = JSONObject()
        json["id"] = id
        json["questionId"] = qId

        mPresenter.sendAnswerUpdateSelectiveByIdParameter(json)
    }

    /**
     * Text and background follow isAttention; it runs after each details load and after each
     * successful follow or unfollow.
     */
    private fun setConcernTv(){

        if (isAttention) {
            (findViewById<View>(R.id.questionDetailsConcernTv) as TextView).text = "已关注"
            findViewById<TextView>(R.id.questionDetailsConcernTv).background = resources.getDrawable(R.drawable.lightgreentvbg)
        } else if (!isAttention) {
            (findViewById<View>(R.id.questionDetailsConcernTv) as TextView).text = "关注问题"
            findViewById<TextView>(R.id.questionDetailsConcernTv).background = resources.getDrawable(R.drawable.submitbtnbg)
        }
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun sendKeyData(){

        var json = JSONObject()
        // Sends the app's publicKey passed through RSAUtils.publicEncrypt with a key built from
        // serverPublicKey; it is called only after a successful RSA reply.
        json["clientEncryptPublicKey"] = RSAUtils.publicEncrypt(BaseApplication.getInstance().publicKey, RSAUtils.getPublicKey(BaseApplication.getInstance().serverPublicKey))
        mPresenter.sendKeyParameter(json)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK returns act: a new answer reloads the answer list from page 0, and reward
        // or question changes reload the details, which in turn reload the answers.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == code_Answer) {//回答问题回调
                pageNo = 0
                dataStr.clear()
                adapter!!.setNewData(dataStr)
                sendCommentData()
            } else if (requestCode == code_offer) {//问题赏金
                sendDetailsData()
            }else if(requestCode == code_modifyAsk){//修改问题
                sendDetailsData()
            }
        }
    }

    override fun showResult(success: Boolean, result: QuestionDetailsEntity) {
        isAttention = result.isAttention
        setConcernTv()

        // The content blocks are rebuilt from scratch on every details load, so a refresh does not
        // duplicate them.
        findViewById<LinearLayout>(R.id.quesdContentLayout).removeAllViews()
        // Each enclosure gives at most one view: its route goes into one of three strings by type,
        // and an unknown type or an empty route adds nothing.
        for (enclosuresEntity in result.enclosures) {
            var textStr = ""
            var imgStr = ""
            var videoStr = ""
            when(enclosuresEntity.enclosureType) {
                "text" -> {
                    textStr = enclosuresEntity.enclosureRoute
                }
                "img" ->{
                    imgStr = enclosuresEntity.enclosureRoute
                }
                "video" -> {
                    videoStr = enclosuresEntity.enclosureRoute
                }
            }
            if (!StringUtils.isNUll(textStr)) {
                var view = View.inflate(this, R.layout.view_text_q_a, null)
                view.findViewById<TextView>(R.id.view_commonItemQATv).text = textStr
                findViewById<LinearLayout>(R.id.quesdContentLayout).addView(view)
            }else if (!StringUtils.isNUll(imgStr)) {
                // The first image seen becomes the share and invite image, and later loads keep
                // it.
                if(StringUtils.isNUll(questionImg)){
                    questionImg = imgStr
                }
                var view = View.inflate(this, R.layout.view_img, null)
                var imgView = view.findViewById<RoundedImageView>(R.id.view_commonItemImg)
                Glide.with(this).load(imgStr).apply(RequestOptionsUtils.diskCache()).error(R.mipmap.icon_loadimgerror).into(imgView)
                imgView.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("imgPath", imgStr)
                    intent.setClass(this, PictureKt::class.java)
                    startActivity(intent)
                }
                findViewById<LinearLayout>(R.id.quesdContentLayout).addView(view)
            }else if (!StringUtils.isNUll(videoStr)) {
                var view = View.inflate(this, R.layout.view_video, null)
                var videoImgView = view.findViewById<RoundedImageView>(R.id.view_commonItemVideoImg)
                Glide.with(this).load(videoStr).apply(RequestOptionsUtils.diskCache()).error(R.mipmap.icon_loadimgerror).into(videoImgView)
                videoImgView.setOnClickListener {
                    val intent = Intent()
                    intent.putExtra("playUrl", videoStr)
                    intent.setClass(this, VideoPlayKt::class.java)
                    startActivity(intent)
                }
                findViewById<LinearLayout>(R.id.quesdContentLayout).addView(view)
            }
        }

        questionName = result.questionName
        findViewById<TextView>(R.id.quesdtitleTv).text = questionName
        findViewById<TextView>(R.id.quesdQuestionTv).text = questionName
        findViewById<TextView>(R.id.quesdUserIdTv).text = result.identityType
        isAnonymous = result.isAnonymous
        Glide.with(this).load(result.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(findViewById<ImageView>(R.id.quesdUserImg))
        Glide.with(this).load(LevelUtils.getPic(result.level)).into(findViewById<ImageView>(R.id.quesdUserLevelImg))
        findViewById<TextView>(R.id.quesdUserNameTv).text = result.nickName
        findViewById<TextView>(R.id.quesdAnswersTv).text = result.questionDetail
        questionDetail =  result.questionDetail//问题描述
        findViewById<TextView>(R.id.quesdNumTv).text = result.answerNums.toString()+"个回答"//回答数量
        rewardType = result.rewardType //悬赏类型
        moneyReward = result.moneyReward//悬赏金额
        isAcceptAnswer = result.acceptAnswer
        val userId = BaseApplication.getInstance().userId
        // Same normalisation as in getQuestionData; with no stored user id this is null, and the
        // null-safe equals then returns false.
        val currentUserId = if (StringUtils.isNUll(userId)) null else userId.toDouble().toInt().toString()
        if (currentUserId.equals(questionUserId)) {
            // Once an answer has been adopted, the asker can no longer modify the question.
            if(isAcceptAnswer) { //已经被采纳
                (findViewById<View>(R.id.quesdModifyQuestionLayout) as RelativeLayout).visibility = View.GONE
            }
        }
        // A reward label is set only for a non-empty amount above zero whose type matches
        // rewardType_1 or rewardType_2; an amount of "50" with rewardType_2 gives the red-packet
        // wording with 50, and other cases leave the label's earlier text.
        if(!(StringUtils.isNUll(result.moneyReward))){
            if(result.moneyReward.toInt() > 0){
                if(result.rewardType == BaseApplication.getInstance().rewardType_1){
                    (findViewById<View>(R.id.quesdOfferTv) as TextView).text = "悬赏"+ result.moneyReward +"威币"
                }
                else if(result.rewardType == BaseApplication.getInstance().rewardType_2){
                    (findViewById<View>(R.id.quesdOfferTv) as TextView).text = "悬赏"+ result.moneyReward+"元红包"
                }
            }
        }
        // Each details load queues another delayed message with what=100; removeMessages in
        // onPause and onDestroy clears every pending one.
        val msg = Message()
        msg.what = 100
        handler.sendMessageDelayed(msg,10000L)
        sendCommentData()

    }



    override fun showErrorResult(success: Boolean, result: Result) {
        ToastUtil.ToastCenter(this, result.message)
        // A refresh whose details fail sends no answer request to end it.
        if (isRefresh) {
            (findViewById<View>(R.id.quesdSwipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
            isRefresh = false
        }
    }

    /**
     * Failure ends the refresh spinner, or marks the load-more as failed; success stores isEnd and
     * then either replaces the list (refresh) or appends to it or ends paging.
     */
    override fun showSelectQuestionAnswerDetailResult(success: Boolean, isEnd: Boolean, result: MutableList<AnswerEntity>) {
        if (!success) {
            if (isRefresh) {
                (findViewById<View>(R.id.quesdSwipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
                isRefresh = false
            } else if (!isRefresh) {
                adapter!!.loadMoreFail()
                if (pageNo > 0) {
                    // Undoes the increment from onLoadMoreRequested: if page 3 fails, pageNo goes
                    // back to 2 and the next scroll asks for 3 again; a failed page 0 stays at 0.
                    pageNo--
                }
            }
            return
        }
        this.isEnd = isEnd

        if (isRefresh) {
            (findViewById<View>(R.id.quesdSwipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
            isRefresh = false

            // dataStr now refers to the reply's list, and later clears and adoption marks act on
            // it.
            dataStr  = result
            adapter!!.setNewData(dataStr)
            adapter!!.loadMoreComplete()
        } else if (!isRefresh) {
            if (isEnd) {
                adapter!!.loadMoreEnd()
            } else {
                adapter!!.loadMoreComplete()
                adapter!!.addData(result)
            }

            if (!success) {
                adapter!!.loadMoreFail()
            }
        }
    }

    /**
     * The local state flips only on success, so the button keeps matching the server.
     */
    override fun showAttentionDeleteAttentionResult(success: Boolean, result: Result) {//取消关注
        if (!success) {
            ToastUtil.ToastCenter(this, result.message)
            return
        }
        isAttention = false
        setConcernTv()
    }

    override fun showAttentionInsertSelectiveResult(success: Boolean, result: Result) {//添加关注
        if (!success) {
            ToastUtil.ToastCenter(this, result.message)
            return
        }
        isAttention = true
        setConcernTv()
    }

    override fun showAnswerUpdateSelectiveByIdResult(success: Boolean, result: Result) {//采纳答案
        Log.d("QuestionsDetailsKt1", "采纳答案结果 code-》" + result.code)
        Log.d("QuestionsDetailsKt1", "采纳答案结果 message-》" + result.message)

        if (!success) {
            // On failure the adapter's pending id is cleared, so no row can be marked from it
            // later.
            adapter!!.sendIdStr = ""
            ToastUtil.ToastCenter(this, result.message)
            return
        }

        isAcceptAnswer = true
        findViewById<View>(R.id.quesdModifyQuestionLayout).visibility = View.GONE//隐藏修改问题按钮
        // Walks indices 0 through size inclusive: for 3 answers size is 2, the loop checks i = 0,
        // 1, 2 and stops when the post-increment returns 2. Matching rows get isAccept "1" before
        // the adapter redraws, and an empty list skips the loop.
        var i = 0
        val size = dataStr.size - 1//左闭右闭
        if (size >= 0) {
            do {
                if(adapter!!.sendIdStr.equals(dataStr[i].id)){//判断接口传参id 与列表id对比
                    dataStr[i].isAccept = "1"
                }
                val `is` = i++
            } while (`is` != size)
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun showTipOffInsertSelectiveResult(success: Boolean, result: Result) {
        Log.d("AnswerDetailsKt2","1111111"+result.message)
        ToastUtil.ToastCenter(this, result.message)

    }

    override fun showDictListByDictTypeResult(success: Boolean, result: MutableList<DictListByDictTypeEntity>) {
        // On failure the earlier list is kept, which is empty when the screen starts.
        if (!success) {
            return
        }
        dictListByDictTypeList = result
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    override fun showRSAResult(success: Boolean, result: Result) {
        if (success) {
            sendKeyData()
        }
    }

    /**
     * Continues to login once the key has arrived.
     */
    override fun showKeyResult(success: Boolean, result: Result) {
        if (success) {
            login()
        }
    }

    /**
     * Stores the logged-in user id so the owner check in getQuestionData can run, then loads the
     * question.
     */
    override fun showLoginResult(success: Boolean, result: LoginEntity) {
        if(!success){
            return
        }
        BaseApplication.getInstance().userId = result.userInfo.userId
        getQuestionData()
    }

    var loadMore: BaseQuickAdapter.RequestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
        // At the end it only closes load-more; otherwise it advances pageNo before the request,
        // and the failure path undoes that step.
        override fun onLoadMoreRequested() {
            if (isEnd) {
                adapter!!.loadMoreEnd()
                return
            }
            pageNo++
            sendCommentData()
        }
    }
    //举报
    var tipOffAnswerInterface: AnswerDetailsKt.TipOffInterface = object : AnswerDetailsKt.TipOffInterface {
        // Report from the share dialog: it sends the chosen reason's dictCode, the question id,
        // type "1" and an empty detail, and showTipOffInsertSelectiveResult shows the reply's
        // message as a toast.
        override fun setId(entity: DictListByDictTypeEntity, id: String) {
            var json = JSONObject()
            json["reason"] = entity.dictCode
            json["deetail"] = ""
            json["questionId"] = id
            json["type"] = "1"
            mPresenter.sendTipOffInsertSelectiveParameter(json)
        }
    }

    /**
     * Leaving before the 10-second delay cancels the interest record, and returning does not queue
     * it again until the next details load.
     */
    override fun onPause() {
        super.onPause()
        handler.removeMessages(100)
        Log.d("RecordUserInterest", "问题详情6 关闭 发送感兴趣请求->")
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(100)
        Log.d("RecordUserInterest", "问题详情6 11关闭 发送感兴趣请求->")
    }
}
