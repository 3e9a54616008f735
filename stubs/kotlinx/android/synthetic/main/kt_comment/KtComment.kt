// Stand-in for the kotlin-android-extensions synthetic properties of layout kt_comment (the compiler plugin isn't used in this build)
package kotlinx.android.synthetic.main.kt_comment

/**
 * Each read searches with findViewById anew, while the plugin's properties cache found views per
 * Activity.
 */
val android.app.Activity.commentBackBtn: android.widget.RelativeLayout get() = findViewById(com.cydavan.mall.R.id.commentBackBtn)
val android.app.Activity.commentContentEd: android.widget.EditText get() = findViewById(com.cydavan.mall.R.id.commentContentEd)
val android.app.Activity.commentInsertFileBtn: android.widget.LinearLayout get() = findViewById(com.cydavan.mall.R.id.commentInsertFileBtn)
val android.app.Activity.commentInsertFileRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cydavan.mall.R.id.commentInsertFileRecyclerView)
val android.app.Activity.commentSubmitBtn: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.commentSubmitBtn)
val android.app.Activity.commentTitle: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.commentTitle)
