// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_hotlist (the compiler plugin isn't used in this build)
package kotlinx.android.synthetic.main.fragment_hotlist.view

val android.view.View.hotListSwipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(com.cydavan.mall.R.id.hotListSwipeRefreshLayout)
val android.view.View.hotlistRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cydavan.mall.R.id.hotlistRecyclerView)
