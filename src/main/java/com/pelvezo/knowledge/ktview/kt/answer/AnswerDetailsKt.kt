/*
 * Shows one answer to a question: the author header, the answer's text, image and video blocks, a
 * paged comment list, and buttons to follow, favorite, like, accept, edit, share, report and
 * comment. Every network call goes through AnswerDetailsPresenter, which reports back through the
 * show...Result callbacks of AnswerDetailsContract.view; those callbacks update the state fields
 * and then the views. Startup first runs a key exchange and login chain when either RSA key is
 * missing, and only after that reads the answer ids and builds the screen. Each detail result
 * restarts the comment list at page 0 for the answer it carries.
 */
package com.pelvezo.knowledge.ktview.kt.answer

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

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.AnswerDetails1RyAdapter
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.entity.CommentEntity
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.ktview.kt.PictureKt
import com.pelvezo.knowledge.ktview.kt.VideoPlayKt
import com.pelvezo.knowledge.ktview.kt.questions.QuestionsDetailsKt
import com.pelvezo.knowledge.mvp.contract.AnswerDetailsContract
import com.pelvezo.knowledge.mvp.presenter.AnswerDetailsPresenter
import com.pelvezo.knowledge.net.NetBeen.LoginEntity
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.RSAUtils
import com.pelvezo.knowledge.utils.DateUtil
import com.pelvezo.knowledge.utils.DialogUtils
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.TextViewContentUtils
import com.pelvezo.knowledge.utils.ToastUtil
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.pelvezo.knowledge.views.AnswerDetailsScrollView
import com.bumptech.glide.Glide
import com.itheima.roundedimageview.RoundedImageView
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import com.cydavan.mall.util.DictManager
import java.net.URLEncoder

class AnswerDetailsKt: BaseKt(),AnswerDetailsContract.view {

    var isEnd=false
    //是否刷新
    var isRefresh=false
    var activity:AnswerDetailsKt?=null
    var screenWidth=0
    //评论列表
    var dataStr=mutableListOf<CommentEntity>()
    var adapter1: AnswerDetails1RyAdapter?=null

    var questionName=""

    var answerId=""

    var answerUserId=""

    var questionId=""
    var questionUserId=""

    /**
     * Ids of the answers shown on this screen, joined with ';' in the order shown; after answers 5
     * and 8 it is "5;8". sendAnswerData sends it when asking for the next answer.
     */
    var lookedAnswerId=""

    /**
     * Zero-based comment page: reset to 0 when a new answer loads or a comment is posted, and
     * raised by the load-more button.
     */
    var pageNo=0

    /**
     * Sent as orderBy with each comment page request.
     */
    var orderStr="lastTimeOrder"

    /**
     * Follow, favorite and like state for this answer, set from the detail result; the toggle
     * handlers change them only in the success callbacks, so the views change only after the
     * server confirms.
     */
    var isAttention=false
    var isFavorites=false
    var isLikes=false

    /**
     * Copied from the detail result and passed on to the edit and comment screens.
     */
    var showContent=""

    /**
     * Total comment count from the detail result; the comment result compares the loaded count
     * against it to decide whether load-more is shown.
     */
    var commentNum=0

    /**
     * Like count shown as "<n>赞"; raised locally by one after a successful like.
     */
    var likeNum=0

    /**
     * Accepted state from the detail result; setAcceptTv acts only on "0" and "1", and any other
     * value leaves the button as the role checks set it.
     */
    var isAccept=""

    /**
     * When true while isAccept is "0", setAcceptTv hides the accept button.
     */
    var isAcceptAnswer=false

    /**
     * Report reasons fetched with dict type accusationReason; empty until that result arrives, and
     * handed to the share dialog for reporting the answer.
     */
    var dictListByDictTypeList= listOf<DictListByDictTypeEntity>()

    //答案文字内容
    var answerContent=""
    //答案内容图片
    var answerImg=""

    /**
     * Request codes matched in onActivityResult: 26 comes back from the edit screen, 27 from the
     * comment screen.
     */
    private val code_modifyAnswer=26
    private val code_Comment=27

    private val mPresenter: AnswerDetailsPresenter= AnswerDetailsPresenter(this,this)
    override fun getMPresenter(): AnswerDetailsPresenter {
        return mPresenter
    }

    override fun getLayoutId(): Int {
        return R.layout.kt_answerdetails
    }

