package com.cydavan.mall.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tells when the app as a whole comes to the foreground (first activity started) and goes to the
 * background (last activity stopped), by counting started activities. Also remembers the activity
 * most recently created or resumed.
 */
public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    public interface ApplicationListener {
        void onAppStart();

        void onAppStop();
    }

    private static WeakReference<Activity> currentActivity;

    private int startedCount = 0;
    private ApplicationListener applicationListener;

    public void setApplicationListener(ApplicationListener applicationListener) {
        this.applicationListener = applicationListener;
    }

    /**
     * The activity being created or shown last, or null when none is alive.
     */
    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && applicationListener != null) {
            applicationListener.onAppStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0 && applicationListener != null) {
                applicationListener.onAppStop();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }
}
