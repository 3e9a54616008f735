package com.pelvezo.knowledge.ktview.kt

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.pelvezo.knowledge.ktview.BaseKt
import com.pelvezo.knowledge.ktview.fragments.HomeFragment
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.AnswerFragment
import com.pelvezo.knowledge.ktview.fragments.myquestionsandanswers.MyQuestionsAndAnswersFragment
import com.pelvezo.knowledge.ktview.kt.questions.AskQuestionKt
import com.pelvezo.knowledge.ktview.kt.questions.SearchKt
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.UserInfoModle
import com.pelvezo.knowledge.utils.Constant
import com.pelvezo.knowledge.utils.DialogUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.R
import com.cydavan.mall.activity.LoginActivity

/**
 * Main screen of the Q&A module. Bottom bar of five tabs:
 * 0 back to the mall, 1 answers (AnswerFragment), 2 home (HomeFragment: followed, recommended,
 * hot list), 3 ask or answer (dialog), 4 my Q&A (MyQuestionsAndAnswersFragment).
 * It opens on Constant.tabIndex (2 from the mall's Q&A tab, 4 from the personal centre).
 */
class MainKt : BaseKt() {

    companion object {
        /**
         * The latest main screen; ProgressSubscriber asks it to log in again when the server
         * answers loginCode (session expired).
         */
        var mActivity: MainKt? = null
    }

    /**
     * Buttons of the ask/answer dialog (DialogUtils.showAQDailog).
     */
    interface AnqueInterface {
        fun toAnswer()
        fun toAsk()
        fun dialogDissmiss()
    }

    private val tabIds = intArrayOf(
        R.id.mainTabBack, R.id.mainTabAnswer, R.id.mainTabHome, R.id.mainTabAQ, R.id.mainTabMine
    )
    private val pages = arrayOfNulls<Fragment>(tabIds.size)
    private var tabImgList: MutableList<ImageView?>? = null
    private var currentTab = -1

    private val anqueInterface = object : AnqueInterface {
        override fun toAnswer() {
            selectTab(1)
        }

        override fun toAsk() {
            startActivity(Intent(this@MainKt, AskQuestionKt::class.java))
        }

        override fun dialogDissmiss() {
            // The ask/answer tab is no page: the bar goes back to the page on screen.
            showTabState(currentTab)
        }
    }

    override fun getLayoutId(): Int = R.layout.kt_main

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages are always created anew below, so the fragment manager is not given a saved
        // state to rebuild them from as well.
        super.onCreate(null)
        mActivity = this
        // One red dot per tab, in tab order; my Q&A (4) shows unread answers.
        tabImgList = mutableListOf(
            findViewById(R.id.mainTabBackDot),
            findViewById(R.id.mainTabAnswerDot),
            findViewById(R.id.mainTabHomeDot),
            findViewById(R.id.mainTabAQDot),
            findViewById(R.id.mainTabMineDot)
        )
        for (i in tabIds.indices) {
            findViewById<View>(tabIds[i]).setOnClickListener { onTabClick(i) }
        }
        findViewById<View>(R.id.mainSearchBtn).setOnClickListener {
            startActivity(Intent(this, SearchKt::class.java))
        }
        // All pages are made at once, the others hidden: my Q&A loads the user's detail that
        // answering and commenting check (knowledgeStatus) and the balances, and marks unread
        // answers on its tab, while another page shows.
        val transaction = supportFragmentManager.beginTransaction()
        for (index in intArrayOf(1, 2, 4)) {
            val page = makePage(index)
            pages[index] = page
            transaction.add(R.id.mainFrameLayout, page).hide(page)
        }
        transaction.commitAllowingStateLoss()
        val start = Constant.tabIndex
        selectTab(if (start == 1 || start == 2 || start == 4) start else 2)
    }

    fun getTabImgList(): MutableList<ImageView?>? = tabImgList

    private fun onTabClick(index: Int) {
        when (index) {
            0 -> finish()
            3 -> {
                showTabState(3)
                DialogUtils.showAQDailog(this, anqueInterface)
            }
            else -> selectTab(index)
        }
    }

    private fun selectTab(index: Int) {
        if (index == currentTab) {
            showTabState(index)
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (currentTab >= 0) {
            pages[currentTab]?.let { transaction.hide(it) }
        }
        var page = pages[index]
        if (page == null) {
            page = makePage(index)
            pages[index] = page
            transaction.add(R.id.mainFrameLayout, page)
        } else {
            transaction.show(page)
        }
        transaction.commitAllowingStateLoss()
        currentTab = index
        showTabState(index)
    }

    private fun makePage(index: Int): Fragment = when (index) {
        1 -> AnswerFragment()
        4 -> MyQuestionsAndAnswersFragment()
        else -> HomeFragment()
    }

    private fun showTabState(index: Int) {
        for (i in tabIds.indices) {
            findViewById<View>(tabIds[i]).isSelected = i == index
        }
    }

    /**
     * Logs in to the Q&A server again with the mall account kept by Hawk ("user"), as the first
     * log-in of InterestTopicKt does, and stores the new session token. Without a stored account
     * the mall's log-in screen opens.
     */
    fun sendLoginData() {
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build()
        }
        val user = Hawk.get<Any>("user")
        if (user == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        var userPhone = ""
        var accessToken = ""
        try {
            val yhUsers = org.json.JSONObject(org.json.JSONObject(Gson().toJson(user)).getString("yhUsers"))
            userPhone = yhUsers.getString("phone")
            accessToken = yhUsers.optString("accessToken", "")
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
        val obj = JSONObject()
        obj["userCode"] = userPhone
        obj["token"] = accessToken
        UserInfoModle.sendLoginMessage(obj, this) { isSuccess, result ->
            if (!isSuccess || result.data == null) {
                return@sendLoginMessage
            }
            try {
                val jsonStr = EnDecryptionUtil.decrypt(
                    result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey
                )
                val outer = JSON.parseObject(jsonStr)
                val userInfo = JSON.parseObject(outer.getString("userInfo"))
                BaseApplication.getInstance().token = DataUtils.getData(outer, "token")
                BaseApplication.getInstance().userId = DataUtils.getData(userInfo, "userId")
                BaseApplication.getInstance().maxVideoTime = DataUtils.getIntData(userInfo, "maxVideoTime")
            } catch (e: Exception) {
                Log.d("MainKt", "login reply not readable: $e")
            }
        }
    }
}
