/*
 * Shows two fragment pages in a swipeable pager with a dot indicator and two title tabs. The
 * "isMain" extra decides how the screen is left: a back button that simply finishes, or a skip
 * button that opens MainKt. Swiping a page or tapping a title both lead to changeTitileState,
 * which highlights the title of the current page. strArray must be filled before the adapter is
 * attached, because FgAdapter reads it through !!.
 */
package com.pelvezo.knowledge.ktview.kt.interest

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelvezo.knowledge.ktview.BaseFragmentKt
import com.pelvezo.knowledge.ktview.kt.MainKt
import com.cydavan.mall.R
import kotlinx.android.synthetic.main.kt_interestorkonw.*

class InterestOrKonwUserKt : BaseFragmentKt() {

    override fun getLayoutId(): Int {
        return R.layout.kt_interestorkonw
    }

    // Holds the pages in display order. It is set in onCreate before the adapter is created, since
    // FgAdapter dereferences it with !!.
    private var strArray: Array<androidx.fragment.app.Fragment>? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra defaults to false when it is absent, so a caller that does not pass it gets
        // the skip button.
        if (intent.getBooleanExtra("isMain", false)) {
            userBackBtn.visibility = View.VISIBLE
            userSkipBtn.visibility = View.GONE
        } else {
            userSkipBtn.visibility = View.VISIBLE
            userBackBtn.visibility = View.GONE
        }

        addListener()
        // Index 0 is the user page and index 1 is the know page. The tab buttons and
        // changeTitileState use these same indices.
        strArray =
                arrayOf(InterestUserFragment(), InterestKnowFragment())
        interestOrKnowViewPager.adapter = FgAdapter(supportFragmentManager)

        interestOrKnowDots.baseWidth = 30f
        interestOrKnowDots.setViewPager(interestOrKnowViewPager)
        interestOrKnowViewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the bold, black title in step with pages changed by swiping.
            override fun onPageSelected(position: Int) {
                changeTitileState(position)
            }

        })
    }

    fun addListener() {
        userBackBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        userSkipBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                intentToMain()
            }
        })

        interestOrKnowUserBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Smooth-scrolls to the first page, then highlights its title straight away.
                interestOrKnowViewPager.setCurrentItem(0, true)
                changeTitileState(0)
            }
        })

        interestOrKnowFriendsBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                interestOrKnowViewPager.setCurrentItem(1, true)
                changeTitileState(1)
            }
        })
    }

    // Finishing after starting MainKt takes this screen off the back stack, so pressing back from
    // the main screen does not return here.
    fun intentToMain(){
        var intent = Intent()
        intent.setClass(this, MainKt::class.java)
        startActivity(intent)
        finish()
    }

    // FragmentPagerAdapter asks getItem only when it has no fragment for that position yet, and
    // gets back the instance that was already built.
    private inner class FgAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            return strArray!![position]
        }

        override fun getCount(): Int {
            return strArray!!.size
        }
    }

    // Resets both titles to gray and not bold, then makes the title for the given position black
    // and bold. For example, position 1 leaves the user title gray and bolds the friends title.
    // Any position other than 0 or 1 leaves both titles gray.
    fun changeTitileState(position: Int) {
        val textPaint = interestOrKnowUserTv.paint
        interestOrKnowUserTv.setTextColor(resources.getColor(R.color.grayColor))
        textPaint.setFakeBoldText(false)
        val textPaint2 = interestOrKnowFriendsTv.paint
        interestOrKnowFriendsTv.setTextColor(resources.getColor(R.color.grayColor))
        textPaint2.setFakeBoldText(false)
        when (position){
            0->{
                interestOrKnowUserTv.setTextColor(resources.getColor(R.color.blackColor))
                textPaint.setFakeBoldText(true)
            }
            1 -> {
                interestOrKnowFriendsTv.setTextColor(resources.getColor(R.color.blackColor))
                textPaint2.setFakeBoldText(true)
            }
        }
    }
}
