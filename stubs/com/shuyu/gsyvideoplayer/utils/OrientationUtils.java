// Stand-in for the GSYVideoPlayer library (not served here): turns the player's screen between
// portrait and landscape (full screen).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private Activity mActivity;
    private StandardGSYVideoPlayer mVideoPlayer;
    private int mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
        mVideoPlayer = player;
    }

    /** Switches portrait to landscape and back, as the full-screen button does. */
    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        if (mScreenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            mScreenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        mActivity.setRequestedOrientation(mScreenType);
        if (mVideoPlayer != null) {
            mVideoPlayer.setFullscreen(mScreenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** ActivityInfo.SCREEN_ORIENTATION_PORTRAIT or SCREEN_ORIENTATION_LANDSCAPE. */
    public int getScreenType() {
        return mScreenType;
    }

    /** Lets go of the activity and the player; later clicks change nothing. */
    public void releaseListener() {
        mActivity = null;
        mVideoPlayer = null;
    }
}
