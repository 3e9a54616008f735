// Stand-in for the kotlin-android-extensions synthetic properties of layout kt_identity (the compiler plugin isn't used in this build)
package kotlinx.android.synthetic.main.kt_identity

val android.app.Activity.identifyInsertFileBtn: android.widget.LinearLayout get() = findViewById(com.cydavan.mall.R.id.identifyInsertFileBtn)
val android.app.Activity.identifyInsertFileRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cydavan.mall.R.id.identifyInsertFileRecyclerView)
val android.app.Activity.introBackBtn: android.widget.RelativeLayout get() = findViewById(com.cydavan.mall.R.id.introBackBtn)
val android.app.Activity.introEd: android.widget.EditText get() = findViewById(com.cydavan.mall.R.id.introEd)
val android.app.Activity.introSubmitBtn: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.introSubmitBtn)
