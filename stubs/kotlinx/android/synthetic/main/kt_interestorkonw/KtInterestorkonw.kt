// Stand-in for the kotlin-android-extensions synthetic properties of layout kt_interestorkonw (the compiler plugin isn't used in this build)
package kotlinx.android.synthetic.main.kt_interestorkonw

/**
 * Only Activity gets these properties, and each read repeats findViewById, while the plugin also
 * covers Fragment and View receivers and caches found views.
 */
val android.app.Activity.interestOrKnowDots: com.pelvezo.knowledge.views.pageindicators.UnderlinePageIndicatorView get() = findViewById(com.cydavan.mall.R.id.interestOrKnowDots)
val android.app.Activity.interestOrKnowFriendsBtn: android.widget.RelativeLayout get() = findViewById(com.cydavan.mall.R.id.interestOrKnowFriendsBtn)
val android.app.Activity.interestOrKnowFriendsTv: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.interestOrKnowFriendsTv)
val android.app.Activity.interestOrKnowUserBtn: android.widget.RelativeLayout get() = findViewById(com.cydavan.mall.R.id.interestOrKnowUserBtn)
val android.app.Activity.interestOrKnowUserTv: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.interestOrKnowUserTv)
val android.app.Activity.interestOrKnowViewPager: androidx.viewpager.widget.ViewPager get() = findViewById(com.cydavan.mall.R.id.interestOrKnowViewPager)
val android.app.Activity.userBackBtn: android.widget.RelativeLayout get() = findViewById(com.cydavan.mall.R.id.userBackBtn)
val android.app.Activity.userSkipBtn: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.userSkipBtn)
