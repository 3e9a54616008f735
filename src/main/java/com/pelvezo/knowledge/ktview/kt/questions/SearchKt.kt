/*
 * A search activity that shows different panels depending on what the user has typed or chosen. On
 * start it asks the presenter for the user's search history and today's hot searches. Each edit in
 * the search box sends a conditions query, and the answer is shown as a short list of matching
 * suggestions. Pressing the search key, or tapping the "view results" text, shows the same query
 * as a paged question list with pull-to-refresh and load-more. A single presenter callback serves
 * both uses, so isEdsearch, searchStr, pageNo, isRefresh and isEnd must be set before each
 * request, because they decide how its result is shown.
 */
package com.pelvezo.knowledge.ktview.kt.questions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.adapters.search.SearchHistoryRyAdapter
import com.pelvezo.knowledge.ktview.adapters.search.SearchKeyRyAdapter
import com.pelvezo.knowledge.ktview.adapters.search.SearchQuestionsRyAdapter
import com.pelvezo.knowledge.ktview.adapters.search.SearchSignRyAdapter
import com.pelvezo.knowledge.ktview.adapters.search.SearchTodayRyAdapter
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.entity.search.HotSearchEntity
import com.pelvezo.knowledge.mvp.contract.SearchContract
import com.pelvezo.knowledge.mvp.presenter.SearchPresenter
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.views.RecyclerViewSpacesItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_search.*

class SearchKt : BaseKt(), SearchContract.view{


    // Adapters are nullable because several are built only when their first result arrives:
    // history, today and sign in the result callbacks, key and question list in onCreate.
    var historyAdapter: SearchHistoryRyAdapter? = null
    var todayAdapter: SearchTodayRyAdapter? = null
    var keyAdapter: SearchKeyRyAdapter? = null
    var sqadapter: SearchQuestionsRyAdapter? = null
    var signAdapter: SearchSignRyAdapter? = null
    var historyData: List<HotSearchEntity> = ArrayList()
    var todayData: List<HotSearchEntity> = ArrayList()

    // Suggestion entries taken from the latest conditions result, rebuilt on every suggestion
    // callback and capped at six.
    var conditonData: MutableList<QuestionEntity> = ArrayList()
    // Backing list for the paged question list; a refresh replaces it with the result, and
    // setLayoutVisiblity empties it.
    var questionData: MutableList<QuestionEntity> = ArrayList()

    var keyData: List<AskLabelEntity> = ArrayList()
    // When true, the next conditions result is shown as suggestions; when false, as the paged
    // list. The text watcher sets it true, while the search key and the sign tap set it false.
    var isEdsearch = true
    // Last submitted query, reused by refresh, load-more and the sign tap so that paging keeps the
    // same conditions.
    var searchStr = ""
    var mContext: SearchKt? = null

    var isWatcher = true

    // These call the interface's own default implementations through super<SearchContract.view>
    // rather than BaseKt's versions.
    override fun showProgressDialog() {
        super<SearchContract.view>.showProgressDialog()
    }

    override fun dismissProgressDialog() {
        super<SearchContract.view>.dismissProgressDialog()
    }

    override fun showToast(text: String, context: Context, value: Int) {
        super<SearchContract.view>.showToast(text, context, value)
    }

    override fun getLayoutId(): Int = R.layout.kt_search

    override fun initViews() {

    }

    // Property initializers run during construction, so the presenter exists before onCreate
    // issues its first requests.
    private val mPresenter: SearchPresenter = SearchPresenter(this, this)

    override fun getMPresenter(): SearchPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this



        //interest_keywords：搜索框
        searchEd.setOnEditorActionListener(textActionListener)
        // The watcher also fires when setEdText changes the text from code, so filling the box
        // that way starts a suggestion query too.
        searchEd.addTextChangedListener(textWatcher)

