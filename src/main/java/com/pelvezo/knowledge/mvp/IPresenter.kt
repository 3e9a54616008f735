/*
 * Base presenter that holds its view through a SoftReference, so the view can be reclaimed.
 * onCreate calls the view's initViews only while that reference still resolves; the other
 * lifecycle hooks do nothing until overridden.
 */
package com.pelvezo.knowledge.mvp

import android.content.Intent
import android.os.Bundle
import java.lang.ref.SoftReference

open class IPresenter<T : IView>(v: T) {
    open var mView: SoftReference<T> = SoftReference(v)
    @JvmName("mViewRef") fun getMView(): SoftReference<T> = mView // for the presenters that call the getter form

    init {
        mView = SoftReference(v)
    }

    open fun onCreateView(arguments: Bundle?) {

    }

    open fun onCreate(intent: Intent?) {
        val view = mView.get()
        if(view!=null) {
            view.initViews()
        }
    }

    open fun onResume() {}

    open fun onStart() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {

    }
}
