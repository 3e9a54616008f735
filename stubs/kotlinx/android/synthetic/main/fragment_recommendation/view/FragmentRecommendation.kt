// Stand-in for the kotlin-android-extensions synthetic properties of layout fragment_recommendation (the compiler plugin isn't used in this build)
package kotlinx.android.synthetic.main.fragment_recommendation.view

val android.view.View.recomRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cydavan.mall.R.id.recomRecyclerView)
val android.view.View.recomSwipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(com.cydavan.mall.R.id.recomSwipeRefreshLayout)