        //interest_keywords：搜索框下方的关键字建议
        val keyManager = LinearLayoutManager(mContext)
        keyManager.orientation = LinearLayoutManager.VERTICAL
        searchKeyRecyclerView.layoutManager = keyManager
        keyAdapter = SearchKeyRyAdapter(this)
        searchKeyRecyclerView.adapter = keyAdapter
        keyAdapter!!.setData(keyData)


        //搜索列表
        val sqManager = LinearLayoutManager(mContext)
        sqManager.orientation = LinearLayoutManager.VERTICAL
        searchQuestionRecyclerView.layoutManager = sqManager
        sqadapter = SearchQuestionsRyAdapter(this, R.layout.layout_searchquestionitem, questionData)
        searchQuestionRecyclerView.adapter = sqadapter
        sqadapter!!.addData(questionData)
        //上拉加载
        sqadapter!!.setOnLoadMoreListener(loadMoreListener, searchQuestionRecyclerView)
        // With a preload number of 0, load-more is requested only once the last item is reached.
        sqadapter!!.setPreLoadNumber(0)

        searchQuestionSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The request JSON is built synchronously with pageNo 0, and then the old page is
                // restored. For example, if page 3 is showing, page 0 is requested and pageNo
                // returns to 3. A successful refresh callback sets it to 0; after a failed one it
                // stays 3.
                val prevPageNo = pageNo
                pageNo = 0
                isRefresh = true
                sendQuestionListData(searchStr)
                // Keep the current page until the refresh succeeds.
                pageNo = prevPageNo
            }
        })


        searchBackBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        searchAskBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                intent.setClass(this@SearchKt, AskQuestionKt::class.java)
                startActivity(intent)
            }

        })



        searchSignTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //设置RecyclerViews的显示
                isEdsearch = false

                // setLayoutVisiblity resets pageNo to 0 and empties the list first, so this
                // requests page 0. Because isRefresh is false, the result is added to the empty
                // list through the load-more branch.
                setLayoutVisiblity(View.GONE, View.GONE, View.VISIBLE, View.GONE)
                sendQuestionListData(searchStr)
            }

        })
        searchClearBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Shows only the history panel. The box text is left as it is, but the question
                // list and the page counter are reset.
                setLayoutVisiblity(View.GONE, View.VISIBLE, View.GONE, View.GONE)
            }

        })
        //interest_keywords：发提问
        searchAskBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                intent.setClass(mContext!!, AskQuestionKt::class.java)
                mContext!!.startActivity(intent)

            }
        })
        // Both requests are sent once per creation; their callbacks build the flex-layout adapters
        // on their first call.
        mPresenter.sendSelectSearchByUserHistoryParameter()
        mPresenter.sendSelectHotSearchTodayParameter()
    }

    var textActionListener: TextView.OnEditorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // This local value shadows the searchStr property, which is updated explicitly below
            // only when a search is actually submitted.
            val searchStr = searchEd.text.toString()
            // An empty or null query returns to the history panel and consumes the event.
            if (StringUtils.isNUll(searchStr)) {
                //interest_keywords：热搜历史
                setLayoutVisiblity(View.GONE, View.VISIBLE, View.GONE, View.GONE)
                return true
            }
            // Other editor actions are consumed without starting a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //interest_keywords：结果列表
                setLayoutVisiblity(View.GONE, View.GONE, View.VISIBLE, View.GONE)
                // The flag must be false before the request so that the callback shows the result
                // as a list and not as suggestions. This first request uses page size 10, while
                // later pages use the application-wide page size.
                isEdsearch = false
                this@SearchKt.searchStr = searchStr
                val object_ = JSONObject()
                object_.put("conditions", searchStr)
                object_.put("pageSize", 10)
                object_.put("pageNo", 0)
                mPresenter.sendSelectQuestionByConditionsParameter(object_)
            }

            return true

        }
    }

    var textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Runs after every change to the box, so each keystroke sends its own page-0 query and
            // each answer rebuilds the suggestions.
            var searchStr = searchEd.text.toString()
            if (StringUtils.isNUll(searchStr)) {
                setLayoutVisiblity(View.GONE, View.VISIBLE, View.GONE, View.GONE)
                return
            }
            isEdsearch = true
            this@SearchKt.searchStr = searchStr
            val object_ = JSONObject()
            object_.put("conditions", searchStr)
            object_.put("pageSize", 10)
            object_.put("pageNo", 0)
            mPresenter.sendSelectQuestionByConditionsParameter(object_)

            isWatcher = true

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


        }
    }
    // isEnd is copied from the last successful list result; pageNo is a zero-based page index
    // shared by refresh, load-more and the request builder.
    var isEnd = false
    var isRefresh = false
    var pageNo = 0
    var loadMoreListener: BaseQuickAdapter.RequestLoadMoreListener = object : BaseQuickAdapter.RequestLoadMoreListener {
        override fun onLoadMoreRequested() {
            // Once a result has reported the end, further load-more requests only show the end
            // footer and send nothing. Otherwise the page moves forward, for example from 0 to 1,
            // and a failed callback moves it back.
            if (isEnd) {
                sqadapter!!.loadMoreEnd()
            } else {
                pageNo += 1
                sendQuestionListData(searchStr)
            }
        }
    }

    // Fills the box from code and puts the cursor at the end. The text change still reaches the
    // watcher, which starts a suggestion query, and the key suggestion list is hidden.
    fun setEdText(str: String) {
        isWatcher = false
        searchEd.setText(str)
        searchEd.setSelection(str.length)
        searchKeyRecyclerView.visibility = View.GONE
    }


    // The success flag is not checked. The item decoration is added only when the adapter is first
    // built, so repeated callbacks do not stack extra spacing.
    override fun showSelectSearchByUserHistoryResult(success: Boolean, result: List<HotSearchEntity>) {
        historyData = result
        if (historyAdapter == null) {
            val manager = FlexboxLayoutManager(mContext)
            //控制子项的排列方式
            manager.flexDirection = FlexDirection.ROW
            //控制是否允许子项换行
            manager.flexWrap = FlexWrap.WRAP
            manager.setAlignItems(AlignItems.STRETCH) //控制交叉轴的对齐方式
            historyAdapter = SearchHistoryRyAdapter(this)
            searchHistoryRecyclerView.layoutManager = manager
            searchHistoryRecyclerView.addItemDecoration(
                RecyclerViewSpacesItemDecoration(
                    this,
                    5f,
                    5f
                )
            )
            searchHistoryRecyclerView.adapter = historyAdapter
        }
        historyAdapter!!.setData(historyData)
    }

    override fun showSelectHotSearchTodayResult(success: Boolean, result: List<HotSearchEntity>) {
        todayData = result
        // Built once like the history panel; later calls only replace the data.
        if (todayAdapter == null) {
            val manager = FlexboxLayoutManager(mContext)
            //控制子项的排列方式
            manager.flexDirection = FlexDirection.ROW
            //控制是否允许子项换行
            manager.flexWrap = FlexWrap.WRAP
            manager.setAlignItems(AlignItems.STRETCH) //控制交叉轴的对齐方式

            todayAdapter = SearchTodayRyAdapter(this)
            searchTodayRecyclerView.layoutManager = manager
            searchTodayRecyclerView.addItemDecoration(
                RecyclerViewSpacesItemDecoration(
                    this,
                    5f,
                    5f
                )
            )
            searchTodayRecyclerView.adapter = todayAdapter
        }
        todayAdapter!!.setData(todayData)
    }

    override fun showSelectQuestionByConditionsResult(success: Boolean, isEnd: Boolean, result: MutableList<QuestionEntity>) {
        // Suggestion mode compares entries with the box text at callback time, which may differ
        // from the query that produced them. Entries are checked in order: one whose title
        // contains the text is added and skipped with continue, so it is never added twice for its
        // contents. With twelve matching entries, only the first six are kept.
        if (isEdsearch) {//显示签入的方式
            conditonData.clear()
            for (entity in result) {
                if (conditonData.size >= 6)
                    break
                if (!StringUtils.isNUll(entity.title) && entity.title.contains(searchEd.text.toString())) {
                    conditonData.add(entity)
                    continue
                }
                if (!StringUtils.isNUll(entity.contents) && entity.contents.contains(searchEd.text.toString())) {
                    conditonData.add(entity)
                }
            }
            if (signAdapter == null) {
                signAdapter = SearchSignRyAdapter(this)
                searchSignRecyclerView.layoutManager = LinearLayoutManager(this)
                searchSignRecyclerView.adapter = signAdapter
            }
            signAdapter!!.setData(conditonData, searchStr)
            searchSignTv.text = "查看「" + searchEd.text + "」的搜索结果"
            // Shows the suggestion panel; this call also empties the question list and resets
            // pageNo.
            setLayoutVisiblity(View.VISIBLE, View.GONE, View.GONE, View.GONE)
            return
        }
        if (!isEdsearch) {//显示list的方式..
            if (!success) {
                // On failure, a refresh only stops its spinner. A load-more failure marks the
                // footer as failed and rolls pageNo back one step, never below 0.
                if (isRefresh) {
                    searchQuestionSwipeRefreshLayout.isRefreshing = false
                    isRefresh = false
                } else if (!isRefresh) {
                    sqadapter!!.loadMoreFail()
                    if (pageNo > 0) {
                        pageNo -= 1
                    }
                }
                return
            }
            this.isEnd = isEnd
            //刷新
            if (isRefresh) {
                searchQuestionSwipeRefreshLayout.isRefreshing = false
                isRefresh = false
                pageNo = 0
                questionData = result
                sqadapter!!.setNewData(questionData)
                sqadapter!!.loadMoreComplete()
            } else if (!isRefresh) {
                //加载更多
                if (isEnd) {

                    sqadapter!!.loadMoreEnd()
                } else {
                    sqadapter!!.loadMoreComplete()
                    sqadapter!!.addData(result)
                }
                if (!success) {
                    sqadapter!!.loadMoreFail()
                }
            }

        }

    }

    // Shows only the key suggestion list, replacing its previous entries.
    override fun showSelectLabelByContentResult(success: Boolean, result: List<AskLabelEntity>) {
        setLayoutVisiblity(View.GONE, View.GONE, View.GONE, View.VISIBLE)
        keyData = result
        keyAdapter!!.setData(keyData)
    }

    // On error the key list is hidden and its old data is kept.
    override fun showSelectLabelByContentErrorResult(success: Boolean, result: Result) {
        searchKeyRecyclerView.visibility = View.GONE
    }

    // How the answer is shown depends on isEdsearch when the callback runs, not on anything in
    // this request.
    fun sendQuestionListData(str: String) {
        val object_ = JSONObject()
        object_.put("conditions", str)
        object_.put("pageSize", BaseApplication.getInstance().pageSize)
        object_.put("pageNo", pageNo)
        mPresenter.sendSelectQuestionByConditionsParameter(object_)
    }

    // Required by the contract; this screen takes no action for this result.
    override fun showSelectUserInterestAndHotLabelResult(success: Boolean, result: List<QuestionEntity>) {


    }

    override fun showQuestionSelectQuestionDetailResult(success: Boolean, result: List<QuestionEntity>) {


    }

    // Arguments are, in order: suggestion panel, history panel, question list (with the bottom
    // view), and key list. Every call also clears the question list and resets pageNo to 0, so
    // switching panels always restarts paging.
    fun setLayoutVisiblity(singVi: Int, histoVi: Int, questVi: Int, keyVi: Int) {
        pageNo = 0
        questionData.clear()
        sqadapter!!.setNewData(questionData)
        searchSignLayout.visibility = singVi
        searchHistoryLayout.visibility = histoVi
        searchQuestionSwipeRefreshLayout.visibility = questVi
        searchBottomView.visibility = questVi
        searchKeyRecyclerView.visibility = keyVi
    }


    // Another required contract callback that this screen leaves empty.
    override fun showSelectListResult(success: Boolean, result: List<QuestionEntity>) {


    }


}
