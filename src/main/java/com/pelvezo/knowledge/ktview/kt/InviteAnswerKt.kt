/*
 * Shows a two-tab invite screen for one question. onCreate reads the question fields and a label
 * from launch extras, then titles the screen. It builds the two child fragments and binds them to
 * a swipeable pager with an underline indicator. Swipes and the two tab buttons both go through
 * changeTitileState, so the tab styling follows the visible page.
 */
package com.pelvezo.knowledge.ktview.kt

import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvezo.knowledge.ktview.BaseFragmentKt
import com.pelvezo.knowledge.ktview.fragments.inviteanswer.InviteAskFriendFragment
import com.pelvezo.knowledge.ktview.fragments.inviteanswer.InviteAskUsersFragment
import com.pelvezo.knowledge.views.pageindicators.UnderlinePageIndicatorView
import com.cydavan.mall.R

class InviteAnswerKt : BaseFragmentKt() {
    /**
     * Set from launch extras in onCreate before the child fragments are created.
     */
    var questionId = ""
    var questionName = ""
    var questionDetail = ""
    var questionUserId = ""
    var questionImg = ""
    // getter forms called by InviteAskFriendFragment
    @JvmName("questionIdOf") fun getQuestionId() = questionId
    @JvmName("questionNameOf") fun getQuestionName() = questionName
    @JvmName("questionDetailOf") fun getQuestionDetail() = questionDetail
    @JvmName("questionUserIdOf") fun getQuestionUserId() = questionUserId
    @JvmName("questionImgOf") fun getQuestionImg() = questionImg
    var labelStr = ""
    /**
     * Pager pages in tab order, index 0 users and index 1 friends, matching the positions used by
     * the tab buttons and changeTitileState.
     */
    private var strArray: Array<Fragment>? = null
    override fun getLayoutId(): Int {
        return R.layout.kt_inviteanswer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each extra is force-unwrapped, so the launching intent must carry all six keys or
        // onCreate throws NullPointerException.
        questionId = intent.getStringExtra("questionId")!!
        questionName = intent.getStringExtra("questionName")!!
        questionDetail = intent.getStringExtra("questionDetail")!!
        questionUserId = intent.getStringExtra("questionUserId")!!
        questionImg = intent.getStringExtra("questionImg")!!
        labelStr = intent.getStringExtra("label")!!
        Log.d("InviteAnswerKt1", "questionId->" + questionId)
        findViewById<TextView>(R.id.inviteAnswerTitle).text = questionName
        addListener()

        // Must be assigned before the adapter is attached, because FgAdapter dereferences strArray
        // with !! as soon as the pager asks for its count.
        strArray = arrayOf<Fragment>(
                InviteAskUsersFragment(),
                InviteAskFriendFragment())

        findViewById<ViewPager>(R.id.inviteAnswerViewPager).adapter = FgAdapter(supportFragmentManager)
        findViewById<UnderlinePageIndicatorView>(R.id.inviteAnswerDots).setBaseWidth(30f)
        findViewById<UnderlinePageIndicatorView>(R.id.inviteAnswerDots).setViewPager(findViewById<ViewPager>(R.id.inviteAnswerViewPager))
        findViewById<ViewPager>(R.id.inviteAnswerViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                changeTitileState(position)
            }
        })
    }

    fun addListener() {

        findViewById<RelativeLayout>(R.id.inviteAnswerBackBtn).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.inviteAnswerUserBtn).setOnClickListener {
            findViewById<ViewPager>(R.id.inviteAnswerViewPager).setCurrentItem(0, true)
            // Called directly too, because when the pager is already on page 0 no page-selected
            // callback follows to restyle the tabs.
            changeTitileState(0)
        }
        findViewById<RelativeLayout>(R.id.inviteAnswerFriendsBtn).setOnClickListener {
            findViewById<ViewPager>(R.id.inviteAnswerViewPager).setCurrentItem(1, true)
            changeTitileState(1)
        }
    }

    /**
     * Resets both tab labels to gray and regular weight, then bolds and blackens only the one at
     * position. For example, 1 leaves Users gray and makes Friends bold black, while any position
     * other than 0 or 1 leaves both gray.
     */
    fun changeTitileState(position: Int) {
        findViewById<TextView>(R.id.inviteAnswerUserTv).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.inviteAnswerUserTv).setTextColor(resources.getColor(R.color.grayColor))
        findViewById<TextView>(R.id.inviteAnswerFriendsTv).paint.isFakeBoldText = false
        findViewById<TextView>(R.id.inviteAnswerFriendsTv).setTextColor(resources.getColor(R.color.grayColor))
        when (position) {
            0 -> {
                findViewById<TextView>(R.id.inviteAnswerUserTv).paint.isFakeBoldText = true
                findViewById<TextView>(R.id.inviteAnswerUserTv).setTextColor(resources.getColor(R.color.blackColor))
            }
            1 -> {
                findViewById<TextView>(R.id.inviteAnswerFriendsTv).paint.isFakeBoldText = true
                findViewById<TextView>(R.id.inviteAnswerFriendsTv).setTextColor(resources.getColor(R.color.blackColor))
            }
        }
    }


    /**
     * Returns the fragments held in strArray by index, so the pager shows those same two
     * instances.
     */
    private inner class FgAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {

            return strArray!![position]
        }

        override fun getCount(): Int {
            return strArray!!.size
        }
    }
}