    override fun initViews() {
    }
    /**
     * The screen loads at once only when both the server and client public keys are present; if
     * either is empty, showRSAResult, showKeyResult and showLoginResult run in turn and the last
     * one calls getAnswerData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity=this

        if (StringUtils.isNUll(BaseApplication.getInstance().serverPublicKey))
        {
            mPresenter.sendRSAParameter(JSONObject())
        }else if (StringUtils.isNUll(BaseApplication.getInstance().clientEncryptPublicKey))
        {
            mPresenter.sendRSAParameter(JSONObject())
        }else{
            getAnswerData()
        }

    }




    /**
     * Needs to run after login, because the detail result it triggers compares the answer and
     * question owner ids against BaseApplication's userId, which the login chain stores.
     */
    private fun getAnswerData(){
        if (intent.getStringExtra("answerId")!=null)answerId=intent.getStringExtra("answerId")!!
        if (intent.getStringExtra("questionId")!=null)questionId=intent.getStringExtra("questionId")!!
        if (intent.getStringExtra("questionName")!=null)questionName=intent.getStringExtra("questionName")!!

        //从链接数据中读取参数
        if (intent.getDataString()!=null)
        {
            val mIntent = intent
            val path = mIntent.dataString
            val uri = Uri.parse(path)
            answerId =uri.getQueryParameter("answerId")!!
            questionId = uri.getQueryParameter("questionId")!!
            questionName = uri.getQueryParameter("questionName")!!
        }


        findViewById<TextView>(R.id.answerdtitleTv).text = questionName

        screenWidth=windowManager.defaultDisplay.width
        Log.d("AnswerDetailsKt1","answerId->$answerId")
        Log.d("AnswerDetailsKt1","questionName->$questionName")
        Log.d("AnswerDetailsKt1","questionId->$questionId")
        //评论列表
        val linearLayoutManager1 = LinearLayoutManager(this)
        linearLayoutManager1.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.answerdRecyclerView).layoutManager = linearLayoutManager1
        adapter1 = AnswerDetails1RyAdapter(this, tipOffInterface )
        findViewById<RecyclerView>(R.id.answerdRecyclerView).adapter = adapter1
        // sendCommentData reads pageNo at once while building the request, so page 0 is sent even
        // though the old value is put back right after; the refresh result then sets pageNo to 0
        // itself.
        findViewById<SwipeRefreshLayout>(R.id.answerdSwipeRefreshLayout).setOnRefreshListener {
            val prevPageNo = pageNo
            pageNo=0
            isRefresh=true
            Log.d("AnswerDetailsKt1","调用111111->")
            sendCommentData(answerId)
            // Keep the current page until the refresh succeeds.
            pageNo = prevPageNo
        }
        addListener()
        sendDetails()

