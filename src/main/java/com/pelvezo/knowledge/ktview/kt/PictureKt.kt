/*
 * Displays one image full screen. onCreate sets the status bar to black, wires the back button to
 * close the screen, and has Glide load the image named by the imgPath launch extra into a
 * PhotoView.
 */
package com.pelvezo.knowledge.ktview.kt

import android.app.Activity
import android.os.Bundle
import android.widget.RelativeLayout
import com.pelvezo.knowledge.ktview.BaseKt
import com.bumptech.glide.Glide
import com.itheima.library.PhotoView
import com.cydavan.mall.R

class PictureKt : BaseKt() {
    override fun getLayoutId(): Int {
        return R.layout.kt_picture
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setStatusBarColor(resources.getColor(R.color.black))
        findViewById<RelativeLayout>(R.id.pictureBackBtn).setOnClickListener {
            finish()
        }
        findViewById<PhotoView>(R.id.pictureImg).enable()
        // The cast selects Glide's Activity-bound overload.
        Glide.with(this as Activity).load(intent.getStringExtra("imgPath")).into(findViewById<PhotoView>(R.id.pictureImg))
    }
}
