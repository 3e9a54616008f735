package com.cydavan.mall.utils;

import android.app.Activity;
import android.view.View;

import com.cydavan.mall.callback.MyActivityLifecycle;

/**
 * Full screen for the question pages.
 */
public class CloseBarUtil {

    /**
     * Hides the status and navigation bars of the activity being created or shown (as tracked by
     * MyActivityLifecycle); a swipe from the edge shows them for a moment.
     */
    public static void closeBar() {
        Activity activity = MyActivityLifecycle.getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
