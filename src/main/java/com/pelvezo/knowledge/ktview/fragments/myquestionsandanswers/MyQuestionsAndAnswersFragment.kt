/*
 * Shows the signed-in user's question-and-answer page: a profile header and four tabs for their
 * answers, their questions, a two-page concern pager and their favorites. Taps and pulls set
 * per-list state (page number, end flag, refresh flag, sort key, data list) and call
 * MyQAPresenter. The presenter replies through the show* callbacks, which either replace a list or
 * append a page depending on that list's refresh flag. onAttach must run first, since it sets
 * mContext and builds the presenter. onResume then reloads the profile and refreshes all three
 * lists from page 0 each time the page comes back into view.
 */
package com.pelvezo.knowledge.ktview.fragments.myquestionsandanswers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.adapters.FgAdapter
import com.pelvezo.knowledge.ktview.adapters.myqa.MyQAAnswerRyAdapter
import com.pelvezo.knowledge.ktview.adapters.myqa.MyQACollectRyAdapter
import com.pelvezo.knowledge.ktview.adapters.myqa.MyQAQuestionsRyAdapter
import com.pelvezo.knowledge.ktview.entity.info.UserInfoEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.ConcernMeKt
import com.pelvezo.knowledge.ktview.kt.IdentityKt
import com.pelvezo.knowledge.ktview.kt.IntroduceKt
import com.pelvezo.knowledge.ktview.kt.MainKt
import com.pelvezo.knowledge.ktview.kt.cash.ConvertKt
import com.pelvezo.knowledge.ktview.kt.interest.InterestTopicKt
import com.pelvezo.knowledge.ktview.kt.questions.LatelyQuestionHistoryKt
import com.pelvezo.knowledge.mvp.contract.MyQAContract
import com.pelvezo.knowledge.mvp.presenter.MyQAPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.RequestOptionsUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.interfaceutils.LevelUtils
import com.pelvezo.knowledge.views.XCDropDownListView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.fragment_myqa.*

