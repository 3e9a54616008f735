package com.pelvezo.knowledge.ktview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelvezo.knowledge.mvp.IView

/**
 * Base of the Q&A screens: shows the layout of getLayoutId() and, for screens that are MVP views,
 * forwards the lifecycle to the presenter they expose through getMPresenter() (its onCreate then
 * calls the screen's initViews()).
 */
abstract class BaseKt : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        (this as? IView)?.getMPresenter()?.onCreate(intent)
    }

    override fun onStart() {
        super.onStart()
        (this as? IView)?.getMPresenter()?.onStart()
    }

    override fun onResume() {
        super.onResume()
        (this as? IView)?.getMPresenter()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        (this as? IView)?.getMPresenter()?.onPause()
    }

    override fun onStop() {
        super.onStop()
        (this as? IView)?.getMPresenter()?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        (this as? IView)?.getMPresenter()?.onDestroy()
    }
}