        sendDictListByDictTypeData()

    }
    //获取字典数据
    fun sendDictListByDictTypeData()
    {
        val mJson = JSONObject()
        mJson["dictTypeId"] = "accusationReason"
        mPresenter!!.sendDictListByDictTypeParameter(mJson)
    }

    fun addListener(){

        // Unless the isMe extra is exactly "1", the scroll view gets getCommentData, whose getData
        // asks for the next answer; with "1" the next button is hidden and no scroll listener is
        // set.
        if (StringUtils.isNUll(intent.getStringExtra("isMe") )|| intent.getStringExtra("isMe")!="1")
        {
            //滑动事件
            findViewById<AnswerDetailsScrollView>(R.id.answerdScrollView).setListenner(getCommentData)
        }else{
            findViewById<TextView>(R.id.answerdNextBtn).visibility=View.GONE
        }
        findViewById<ImageView>(R.id.answerdShareBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The answer text and question title are percent-encoded as UTF-8 so spaces and
                // non-ASCII text survive in the query; answerContent holds the last text block, so
                // an answer with no text shares an empty name.
                val mUrl = DictManager.getShareUrl()+"/share-answers?answerId="+answerId+"&answerName="+URLEncoder.encode(answerContent, "UTF-8")+"" +
                        "&questionName="+URLEncoder.encode(questionName, "UTF-8")+"&questionId="+questionId
                //显示分享图标弹窗
                DialogUtils.showShareQDDialog(this@AnswerDetailsKt, dictListByDictTypeList, answerId,tipOffAnswerInterface,questionName, answerContent,answerImg, mUrl, false)
            }

        })

        findViewById<TextView>(R.id.answerdtitleTv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opened from the question screen, the title only closes this screen to go back
                // there; otherwise it opens that question's details with the asker's id.
                if (intent.getBooleanExtra("isFromQUestionDetails",false)){
                    finish()
                }else{
                    val bundle = Intent()
                    bundle.putExtra("questionId", questionId)
                    bundle.putExtra("userId", questionUserId)
                    bundle.putExtra("unreadAnswer", false)
                    bundle.setClass(this@AnswerDetailsKt, QuestionsDetailsKt::class.java)
                    startActivity(bundle)
                }
            }

        })

        findViewById<TextView>(R.id.answerdRechieveBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                if (BaseApplication.getInstance().userId.toDouble().toInt().toString() == questionUserId)
                {
                    val mJson = JSONObject()
                    mJson["id"] = answerId
                    mJson["questionId"]=questionId
                    Log.d("AnswerDetailsKt1","采纳答案-》id$answerId $questionId")
                    mPresenter.sendAnswerUpdateSelectiveByIdParameter(mJson,findViewById<TextView>(R.id.answerdRechieveBtn))
                }
                val userId: String = BaseApplication.getInstance().userId
                if (userId.toDouble().toInt().toString() == answerUserId)
                {
                    val mIntent = Intent()
                    mIntent.putExtra("showContent", showContent)
                    mIntent.putExtra("answerId", answerId)
                    mIntent.setClass(this@AnswerDetailsKt, ModifyAnswerKt::class.java)
                    // A RESULT_OK from the edit screen reloads this answer through
                    // onActivityResult.
                    startActivityForResult(mIntent, code_modifyAnswer)
                }
            }

        })

        findViewById<TextView>(R.id.answerdAnswerBtn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Answering and commenting only work when knowledgeStatus equals
                    // knowledgeStatus_Right; otherwise the tap does nothing.
                    if (BaseApplication.getInstance().knowledgeStatus==BaseApplication.getInstance().knowledgeStatus_Right){
                        val bundle=Intent()
                        bundle.putExtra("questionId",questionId)
                        bundle.putExtra("questionName",questionName)
                        bundle.setClass(this@AnswerDetailsKt,AnswerQuestionKt::class.java)
                        startActivity(bundle)
                    }

                }

        })
        // A tap on the scroll view opens the same answer-writing screen as the answer button,
        // under the same status check.
        findViewById<AnswerDetailsScrollView>(R.id.answerdScrollView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (BaseApplication.getInstance().knowledgeStatus==BaseApplication.getInstance().knowledgeStatus_Right){
                    val bundle=Intent()
                    bundle.putExtra("questionId",questionId)
                    bundle.putExtra("questionName",questionName)
                    bundle.setClass(this@AnswerDetailsKt,AnswerQuestionKt::class.java)
                    startActivity(bundle)
                }

            }

        })
        findViewById<RelativeLayout>(R.id.answerdBackBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<LinearLayout>(R.id.answerdInfoLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TextViewContentUtils.toUserInfoKt(this@AnswerDetailsKt,answerUserId)
            }

        })

        // Both the centre and the right bottom areas open the comment screen for a result; with
        // code_Comment, a RESULT_OK reloads the comments from page 0.
        findViewById<View>(R.id.answerdBottomCenterLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (BaseApplication.getInstance().knowledgeStatus==BaseApplication.getInstance().knowledgeStatus_Right){
                    val mIntent=Intent()
                    mIntent.putExtra("showContent",showContent)
                    mIntent.putExtra("answerId",answerId)
                    mIntent.setClass(this@AnswerDetailsKt,CommentTheAnswerKt::class.java)

                    startActivityForResult(mIntent,code_Comment)
                }
            }

        })

        findViewById<LinearLayout>(R.id.answerdBottomRightLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (BaseApplication.getInstance().knowledgeStatus==BaseApplication.getInstance().knowledgeStatus_Right){
                    val mIntent=Intent()
                    mIntent.putExtra("showContent",showContent)
                    mIntent.putExtra("answerId",answerId)
                    mIntent.setClass(this@AnswerDetailsKt,CommentTheAnswerKt::class.java)

                    startActivityForResult(mIntent,code_Comment)
                }
            }

        })

        findViewById<TextView>(R.id.answerdConcernBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // answerUserId is empty until a detail result sets it, so taps before that send
                // nothing.
                if (StringUtils.isNUll(answerUserId)){
                    return
                }
                val mJson = JSONObject()
                mJson["userId"] = answerUserId
                mJson["attentionType"] = "1"
                // Follow type "1" is sent in both directions; the current flag chooses delete or
                // insert.
                if (isAttention)
                {
                    mPresenter.sendAttentionDeleteAttentionParameter(mJson,findViewById<TextView>(R.id.answerdConcernBtn))
                }else if (!isAttention){
                    mPresenter.sendAttentionInsertSelectiveParameter(mJson,findViewById<TextView>(R.id.answerdConcernBtn))
                }

            }

        })

        findViewById<ImageView>(R.id.answerdCollectBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val mJson = JSONObject()
                mJson["answerId"] = answerId

                // The current isFavorites flag chooses cancel or insert; the star image changes
                // only in the result callbacks.
                if (isFavorites)
                {
                    mPresenter.sendFavoritesCancelCollectionParameter(mJson,findViewById<ImageView>(R.id.answerdCollectBtn))
                }else if (!isFavorites){
                    mPresenter.sendFavoritesInsertSelectiveParameter(mJson,findViewById<ImageView>(R.id.answerdCollectBtn))
                }

            }

        })

        findViewById<TextView>(R.id.answerdLoadMoreBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // pageNo is raised before the request, so the first tap after the initial page 0
                // asks for page 1.
                pageNo++
                Log.d("AnswerDetailsKt1","调用222222->")
                sendCommentData(answerId)
            }

        })



        findViewById<ImageView>(R.id.answerdBottomLeftImg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val mJson = JSONObject()
                mJson["answerId"] = answerId
                mJson["likesType"] = "1"

                // Likes only go one way here: once isLikes is true the tap sends nothing, and no
                // unlike call exists.
                if (!isLikes)
                {
                    mPresenter.sendLikesInsertSelectiveParameter(mJson,findViewById<ImageView>(R.id.answerdCollectBtn))
                }

            }

        })
    }

    var getCommentData: StartCommentData=object : StartCommentData
    {
        // Asks for the next answer of the question through sendAnswerData; that result resets the
        // screen and loads the new answer's comments.
        override fun getData() {
            sendAnswerData()
            Log.d("AnswerDetailsKt1","调用44444444->")
        }

    }

    /**
     * 选择答案详情
     */
    private fun sendDetails()
    {
        // Loads the answer named by answerId with an empty seen-list; used at start and after the
        // edit screen returns RESULT_OK.
        val mJson = JSONObject()
        mJson["answerId"] = answerId
        mJson["questionId"] = questionId
        mJson["lookedAnswerId"] = ""

        mPresenter.sendSelectAnswerDetailByAnswerIdParameter(mJson)
    }


    /**
     * 选择答案详情
     */
    fun sendAnswerData()
    {
        // Asks by question instead: answerId is left empty and the ';'-joined ids of the answers
        // already shown are sent, so the result can be another answer to the same question.
        val mJson = JSONObject()
        mJson["answerId"] = ""
        mJson["questionId"] = questionId
        mJson["lookedAnswerId"] = lookedAnswerId

        Log.d("AnswerDetailsKt1","questionId->$questionId")
        Log.d("AnswerDetailsKt1","lookedAnswerId->$lookedAnswerId")
        mPresenter.sendSelectAnswerDetailByAnswerIdParameter(mJson)
    }

    /**
     * 评论点赞
     */
    fun sendCommentLikeData(entity: CommentEntity)
    {
        // A comment like uses likesType "2", an answer like uses "1"; the result is applied to the
        // item at adapter1.likePos.
        val mJson = JSONObject()
        mJson["commentId"]=entity.id
        mJson["likesType"]="2"

        mPresenter.sendItemLikesInsertSelectiveParameter(mJson)
    }

    /**
     * 答案评论列表显示
     */
    fun sendCommentData(id:String)
    {
        // Builds one page: pageSize comes from BaseApplication and pageNo from the field at call
        // time, so callers set pageNo before calling.
        val mJson = JSONObject()
        mJson["pageSize"] = BaseApplication.getInstance().pageSize
        mJson["pageNo"] = pageNo
        mJson["answerId"] = id
        mJson["orderBy"]=orderStr

        mPresenter!!.sendSelectAnswerCommentDetailByAnswerIdParameter(mJson)
    }

    /**
     * 设置关注文本框
     */
    private fun setConcernTv() {
        if (isAttention)
        {
            findViewById<TextView>(R.id.answerdConcernBtn).text="已关注"
            findViewById<TextView>(R.id.answerdConcernBtn).background=resources.getDrawable(R.drawable.lightgreentvbg)
        }else if (!isAttention){
            findViewById<TextView>(R.id.answerdConcernBtn).text="关注ta"
            findViewById<TextView>(R.id.answerdConcernBtn).background=resources.getDrawable(R.drawable.greentvbg)
        }
    }

    /**
     * 设置接纳按钮显示
     */
    private fun setAcceptTv() {
        // With "0" the button offers acceptance, unless isAcceptAnswer is true, which hides it;
        // with "1" it shows the accepted text and lighter background.
        when(isAccept)
        {
            "0"->{
                findViewById<TextView>(R.id.answerdRechieveBtn).text="采纳答案"
                findViewById<TextView>(R.id.answerdRechieveBtn).background=resources.getDrawable(R.drawable.greentvbg)

                if (isAcceptAnswer)findViewById<TextView>(R.id.answerdRechieveBtn).visibility=View.GONE
            }
            "1"->{
                findViewById<TextView>(R.id.answerdRechieveBtn).text="已采纳"
                findViewById<TextView>(R.id.answerdRechieveBtn).background=resources.getDrawable(R.drawable.lightgreentvbg)
            }
        }


    }
    //延时记录用户感兴趣的问题类型
    var handler: Handler =object : Handler(){
        // Fires 10 s after a detail result posts message 100 and records the question for the
        // user's interests; onPause and onDestroy remove pending what-100 messages, so it is sent
        // only if the screen stays in front for the whole delay.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val mJson = JSONObject()
            mJson["questionId"]=questionId
            mPresenter.sendRecordUserInterestQuestionTypeParameter(mJson)
        }

    }

    /**
     * 设置收藏图片显示
     */
    private fun setFavoritesStars() {
        if (isFavorites)
        {
            findViewById<ImageView>(R.id.answerdCollectBtn).background=resources.getDrawable(R.mipmap.icon_collects)
        }else if (!isFavorites) {
            findViewById<ImageView>(R.id.answerdCollectBtn).background=resources.getDrawable(R.mipmap.icon_collectn)
        }
    }

    //发送密钥
    private fun sendKeyData() {
        val mJson = JSONObject()
        // Needs serverPublicKey, which the RSA step provides; the app's publicKey goes through
        // RSAUtils.publicEncrypt with that key before it is sent.
        mJson["clientEncryptPublicKey"] = RSAUtils.publicEncrypt(BaseApplication.getInstance().publicKey, RSAUtils.getPublicKey(BaseApplication.getInstance().serverPublicKey))
        mPresenter.sendKeyParameter(mJson)
    }

    /**
     * The key step follows once the server key has arrived; a failed step stops the chain, as a
     * failed login in showLoginResult does.
     */
    override fun showRSAResult(success: Boolean, result: Result) {
        if (success) {
            sendKeyData()
        }
    }

    //发送登陆消息
    private fun login() {
        val mJson = JSONObject()
        // The credentials come from the userCode and token extras of the launching intent.
        mJson["userCode"] = intent.getStringExtra("userCode")
        mJson["token"] = intent.getStringExtra("token")
        mPresenter.sendLoginParameter(mJson)
    }

    override fun showKeyResult(success: Boolean, result: Result) {
        if (success) {
            login()
        }
    }

    override fun showLoginResult(bool: Boolean, result: LoginEntity) {
        if (!bool) {
            return
        }

        // The user id is stored before getAnswerData because the detail result compares it with
        // the asker and author ids; a failed login stops the chain here.
        BaseApplication.getInstance().userId = result.userInfo.userId
        getAnswerData()
    }

    override fun showLikesInsertSelectiveResult(bool: Boolean, result: Result) {
        if (!bool)
        {
            Log.d("AnswerDetailsKt2","44444"+result.message )
            ToastUtil.ToastCenter(this,result.message)
            return
        }
        // The count goes up locally instead of being fetched again.
        likeNum++
        findViewById<TextView>(R.id.answerdBottomLeftTv).text="${likeNum}赞"

        isLikes=true
    }

    override fun showItemLikesInsertSelectiveResult(bool: Boolean, result: Result) {
        if (!bool)
        {
            Log.d("AnswerDetailsKt2","55555"+result.message )
            ToastUtil.ToastCenter(this,result.message)
            // On failure likePos is reset to -1; on success the likeNums of the item at likePos
            // goes up by one and the whole list is redrawn.
            adapter1!!.likePos=-1
            return
        }
        adapter1!!.dataList[adapter1!!.likePos].likeNums++
        adapter1!!.notifyDataSetChanged()
    }

    override fun showSelectAnswerErrorResult(bool: Boolean, result: Result) {
        Log.d("AnswerDetailsKt2","66666"+result.message )
        ToastUtil.ToastCenter(this,result.message)
    }

    override fun showSelectAnswerCommentErrorResult(bool: Boolean, result: Result) {
        Log.d("AnswerDetailsKt2","777777"+result.message )
        ToastUtil.ToastCenter(this,result.message)
        // Stops the refresh spinner and clears isRefresh so the next comment result appends again.
        findViewById<SwipeRefreshLayout>(R.id.answerdSwipeRefreshLayout).isRefreshing=false
        isRefresh=false
    }

    override fun showSelectAnswerDetailByAnswerIdResult(bool: Boolean, result: AnswerEntity) {

        // Clears the old content blocks, comments, page and scroll position first, because this
        // handler serves both the first load and each next-answer load on the same screen.
        findViewById<LinearLayout>(R.id.answerContentLayout).removeAllViews()
        dataStr.clear()
        adapter1!!.notifyDataSetChanged()
        pageNo=0
        findViewById<AnswerDetailsScrollView>(R.id.answerdScrollView).scrollTo(0,0)

        Log.d("AnswerDetailsKt1","返回的回答id->"+result.id )
        // The new answer's comments are requested with the pageNo of 0 set just above.
        sendCommentData(result.id)
        // Appends this id to the seen-list: empty becomes "5", then "5" becomes "5;8".
        if (lookedAnswerId.length<=0)
        {
            lookedAnswerId=result.id
        }else{
            lookedAnswerId+=";${result.id}"
        }

        Glide.with(this).load(result.avatar).apply(RequestOptionsUtils.getRequestOptions()).into(findViewById<ImageView>(R.id.answerdUserImg))
        Glide.with(this).load(LevelUtils.getPic(result.level)).into(findViewById<ImageView>(R.id.answerdUserLevelImg))
        findViewById<TextView>(R.id.answerdUserNameTv).text=result.nickName

        findViewById<TextView>(R.id.answerdNumTv).text =  (DateUtil.yyyyMMdd(result.createTime) + " 著作权归作者所有")

        answerId=result.id
        showContent=result.showContent

        findViewById<TextView>(R.id.answerdUserIdTv).text=result.identityType

        commentNum=result.commentNum


        findViewById<TextView>(R.id.answerdCommentNumsTv).text="${result.commentNum}条"

        likeNum=result.likeNum

        answerUserId=result.answerUserId
        questionUserId=result.questionUserId
        isAccept=result.isAccept
        isAcceptAnswer=result.isAcceptAnswer
        findViewById<TextView>(R.id.answerdBottomLeftTv).text="${likeNum}赞"


        isAttention=result.isAttentionUser

        setConcernTv()
        isLikes=result.isLikes
        isFavorites=result.isFavorites

        setFavoritesStars()
        setConcernTv()

        val userId: String = BaseApplication.getInstance().userId
        //回答
        if (userId.toDouble().toInt().toString() == answerUserId){
            findViewById<TextView>(R.id.answerdRechieveBtn).visibility=View.VISIBLE
            findViewById<TextView>(R.id.answerdRechieveBtn).text="修改答案"
            if (isAccept=="1")
            {
                findViewById<TextView>(R.id.answerdRechieveBtn).visibility=View.GONE
            }
            findViewById<TextView>(R.id.answerdAnswerBtn).visibility=View.GONE
            findViewById<TextView>(R.id.answerdConcernBtn).visibility=View.GONE
        }
        //提问
        if (BaseApplication.getInstance().userId.toDouble().toInt().toString() == questionUserId){
            findViewById<TextView>(R.id.answerdRechieveBtn).visibility=View.VISIBLE
            findViewById<TextView>(R.id.answerdRechieveBtn).text="采纳答案"

            setAcceptTv()

            findViewById<TextView>(R.id.answerdAnswerBtn).visibility=View.GONE
            findViewById<TextView>(R.id.answerdConcernBtn).visibility=View.VISIBLE
        }


        // content is a JSON array of blocks, and each block is shown by its first non-empty field
        // in the order text, img, video; {"img":"a"} gives an image block. An empty array gives
        // the range 0..-1, which runs no iteration.
        val contentArray=JSONArray.parseArray(result.content)
        for (i in 0..(contentArray.size-1))
        {
            val contentItem=contentArray[i] as JSONObject
            val textStr=contentItem.getString("text")
            val imgStr=contentItem.getString("img")
            val videoStr=contentItem.getString("video")
            if (!StringUtils.isNUll(textStr))
            {//文本内容

                // Each text block overwrites answerContent, so sharing uses the last text block.
                answerContent=textStr
                val view=View.inflate(this, R.layout.view_text_q_a,null)
                view.findViewById<TextView>(R.id.view_commonItemQATv).text=textStr
                findViewById<LinearLayout>(R.id.answerContentLayout).addView(view)
            }else if (!StringUtils.isNUll(imgStr))
            {//图片内容
                // answerImg is set only while empty, so sharing uses the first image.
                if (StringUtils.isNUll(answerImg))answerImg=imgStr
                val view=View.inflate(this, R.layout.view_img,null)
                val image=view.findViewById<RoundedImageView>(R.id.view_commonItemImg)
                Glide.with(this).load(imgStr).apply(RequestOptionsUtils.diskCache()).error(R.mipmap.icon_loadimgerror).into(image)
                image.setOnClickListener (object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val bundle= Intent()
                        bundle.putExtra("imgPath",imgStr)
                        bundle.setClass(this@AnswerDetailsKt, PictureKt::class.java)
                        startActivity(bundle)
                    }

                })
                findViewById<LinearLayout>(R.id.answerContentLayout).addView(view)
            }else if (!StringUtils.isNUll(videoStr))
            {//视频内容
                val view=View.inflate(this, R.layout.view_video,null)
                val image=view.findViewById<RoundedImageView>(R.id.view_commonItemVideoImg)
                // The video URL is also handed to Glide as the source of the preview image.
                Glide.with(this).load(videoStr).apply(RequestOptionsUtils.diskCache()).error(R.mipmap.icon_loadimgerror).into(image)
                image.setOnClickListener (object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val bundle= Intent()
                        bundle.putExtra("playUrl",videoStr)
                        bundle.setClass(this@AnswerDetailsKt, VideoPlayKt::class.java)
                        startActivity(bundle)
                    }

                })
                findViewById<LinearLayout>(R.id.answerContentLayout).addView(view)
            }
        }
        // Message 100 starts the 10 s interest timer that handler acts on.
        val message = Message()
        message.what = 100
        handler.sendMessageDelayed(message, 10000)
    }

    override fun showSelectAnswerCommentDetailByAnswerIdResult(bool: Boolean,isEnd:Boolean, result: MutableList<CommentEntity>) {
        Log.d("AnswerDetailsKt1","返回值大小-222》"+result.size.toString() )
        Log.d("AnswerDetailsKt1","返回值大小-333》"+dataStr.size.toString() )
        Log.d("AnswerDetailsKt1","返回值大小-commentNum》"+commentNum.toString() )
        // A refresh replaces the list with this page and sets pageNo to 0; any other result
        // appends the page.
        this.isEnd=isEnd
        if (isRefresh)
        {
            findViewById<SwipeRefreshLayout>(R.id.answerdSwipeRefreshLayout).isRefreshing=false
            isRefresh=false
            pageNo=0
            dataStr=result

        }else if (!isRefresh){
            dataStr.addAll(result)
        }


        // With commentNum 25 and pages of 10, load-more shows after 10 and 20 comments are loaded
        // and hides at 25.
        if (dataStr.size<commentNum)
        {
            findViewById<TextView>(R.id.answerdLoadMoreBtn).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.answerdLoadMoreBtn).visibility=View.GONE
        }
        adapter1!!.setData(dataStr)

        // The label now shows the number of loaded comments, not commentNum.
        findViewById<TextView>(R.id.answerdCommentNumsTv).text="${dataStr.size}条"
    }

    override fun showAttentionDeleteAttentionResult(b: Boolean, result: Result) {
        if (!b)
        {
            Log.d("AnswerDetailsKt2","88888"+result.message )
            ToastUtil.ToastCenter(this,result.message)
            return
        }
        isAttention=false
        setConcernTv()
    }

    override fun showModifyUpdateSelectiveByIdResult(b: Boolean, result: Result) {

    }

    override fun showAttentionInsertSelectiveResult(b: Boolean, result: Result) {
        if (!b)
        {
            Log.d("AnswerDetailsKt2","99999"+result.message )
            ToastUtil.ToastCenter(this,result.message)
            return
        }
        isAttention=true

        setConcernTv()
    }

    /**
     * On success the answer is marked accepted locally and the button redrawn; a failure changes
     * nothing and shows no toast.
     */
    override fun showAnswerUpdateSelectiveByIdResult(b: Boolean, result: Result) {
        Log.d("AnswerDetailsKt1", "采纳答案-》$b" );

        Log.d("AnswerDetailsKt1","采纳答案-》"+result.code+"  "+ result.message )
        if (!b)
        {
            return
        }
        isAccept="1"
        setAcceptTv()
    }

    override fun showFavoritesCancelCollectionResult(bool: Boolean, result: Result) {
        if (!bool)
        {
            Log.d("AnswerDetailsKt2","222222"+result.message )
            ToastUtil.ToastCenter(this,result.message)
            return
        }
        isFavorites=false
        setFavoritesStars()
    }

    override fun showFavoritesInsertSelectiveResult(bool: Boolean, result: Result) {
        if (!bool)
        {
            Log.d("AnswerDetailsKt2","33333"+result.message )
            ToastUtil.ToastCenter(this,result.message)
            return
        }
        isFavorites=true
        setFavoritesStars()
    }

    /**
     * A failed fetch keeps the previous list.
     */
    override fun showDictListByDictTypeResult(b: Boolean, result: List<DictListByDictTypeEntity>) {
        if (!b)return
        dictListByDictTypeList=result
    }

    interface StartCommentData{
        fun getData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled: the edit code reloads the answer, and the comment code clears
        // the list and reloads from page 0.
        if (resultCode== Activity.RESULT_OK)
        {
            if (requestCode== code_modifyAnswer)
            {
                sendDetails()
            }else if (requestCode== code_Comment)
            {
                Log.d("AnswerDetailsKt1","调用555555->")
                dataStr.clear()
                adapter1!!.notifyDataSetChanged()
                pageNo=0
                sendCommentData(answerId)
            }
        }

    }
    /**
     * 举报原因选择接口
     */
    interface TipOffInterface{
        /**
         * Called with the chosen reason and the id of the reported item; the two implementations
         * below differ in the id key and type they send.
         */
        fun setId(entity:DictListByDictTypeEntity,id:String)

    }
    /**
     * Given to the comment adapter: reports a comment with type "3" and commentId.
     */
    var tipOffInterface:TipOffInterface=object :TipOffInterface{
        override fun setId(entity: DictListByDictTypeEntity,commentId:String) {
            val json:JSONObject= JSONObject()
            json["reason"]=entity.dictCode
            json["deetail"]=""
            json["commentId"]=commentId
            json["type"]="3"
            mPresenter!!.sendTipOffInsertSelectiveParameter(json)

        }

    }

    /**
     * Given to the share dialog: reports this answer with type "2" and answerId.
     */
    var tipOffAnswerInterface:TipOffInterface=object :TipOffInterface{
        override fun setId(entity: DictListByDictTypeEntity,id:String) {
            val json:JSONObject= JSONObject()
            json["reason"]=entity.dictCode
            json["deetail"]=""
            json["answerId"]=id
            json["type"]="2"

            mPresenter!!.sendTipOffInsertSelectiveParameter(json)

        }

    }
    override fun showTipOffInsertSelectiveResult(b: Boolean, result: Result) {
        // The server message is shown whether the report succeeded or not.
        Log.d("AnswerDetailsKt2","1111111"+result.message )
        ToastUtil.ToastCenter(this,result.message)
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending interest message so leaving the screen before 10 s sends no record.
        handler!!.removeMessages(100)
        Log.d("RecordUserInterest","答案详情6 关闭 发送感兴趣请求->")
    }
    override fun onDestroy() {
        super.onDestroy()
        handler!!.removeMessages(100)
        Log.d("RecordUserInterest","答案详情6 11关闭 发送感兴趣请求->")
    }
}
