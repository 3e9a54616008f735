/*
 * Shows the home screen as three swipeable pages, Concern, Recommendation and HotList, under a
 * title bar of three tappable labels and an underline indicator. onViewCreated builds the pages,
 * wires the pager, indicator and listeners, then opens on the middle page. Taps and swipes both
 * end in changeTitileState, which keeps the highlighted title in step with the shown page. The
 * page index 0 to 2 is the shared key between titles and pages.
 */
package com.pelvezo.knowledge.ktview.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.pelvezo.knowledge.ktview.adapters.FgAdapter
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.ConcernFragment
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.HotListFragment
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.RecommendationFragment
import com.pelvezo.knowledge.views.pageindicators.UnderlinePageIndicatorView
import com.cydavan.mall.R

/**
 *
 * 首页fragment
 *
 * */
class HomeFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null root the attach flag has no effect, so the inflated layout is returned
        // unattached and the container's layout params are not applied to it.
        return inflater.inflate(R.layout.fragment_home_faq, null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListener()
        // The array order fixes the page indices that addListener and changeTitileState use: 0 is
        // Concern, 1 Recommendation, 2 HotList.
        this.strArray = arrayOf<Fragment>(
            ConcernFragment(),
            RecommendationFragment(),
            HotListFragment()
        )
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        requireView().findViewById<ViewPager>(R.id.homeViewPager)
            .setAdapter(FgAdapter(getChildFragmentManager(), strArray))
        // The indicator is bound to the same pager instance, so its underline tracks swipes
        // between the three pages.
        requireView().findViewById<UnderlinePageIndicatorView>(R.id.homeDots)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.homeViewPager))
        requireView().findViewById<ViewPager>(R.id.homeViewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Swipes reach the titles only through here; taps style the titles themselves and
                // then move the pager.
                override fun onPageSelected(position: Int) {
                    changeTitileState(position)

                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        // Opens on Recommendation, and styles the titles directly as well so they match the shown
        // page from the start.
        requireView().findViewById<ViewPager>(R.id.homeViewPager).currentItem = 1
        changeTitileState(1)
    }

    /**
     * Runs from onViewCreated because requireView throws while no view exists. Each tap first
     * restyles the titles and then switches the page; if the page changes, onPageSelected applies
     * the same styling again.
     */
    fun addListener() {
        requireView().findViewById<RelativeLayout>(R.id.homeTitleConcernLayout).setOnClickListener {
            changeTitileState(0)
            requireView().findViewById<ViewPager>(R.id.homeViewPager).currentItem = 0
        }
        requireView().findViewById<RelativeLayout>(R.id.homeTitleRecomLayout).setOnClickListener {
            changeTitileState(1)
            requireView().findViewById<ViewPager>(R.id.homeViewPager).currentItem = 1
        }
        requireView().findViewById<RelativeLayout>(R.id.homeTitleHotListLayout).setOnClickListener {
            changeTitileState(2)
            requireView().findViewById<ViewPager>(R.id.homeViewPager).currentItem = 2
        }
    }

    /**
     * Resets all three titles to gray and not bold, then marks the one for position black and fake
     * bold. For example, position 2 leaves Concern and Recommendation gray and highlights HotList,
     * while a value outside 0 to 2 leaves all three gray.
     */
    fun changeTitileState(position: Int) {
        val homeTitleConcernTextPaint =
            requireView().findViewById<TextView>(R.id.homeTitleConcern).getPaint()
        requireView().findViewById<TextView>(R.id.homeTitleConcern)
            .setTextColor(getResources().getColor(R.color.grayColor))
        homeTitleConcernTextPaint.setFakeBoldText(false)
        val homeTitleRecomTextPaint =
            requireView().findViewById<TextView>(R.id.homeTitleRecom).getPaint()
        requireView().findViewById<TextView>(R.id.homeTitleRecom)
            .setTextColor(getResources().getColor(R.color.grayColor))
        homeTitleRecomTextPaint.setFakeBoldText(false)
        val homeTitleHotListTextPaint =
            requireView().findViewById<TextView>(R.id.homeTitleHotList).getPaint()
        requireView().findViewById<TextView>(R.id.homeTitleHotList)
            .setTextColor(getResources().getColor(R.color.grayColor))
        homeTitleHotListTextPaint.setFakeBoldText(false)
        when (position) {
            0 -> {
                requireView().findViewById<TextView>(R.id.homeTitleConcern)
                    .setTextColor(getResources().getColor(R.color.blackColor))
                homeTitleConcernTextPaint.setFakeBoldText(true)
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.homeTitleRecom)
                    .setTextColor(getResources().getColor(R.color.blackColor))
                homeTitleRecomTextPaint.setFakeBoldText(true)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.homeTitleHotList)
                    .setTextColor(getResources().getColor(R.color.blackColor))
                homeTitleHotListTextPaint.setFakeBoldText(true)
            }
        }
    }


    /**
     * Set in onViewCreated; reading it before then throws because it is lateinit.
     */
    private lateinit var strArray: Array<Fragment>


    var isFirst = true

    interface OnBackPageChangeListener {
        fun setTitleVisiability(color1: Int, color2: Int, color3: Int)
    }
}
