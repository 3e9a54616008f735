// Stand-in for the kotlin-android-extensions synthetic properties of layout kt_interesttopic (the compiler plugin isn't used in this build)
package kotlinx.android.synthetic.main.kt_interesttopic

/**
 * There is no view cache: each read repeats findViewById, unlike the plugin, which caches views
 * per Activity.
 */
val android.app.Activity.topicBackBtn: android.widget.RelativeLayout get() = findViewById(com.cydavan.mall.R.id.topicBackBtn)
val android.app.Activity.topicBottomLayout: android.widget.RelativeLayout get() = findViewById(com.cydavan.mall.R.id.topicBottomLayout)
val android.app.Activity.topicBottomTv: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.topicBottomTv)
val android.app.Activity.topicRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cydavan.mall.R.id.topicRecyclerView)
val android.app.Activity.topicSkipBtn: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.topicSkipBtn)
val android.app.Activity.topicTv: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.topicTv)