class MyQuestionsAndAnswersFragment : Fragment(),
    MyQAContract.view {
    /** The screen holding this page, set on attach, so a page the system makes anew gets its new screen. */
    lateinit var mContext: MainKt
    // Inflated once and reused: onCreateView detaches it from any earlier parent before returning
    // it, so a rebuilt fragment view gets the same tree and keeps its lists and scroll state.
    var mRootView: View? = null
    var answerAdapter: MyQAAnswerRyAdapter? = null
    var collectAdapter: MyQACollectRyAdapter? = null
    var questionAdapter: MyQAQuestionsRyAdapter? = null
    // Index of the tab now shown: 0 answers, 1 questions, 2 concern, 3 favorites. It starts at 0,
    // so an early setRecylerViewVisibility(0) returns without doing anything.
    var lastPos: Int = 0
    // Zero-based page index sent as pageNo. Load-more raises it before a request, a failed
    // load-more lowers it again, and a successful refresh or a sort change sets it to 0.
    var myQAAnswerPageNo = 0
    var myQAAnswerIsEnd = false
    // Read by showMyAnswerResult to choose between replacing the list (refresh) and appending a
    // page (load-more). It must be set before the request is sent.
    var myQAAnswerIsRefresh = false
    // A successful refresh swaps this field for the result list and hands it to the adapter. The
    // sort listener clears whatever list the field holds at that moment.
    var myQAAnswerDataList: MutableList<QuestionEntity> = ArrayList()
    var myQAQuestionsDataList: MutableList<QuestionEntity> = ArrayList()
    var myQACollectDataList: MutableList<QuestionEntity> = ArrayList()
    // Latest non-empty introduction from the profile reply; it is passed to IntroduceKt as
    // "introduceData".
    var introduceStr = ""
    var concernQuestionFragment: MyQAConcernQuestionFragment? = null
    var concernUserFragment: MyQAConcernUserFragment? = null
    // Pages of the concern pager: index 0 is the question page and index 1 the user page, matching
    // the positions that changeTitileState highlights.
    private var strArray: Array<Fragment>? = null
    // These three overrides call the default bodies in MyQAContract.view; the qualified super
    // names the interface whose body runs.
    override fun dismissProgressDialog() {
        super<MyQAContract.view>.dismissProgressDialog()
    }

    override fun showProgressDialog() {
        super<MyQAContract.view>.showProgressDialog()
    }

    override fun showToast(text: String, context: Context, i: Int) {
        super<MyQAContract.view>.showToast(text, context, i)
    }

    // The host must be a MainKt, or the cast throws. The presenter is built here, so nothing may
    // send a request before attach.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as MainKt
        mPresenter = MyQAPresenter(this, mContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_myqa, null)
        }
        val p: ViewParent? = mRootView?.parent
        (p as? ViewGroup)?.removeView(mRootView)
        return mRootView
    }

    companion object{
        /**
         * Holds the instance that last created its view, so other code can reach it; nothing in
         * this class clears it.
         */
        var fragemnt :MyQuestionsAndAnswersFragment?=null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragemnt=this

        // Labels for the answer sort selector. The picked index is looked up in BaseApplication's
        // orderList, so that list needs entries in the same order and at least as many.
        var list = ArrayList<String>()
        list.add("回答时间排序")
        list.add("点赞数排序")
        list.add("评论排序")

        myQACollectSelector!!.addListener(myQACollectSelectorListener)
        myQACollectSelector!!.setItemsData(collectList)

        myQAQuestionSelector!!.addListener(myQAQuestionsSelectorListener)
        myQAQuestionSelector!!.setItemsData(questionList)

        myQAAnswerSelector!!.addListener(myQAAnswerSelectorListener)
        myQAAnswerSelector!!.setItemsData(list)

        // Click listeners and all three adapters are set up before onResume sends requests,
        // because the result callbacks use the adapters through !!.
        addListener()
        setAnswerAdapter()
        setQuestionAdapter()
        setCollectAdapter()

        // The pager uses childFragmentManager, so both pages are owned by this fragment and follow
        // its lifecycle.
        concernQuestionFragment = MyQAConcernQuestionFragment()
        concernUserFragment = MyQAConcernUserFragment()
        strArray = arrayOf<Fragment>(concernQuestionFragment!!,concernUserFragment!!)
        myQAConcernViewPager!!.adapter = FgAdapter(childFragmentManager,  strArray!!)
        myQAConcernViewPager!!.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                changeTitileState(position);
            }

        })
        // onPageSelected does not fire for the first page, so page 0's title is highlighted here
        // by hand.
        changeTitileState(0)
        // The underline view follows the pager's scroll position.
        myQAConcernUnserLine.setViewPager(myQAConcernViewPager);
    }

    // Wires every tap on the page: the header links open other screens, the four tab buttons call
    // setRecylerViewVisibility with their index, and the concern titles drive the pager.
    fun addListener() {
        myQAAnswerAttentionTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent()
                intent.setClass(mContext, ConcernMeKt::class.java)
                mContext.startActivity(intent)
            }
        })

        myQAWBTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent()
                intent.setClass(mContext, ConvertKt::class.java)
                mContext.startActivity(intent)
            }
        })

        myQAAnswerBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                setRecylerViewVisibility(0)
            }
        })

        myQAQuestionBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                setRecylerViewVisibility(1)
            }
        })


        myQAConcernBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                setRecylerViewVisibility(2)
            }
        })


        myQACollectBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                setRecylerViewVisibility(3)
            }
        })

        // The identity screen opens only when the stored status equals one of three values; any
        // other status ignores the tap. The status is refreshed by showResult.
        myQAAnswerUserInfoLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if(BaseApplication.getInstance().userIdentityStatus.equals(BaseApplication.getInstance().userIdentityStatus_No)
                    || BaseApplication.getInstance().userIdentityStatus.equals(BaseApplication.getInstance().userIdentityStatus_NoPass)
                    || BaseApplication.getInstance().userIdentityStatus.equals(BaseApplication.getInstance().userIdentityStatus_Right)){
                    val intent = Intent()
                    intent.setClass(mContext, IdentityKt::class.java)
                    (mContext as Activity).startActivityForResult(intent,100)
                }
            }
        })



        myQAAnswerIdentifyBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent()
                // The introduce screen starts from the current text; its request code 200 is not
                // handled in this class's onActivityResult.
                intent.putExtra("introduceData",introduceStr)
                intent.setClass(mContext, IntroduceKt::class.java)
                (mContext as Activity).startActivityForResult(intent,200)
            }
        })

        myQAQuestionNumsTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent()
                intent.setClass(mContext, LatelyQuestionHistoryKt::class.java)
                mContext.startActivity(intent)
            }
        })

        // changeTitileState always leaves the same state for a given position, so calling it here
        // and again from onPageSelected makes no difference.
        myQAConcernQuestionViewPager.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                myQAConcernViewPager.setCurrentItem(0)
                changeTitileState(0)
            }
        })
        myQAConcernUserViewPager.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                myQAConcernViewPager.setCurrentItem(1)
                changeTitileState(1)
            }
        })
        // The third title does not switch pages, since the pager has only two; it opens
        // InterestTopicKt with isMain set to true.
        myQAConcernTopicViewPager.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent()
                intent.putExtra("isMain",true)
                intent.setClass(mContext, InterestTopicKt::class.java)
                mContext.startActivity(intent)
            }
        })

    }

    // Any position other than 0 or 1 leaves both titles gray and not bold. The bold flag is set on
    // each TextView's own paint.
    fun changeTitileState(position : Int){
        // reset both titles, then highlight the selected one
        var paint = myQAConcernQuestionViewPager.getPaint()
        myQAConcernQuestionViewPager.setTextColor(resources.getColor(R.color.grayColor))
        paint.isFakeBoldText = false
        var userPaint = myQAConcernUserViewPager.getPaint()
        myQAConcernUserViewPager.setTextColor(resources.getColor(R.color.grayColor))
        userPaint.isFakeBoldText = false
        when(position){
            0 ->{
                myQAConcernQuestionViewPager.setTextColor(resources.getColor(R.color.blackColor))
                paint.isFakeBoldText = true
            }
            1->{
                myQAConcernUserViewPager.setTextColor(resources.getColor(R.color.blackColor))
                userPaint.isFakeBoldText = true
            }
        }
    }

    // While the end flag is set, no request is sent and only the end footer shows. Otherwise the
    // page number goes up before sending: after page 0 has loaded, a scroll near the bottom
    // requests page 1, and if that fails showMyAnswerResult sets the number back to 0.
    var myQAAnswerLoadListener: BaseQuickAdapter.RequestLoadMoreListener =
        object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (myQAAnswerIsEnd) {
                    answerAdapter!!.loadMoreEnd()
                } else {
                    myQAAnswerPageNo++
                    sendAnswerData()
                }
            }
        }

    // Paging state for the question list, used the same way as the answer list's fields.
    var myQAQuestionsIsEnd = false
    var myQAQuestionsIsRefresh = false
    var myQAQuestionsPageNo: Int = 0
    var myQAQuestionsLoadListener: BaseQuickAdapter.RequestLoadMoreListener =
        object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (myQAQuestionsIsEnd) {
                    questionAdapter!!.loadMoreEnd()
                } else {
                    myQAQuestionsPageNo++
                    sendQuestionData()
                }
            }
        }

    // Paging state for the favorites list, used the same way as the answer list's fields.
    var myQACollectIsEnd = false
    var myQACollectIsRefresh = false
    var myQACollectPageNo: Int = 0
    var myQACollectLoadListener: BaseQuickAdapter.RequestLoadMoreListener =
        object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (myQACollectIsEnd) {
                    collectAdapter!!.loadMoreEnd()
                } else {
                    myQACollectPageNo++
                    sendCollectData()
                }
            }
        }

    // Builds the vertical answer list over myQAAnswerDataList. BaseQuickAdapter calls the
    // load-more listener once the list scrolls within 10 items of its end.
    fun setAnswerAdapter() {
        val layoutManager: androidx.recyclerview.widget.LinearLayoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        myQAAnswerRecyclerView.layoutManager = layoutManager
        answerAdapter =
            MyQAAnswerRyAdapter(mContext, R.layout.layout_myqa_answeritem, myQAAnswerDataList)
        myQAAnswerRecyclerView.adapter = answerAdapter
        answerAdapter?.setNewData(myQAAnswerDataList)
        answerAdapter!!.setOnLoadMoreListener(
            myQAAnswerLoadListener,
            myQAAnswerRecyclerView
        )
        answerAdapter!!.setPreLoadNumber(10)
        //下拉刷新初始化数据
        myQAAnswerSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // sendAnswerData copies the page number into the JSON at once, so the request asks
                // for page 0 even though the field is set back right after. Example: on page 3 a
                // pull sends pageNo 0 and leaves the field at 3. Success sets it to 0; on failure
                // a later load-more asks for page 4.
                val prevPageNo = myQAAnswerPageNo
                myQAAnswerPageNo = 0
                myQAAnswerIsRefresh = true
                sendAnswerData()
                // Keep the current page until the refresh succeeds.
                myQAAnswerPageNo = prevPageNo
            }
        })
    }

    // Same setup as setAnswerAdapter, for the question list; it is also called from
    // setRecylerViewVisibility if the adapter is still null.
    fun setQuestionAdapter() {
        val layoutManager: androidx.recyclerview.widget.LinearLayoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(mContext)
        layoutManager.orientation = (RecyclerView.VERTICAL)
        myQAQuestionRecyclerView.layoutManager = layoutManager
        questionAdapter =
            MyQAQuestionsRyAdapter(
                mContext,
                R.layout.layout_myqa_questionitem,
                myQAQuestionsDataList
            )
        myQAQuestionRecyclerView.adapter = questionAdapter
        questionAdapter?.setNewData(myQAQuestionsDataList)
        questionAdapter!!.setOnLoadMoreListener(
            myQAQuestionsLoadListener,
            myQAQuestionRecyclerView
        )
        questionAdapter!!.setPreLoadNumber(10)
        //下拉刷新初始化数据
        myQAQuestionSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                val prevPageNo = myQAQuestionsPageNo
                myQAQuestionsPageNo = 0
                myQAQuestionsIsRefresh = true
                sendQuestionData()
                // Keep the current page until the refresh succeeds.
                myQAQuestionsPageNo = prevPageNo
            }
        })
    }

    // Same setup as setAnswerAdapter, for the favorites list.
    fun setCollectAdapter() {
        val layoutManager: androidx.recyclerview.widget.LinearLayoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        myQACollectRecyclerView.layoutManager = layoutManager
        collectAdapter =
            MyQACollectRyAdapter(mContext, R.layout.layout_myqa_collectitem, myQACollectDataList)
        myQACollectRecyclerView.adapter = collectAdapter
        collectAdapter?.setNewData(myQACollectDataList)
        collectAdapter!!.setOnLoadMoreListener(
            myQACollectLoadListener,
            myQACollectRecyclerView
        )
        collectAdapter!!.setPreLoadNumber(10)
        //下拉刷新初始化数据
        myQACollectSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                val prevPageNo = myQACollectPageNo
                myQACollectPageNo = 0
                myQACollectIsRefresh = true
                sendCollectData()
                // Keep the current page until the refresh succeeds.
                myQACollectPageNo = prevPageNo
            }
        })
    }


    var isFirst = true
    // The starting sort keys. Picking the entry that matches the current key makes the selector
    // listener return without a request.
    var myQAAnswerOrderStr = "lastTimeOrder"
    var myQAQuestionsOrderStr = "newAnswerTimeOrder"
    // The label list and the key list are matched by index: question position 0 sends
    // "newAnswerTimeOrder" and position 1 sends "lastTimeOrder".
    var questionList  = arrayListOf("最新回答排序", "提问时间排序")
    var questionOrderList  = arrayListOf("newAnswerTimeOrder", "lastTimeOrder")

    var myQACollectOrderStr = "favoritesTimeOrder"
    // Favorites labels map by index to collectOrderList: position 1 sends "likeNumOrder".
    var collectList  = arrayListOf("收藏时间排序","点赞数排序" )
    var collectOrderList  = arrayListOf("favoritesTimeOrder", "likeNumOrder")

    // Built on attach, once mContext is set, with this fragment as its view.
    private lateinit var mPresenter: MyQAPresenter
    // Reading it before onAttach throws UninitializedPropertyAccessException, because the property
    // is lateinit.
    override fun getMPresenter() = mPresenter

    // A Handler made without a Looper uses the thread that creates the fragment. Message 0, posted
    // from onResume, matches the red dot to BaseApplication's unreadAnswer flag in two places: the
    // warning image in this view and the fifth image in MainKt's tab image list.
    var handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0
                -> {
                    if(BaseApplication.getInstance().unreadAnswer) {
                        Log.d("QuestionDetailsRyAdapter1","设置红点展示-》")
                        // The lookup is checked first, so a layout without this image skips it;
                        // the tab image below is still updated.
                        if (requireView().findViewById<ImageView>(R.id.myQAQuestionWarnImg) != null) {
                            requireView().findViewById<ImageView>(R.id.myQAQuestionWarnImg).visibility = View.VISIBLE
                        }
                        mContext.getTabImgList()!![4]!!.visibility = View.VISIBLE
                    }else{
                        Log.d("QuestionDetailsRyAdapter1","设置红点隐藏-》")
                        if (requireView().findViewById<ImageView>(R.id.myQAQuestionWarnImg) != null) {
                            requireView().findViewById<ImageView>(R.id.myQAQuestionWarnImg).visibility = View.GONE
                        }
                        mContext.getTabImgList()!![4]!!.visibility = View.GONE
                    }
                }
            }
            super.handleMessage(msg)
        }
    }
    // Sort change for answers. The same key returns at once. Otherwise the page goes back to 0,
    // any pending load-more ends, the list empties and a request is sent. The refresh flag stays
    // false, so the reply is appended to the empty list.
    var myQAAnswerSelectorListener =
        object : XCDropDownListView.SelecotItemClickInterface {
            override fun setPostion(position: Int) {
                val orderStr: String = BaseApplication.getInstance().orderList[position]
                if (orderStr.equals(myQAAnswerOrderStr)) {
                    return
                }
                myQAAnswerPageNo = 0
                answerAdapter!!.loadMoreComplete()
                myQAAnswerOrderStr = orderStr
                myQAAnswerDataList.clear()
                answerAdapter!!.setNewData(myQAAnswerDataList)
                sendAnswerData()
            }
        }

    var myQAQuestionsSelectorListener =
        object : XCDropDownListView.SelecotItemClickInterface {
            override fun setPostion(position: Int) {
                // Same flow as the answer selector, but the key comes from questionOrderList.
                val orderStr: String = questionOrderList[position]
                if (orderStr.equals(myQAQuestionsOrderStr)) {
                    return
                }
                myQAQuestionsPageNo = 0
                questionAdapter!!.loadMoreComplete()
                myQAQuestionsOrderStr = orderStr
                myQAQuestionsDataList.clear()
                questionAdapter!!.setNewData(myQAQuestionsDataList)
                sendQuestionData()
            }
        }


    var myQACollectSelectorListener =
        object : XCDropDownListView.SelecotItemClickInterface {
            override fun setPostion(position: Int) {
                // Same flow as the answer selector, but the key comes from collectOrderList.
                val orderStr: String = collectOrderList[position]
                if (orderStr.equals(myQACollectOrderStr)) {
                    return
                }
                myQACollectPageNo = 0
                collectAdapter!!.loadMoreComplete()
                myQACollectOrderStr = orderStr
                myQACollectDataList.clear()
                collectAdapter!!.setNewData(myQACollectDataList)
                sendCollectData()
            }
        }


    // Views are set up in onViewCreated, so this contract hook has nothing to do.
    override fun initViews() {
    }


    // Builds the answer request from the shared page size, this list's page and sort key, and the
    // user id. The id goes through Double to Int, so 12.0 is sent as the number 12.
    fun sendAnswerData() {
        var jsonData = JSONObject()
        //获取答复问题列表
        jsonData["pageSize"] = BaseApplication.getInstance().pageSize
        jsonData["pageNo"] = myQAAnswerPageNo
        jsonData["orderBy"] = myQAAnswerOrderStr
        jsonData["userId"] = BaseApplication.getInstance().userId.toDouble().toInt()
        mPresenter!!.selectMyAnswerQuestion(
            jsonData
        )
    }

    fun sendQuestionData() {
        var jsonData = JSONObject()
        //获取我的提问列表
        jsonData["pageSize"] = BaseApplication.getInstance().pageSize
        jsonData["pageNo"] = myQAQuestionsPageNo
        jsonData["orderBy"] = myQAQuestionsOrderStr
        // Unlike the answer and favorites requests, the question request sends the user id as its
        // string form, such as "12".
        jsonData["userId"] = BaseApplication.getInstance().userId.toDouble().toInt().toString()
        mPresenter!!.selectMyQuestion(
            jsonData
        )
    }

    // Same request shape as sendAnswerData, using the favorites page and sort key.
    fun sendCollectData() {
        var jsonData = JSONObject()
        //获取收藏列表
        jsonData["pageSize"] = BaseApplication.getInstance().pageSize
        jsonData["pageNo"] = myQACollectPageNo
        jsonData["orderBy"] = myQACollectOrderStr
        jsonData["userId"] = BaseApplication.getInstance().userId.toDouble().toInt()
        mPresenter!!.selectMyFavoritesAnswer(
            jsonData
        )
    }

    // Writes the count into the "共…个" pattern; 5 gives "共5个". setCollectNum and setQuestionNum
    // below do the same.
    fun setAnswerNum(num: Int) {
        myQAAnswerNumTV.text = "共" + num + "个"
    }

    fun setCollectNum(num: Int) {
        myQACollectNumTV.text = "共" + num + "个"
    }

    fun setQuestionNum(num: Int) {
        myQAQuestionNumTV.text = "共" + num + "个"
    }

    // Switches tabs. The previous tab's layout and bottom bar are hidden and its title dimmed,
    // then the new tab is shown and highlighted. The same index returns early. An index outside
    // 0–3 hides the old tab, stores the index and shows nothing.
    fun setRecylerViewVisibility(pos: Int){
        if(pos == lastPos){
            return
        }
        when(lastPos){
            0->{
                myQAAnswerLayout.visibility = View.GONE
                myQAAnswerBottomBtn.visibility = View.GONE
                myQAAnswerTv.setTextColor(resources.getColor(R.color.lightBlackColor))
            }

            1->{
                myQAQuestionLayout.visibility = View.GONE
                myQAQuestionBottomBtn.visibility = View.GONE
                myQAQuestionTv.setTextColor(resources.getColor(R.color.lightBlackColor))
            }
            2->{
                myQAConcernLayout.visibility = View.GONE
                myQAConcernBottomBtn.visibility = View.GONE
                myQAConcernTv.setTextColor(resources.getColor(R.color.lightBlackColor))
            }
            3->{
                myQACollectLayout.visibility = View.GONE
                myQACollectBottomBtn.visibility = View.GONE
                myQACollectTv.setTextColor(resources.getColor(R.color.lightBlackColor))
            }
        }
        lastPos = pos
        when(pos){
            0->{
                myQAAnswerLayout.visibility = View.VISIBLE
                myQAAnswerBottomBtn.visibility = View.VISIBLE
                myQAAnswerTv.setTextColor(resources.getColor(R.color.topLayoutColor))
            }

            1->{
                // The adapter is built on demand if missing, and the first page is fetched only
                // while the list is empty.
                if (questionAdapter == null){
                    setQuestionAdapter()
                }
                myQAQuestionLayout.visibility = View.VISIBLE
                myQAQuestionBottomBtn.visibility = View.VISIBLE
                myQAQuestionTv.setTextColor(resources.getColor(R.color.topLayoutColor))
                if (myQAQuestionsDataList.size <= 0){
                    sendQuestionData()
                }
            }
            2->{
                myQAConcernLayout.visibility = View.VISIBLE
                myQAConcernBottomBtn.visibility = View.VISIBLE
                myQAConcernTv.setTextColor(resources.getColor(R.color.topLayoutColor))
            }
            3->{
                // Same as the question tab: the adapter is built if missing, and data is fetched
                // only when the favorites list is empty.
                if (collectAdapter == null){
                    setCollectAdapter()
                }
                myQACollectLayout.visibility = View.VISIBLE
                myQACollectBottomBtn.visibility = View.VISIBLE
                myQACollectTv.setTextColor(resources.getColor(R.color.topLayoutColor))
                if (myQACollectDataList.size <= 0 ){
                    sendCollectData()
                }

            }
        }

    }


    // Only RESULT_OK with request code 100 is handled. Null or empty "content" leaves the shown
    // introduction unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 100){
                val str = data!!.getStringExtra("content")
                if(!StringUtils.isNUll(str)){
                    myQAAnswerIntroduceTv.text = str
                }
            }

        }
    }






    // Fills the profile header and copies status and balance fields into BaseApplication. The
    // identity tap handler reads userIdentityStatus from there. The b and isEnd parameters are not
    // read.
    override fun showResult(b: Boolean, isEnd: Boolean, result: UserInfoEntity) {
        Glide.with(mContext).load(result.avatar)
            .apply(RequestOptionsUtils.getRequestOptions())
            .into(myQAAnswerImgTv)
        myQAAnswerNameTv.text = result.nickName


        // introduceStr changes only when the reply has text, so an empty reply keeps the earlier
        // introduction for IntroduceKt.
        if(!StringUtils.isNUll(result.introduce)){
            introduceStr = result.introduce
            myQAAnswerIntroduceTv.text = introduceStr
        }

        // Glide.with(this) ties this load to the fragment's lifecycle; the avatar above is tied to
        // the activity.
        Glide.with(this).load(LevelUtils.getPic(result.level))
            .into(myQAAnswerLevelImg)

        BaseApplication.getInstance().knowledgeStatus = result.knowledgeStatus
        BaseApplication.getInstance().userIdentityStatus = result.userIdentityStatus
        myQAAnswerUserInfoTv.text = "个人认证：" + result.identityType
        myQAAnswerAttentionTv.text = result.attentionByUserNums.toString() + "关注者"
        myQAAnswerLikeTv.text = result.likeNums.toString() + "赞"
        myQAWBTv.text = result.useWsl.toString() + "威币"

        BaseApplication.getInstance().myWsl = result.balanceWsl
        BaseApplication.getInstance().myRed = result.balanceRed
        BaseApplication.getInstance().useRed = result.useRed
        BaseApplication.getInstance().useWsl = result.useWsl
        myQAQuestionNumsTv.text = "看过" + result.historyBrowsingQuestionNums + "个问题"
    }

    // Contract callbacks whose results this page does not use.
    override fun showAttentionDeleteAttentionResult(b: Boolean, result: Result) {

    }

    override fun showAttentionInsertSelectiveResult(b: Boolean, result: Result) {
    }

    // On failure, a refresh only stops the spinner, while a load-more shows the failed footer and
    // lowers the page number. Example: page 2 fails, the field goes back to 1, and the next scroll
    // asks for page 2 again. On success, isEnd is stored first so the next load-more stops without
    // a request.
    override fun showMyAnswerResult(
        bool: Boolean,
        isEnd: Boolean,
        result: MutableList<QuestionEntity>
    ) {

        if (!bool) {
            if (myQAAnswerIsRefresh) {
                myQAAnswerSwipeRefreshLayout.isRefreshing = false
                myQAAnswerIsRefresh = false
            } else if (!myQAAnswerIsRefresh) {
                answerAdapter!!.loadMoreFail()
                if (myQAAnswerPageNo > 0) {
                    myQAAnswerPageNo--
                }
            }
            return
        }
        myQAAnswerIsEnd = isEnd
        if (myQAAnswerIsRefresh) {
            myQAAnswerSwipeRefreshLayout.isRefreshing = false
            myQAAnswerIsRefresh = false
            myQAAnswerPageNo = 0
            // The field now holds the reply's list, and the adapter is given that same list, so
            // later clears and appends act on it.
            myQAAnswerDataList = result
            answerAdapter!!.setNewData(myQAAnswerDataList)
            answerAdapter!!.loadMoreComplete()
        } else if (!myQAAnswerIsRefresh) {
            if (isEnd) {
                answerAdapter!!.loadMoreEnd()
            } else {
                answerAdapter!!.loadMoreComplete()
                answerAdapter!!.addData(result)
            }
            if (!bool) { //请求失败
                answerAdapter!!.loadMoreFail()
            }
        }
    }



    // Each return to the page reloads the profile, updates the red dot and refreshes all three
    // lists from page 0. Every refresh flag is set before its request so the reply replaces the
    // list instead of appending.
    override fun onResume() {
        super.onResume()
        if(questionAdapter != null){
            // Redraws the question rows with their current data when returning from another
            // screen, before the fresh reply arrives.
            questionAdapter!!.notifyDataSetChanged()
        }
        val jsonData = JSONObject()
        jsonData["userId"] = BaseApplication.getInstance().userId.toDouble().toInt()
        mPresenter!!.selectUserDetail(jsonData)

        Log.d("QuestionDetailsRyAdapter1","数据加载完全-》" + myQAQuestionsIsEnd)
        handler.sendEmptyMessage(0)
        myQAAnswerIsRefresh = true
        myQAAnswerPageNo = 0
        sendAnswerData()
        myQACollectIsRefresh = true
        myQACollectPageNo = 0
        sendCollectData()
        myQAQuestionsIsRefresh = true
        myQAQuestionsPageNo = 0
        sendQuestionData()

    }

    // Same replace-or-append logic as showMyAnswerResult, using the favorites list's page, flags
    // and adapter.
    override fun showMyFavoritesAnswerResult(
        bool: Boolean,
        isEnd: Boolean,
        result: MutableList<QuestionEntity>
    ) {
        if (!bool) {
            if (myQACollectIsRefresh) {
                myQACollectSwipeRefreshLayout.isRefreshing = false
                myQACollectIsRefresh = false
            } else if (!myQACollectIsRefresh) {
                collectAdapter!!.loadMoreFail()
                if (myQACollectPageNo > 0) {
                    myQACollectPageNo--
                }
            }
            return
        }
        myQACollectIsEnd = isEnd
        if (myQACollectIsRefresh) {
            myQACollectSwipeRefreshLayout.isRefreshing = false
            myQACollectIsRefresh = false
            myQACollectPageNo = 0
            myQACollectDataList = result
            collectAdapter!!.setNewData(myQACollectDataList)
            collectAdapter!!.loadMoreComplete()
        } else if (!myQACollectIsRefresh) {
            if (isEnd) {
                collectAdapter!!.loadMoreEnd()
            } else {
                collectAdapter!!.loadMoreComplete()
                collectAdapter!!.addData(result)
            }
            if (!bool) { //请求失败
                collectAdapter!!.loadMoreFail()
            }
        }
    }

    // Contract callback that this page does not use.
    override fun showLatelyHistoryResult(num : Int) {
    }

    // Same replace-or-append logic as showMyAnswerResult, using the question list's page, flags
    // and adapter.
    override fun showMyQuestionResult(
        bool: Boolean,
        isEnd: Boolean,
        result: MutableList<QuestionEntity>
    ) {
        if (!bool) {
            if (myQAQuestionsIsRefresh) {
                myQAQuestionSwipeRefreshLayout.isRefreshing = false
                myQAQuestionsIsRefresh = false
            } else if (!myQAQuestionsIsRefresh) {
                questionAdapter!!.loadMoreFail()
                if (myQAQuestionsPageNo > 0) {
                    myQAQuestionsPageNo--
                }
            }
            return
        }
        myQAQuestionsIsEnd = isEnd
        if (myQAQuestionsIsRefresh) {
            myQAQuestionSwipeRefreshLayout.isRefreshing = false
            myQAQuestionsIsRefresh = false
            myQAQuestionsPageNo = 0
            myQAQuestionsDataList = result
            questionAdapter!!.setNewData(myQAQuestionsDataList)
            questionAdapter!!.loadMoreComplete()
        } else if (!myQAQuestionsIsRefresh) {
            if (isEnd) {
                questionAdapter!!.loadMoreEnd()
            } else {
                questionAdapter!!.loadMoreComplete()
                questionAdapter!!.addData(result)
            }
            if (!bool) { //请求失败
                questionAdapter!!.loadMoreFail()
            }
        }
    }
}
