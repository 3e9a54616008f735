package com.pelvezo.knowledge.ktview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the Q&A screens that hold their pages as fragments (in a ViewPager, through
 * supportFragmentManager): shows the layout of getLayoutId().
 */
abstract class BaseFragmentKt : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }
}
