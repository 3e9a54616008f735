// Stand-in for the kotlin-android-extensions synthetic properties of layout kt_changeoffer (the compiler plugin isn't used in this build)
package kotlinx.android.synthetic.main.kt_changeoffer

/**
 * Each property here runs findViewById on every read; the plugin instead keeps a per-Activity
 * cache of views already found.
 */
val android.app.Activity.changeOfferBackBtn: android.widget.RelativeLayout get() = findViewById(com.cydavan.mall.R.id.changeOfferBackBtn)
val android.app.Activity.changeOfferRedCheckBtn: android.widget.CheckBox get() = findViewById(com.cydavan.mall.R.id.changeOfferRedCheckBtn)
val android.app.Activity.changeOfferRedEd: android.widget.EditText get() = findViewById(com.cydavan.mall.R.id.changeOfferRedEd)
val android.app.Activity.changeOfferRedTv: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.changeOfferRedTv)
val android.app.Activity.changeOfferSubmitBtn: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.changeOfferSubmitBtn)
val android.app.Activity.changeOfferWslCheckBtn: android.widget.CheckBox get() = findViewById(com.cydavan.mall.R.id.changeOfferWslCheckBtn)
val android.app.Activity.changeOfferWslEd: android.widget.EditText get() = findViewById(com.cydavan.mall.R.id.changeOfferWslEd)
val android.app.Activity.changeOfferWslTv: android.widget.TextView get() = findViewById(com.cydavan.mall.R.id.changeOfferWslTv)
