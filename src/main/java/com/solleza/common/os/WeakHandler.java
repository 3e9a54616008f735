package com.solleza.common.os;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that passes its messages to an activity implementing IHandlerDo, holding the
 * activity only weakly. Messages arriving after the activity is gone or finishing are dropped.
 */
public class WeakHandler extends Handler {

    private final WeakReference<Activity> activityRef;

    public WeakHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof IHandlerDo) {
            ((IHandlerDo) activity).doUI(msg);
        }
    }
}
