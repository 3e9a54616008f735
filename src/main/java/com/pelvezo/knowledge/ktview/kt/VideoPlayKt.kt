/*
 * Plays one video whose URL comes from the "playUrl" intent extra, using a GSY video player. init,
 * called from onCreate, sets up the player and an OrientationUtils helper, wires the fullscreen
 * and back buttons, and starts playback. The pause, resume and destroy lifecycle calls are
 * forwarded to the player, and destroy releases every player and the orientation listener. A back
 * press in landscape only leaves fullscreen; the next one finishes the activity.
 */
package com.pelvezo.knowledge.ktview.kt

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import com.pelvezo.knowledge.ktview.BaseKt
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.cydavan.mall.R

class VideoPlayKt : BaseKt() {
    override fun getLayoutId(): Int {
        return R.layout.activity_simple_play
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
                // The status bar is made black to match the player screen.
                window.statusBarColor = resources.getColor(R.color.black)
        init()
    }
    var videoPlayer: StandardGSYVideoPlayer?=null
    /**
     * 旋转类
     */
    var orientationUtils: OrientationUtils? = null
    private fun init() {
        videoPlayer = findViewById<View>(R.id.video_player) as StandardGSYVideoPlayer
        val url = intent.getStringExtra("playUrl")
        // The player's title text is hidden just below, so the empty title is never shown.
        videoPlayer!!.setUp(url, true, "")
        //设置标题
        videoPlayer!!.getTitleTextView().setVisibility(View.GONE)
        //设置返回按钮
        videoPlayer!!.getBackButton().setVisibility(View.VISIBLE)
        //设置旋转
        orientationUtils = OrientationUtils(this, videoPlayer)
        //设置全屏按键功能
        videoPlayer!!.getFullscreenButton().setOnClickListener(View.OnClickListener { orientationUtils!!.resolveByClick() })
        //防止错位设置
        videoPlayer!!.setIsTouchWiget(true)
        //设置返回按键功能
        videoPlayer!!.getBackButton().setOnClickListener(View.OnClickListener { onBackPressed() })
        videoPlayer!!.startPlayLogic()
    }
    override fun onPause() {
        super.onPause()
        // videoPlayer is set in init during onCreate, so it is non-null by the time pause and
        // resume run.
        videoPlayer!!.onVideoPause()
    }
    override fun onResume() {
        super.onResume()
        videoPlayer!!.onVideoResume()
    }
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        // orientationUtils is null-checked here, unlike in onBackPressed.
        if (orientationUtils != null) orientationUtils!!.releaseListener()
    }
    override fun onBackPressed() {
        //先返回正常状态
        if (orientationUtils!!.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Clicking the fullscreen button turns landscape back to normal and consumes this back
            // press.
            videoPlayer!!.getFullscreenButton().performClick()
            return
        }
        //释放所有
        videoPlayer!!.setVideoAllCallBack(null)
        // The player callbacks are cleared before the activity finishes, so player events no
        // longer reach it.
        super.onBackPressed()
    }
}
