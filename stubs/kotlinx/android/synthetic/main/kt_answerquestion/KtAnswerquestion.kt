// Stand-in for the kotlin-android-extensions synthetic properties of layout kt_answerquestion (the compiler plugin isn't used in this build)
package kotlinx.android.synthetic.main.kt_answerquestion

/**
 * Every read here calls findViewById anew, unlike the plugin's synthetic properties, which cache
 * found views per Activity.
 */
val android.app.Activity.answerQuesAnswerBtn: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.answerQuesAnswerBtn)
val android.app.Activity.answerQuesBackBtn: android.widget.RelativeLayout get() = findViewById(com.cydavan.mall.R.id.answerQuesBackBtn)
val android.app.Activity.answerQuesInsertFileBtn: android.widget.LinearLayout get() = findViewById(com.cydavan.mall.R.id.answerQuesInsertFileBtn)
val android.app.Activity.answerQuesInsertFileRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.cydavan.mall.R.id.answerQuesInsertFileRecyclerView)
val android.app.Activity.answerQuesSubmitBtn: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.answerQuesSubmitBtn)
val android.app.Activity.answerQuesTitle: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.answerQuesTitle)
