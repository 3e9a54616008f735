package com.cydavan.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities, oldest first. Activities add themselves when created and remove
 * themselves when destroyed (the shell and every screen built on base.BaseActivity do).
 */
public class ActManager {

    private static ActManager actManager;

    private final List<Activity> activityStack = new ArrayList<>();

    private ActManager() {
    }

    public static synchronized ActManager getActManager() {
        if (actManager == null) {
            actManager = new ActManager();
        }
        return actManager;
    }

    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every listed activity except the given one. They leave the list when they are
     * destroyed.
     */
    public void finishAllActivityWithout(Activity activity) {
        for (Activity a : new ArrayList<>(activityStack)) {
            if (a != activity && !a.isFinishing()) {
                a.finish();
            }
        }
    }

    /**
     * Starts the activity as the only instance on top: an instance already in the task is brought
     * forward and everything above it is closed.
     */
    public void startActivitySingle(Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns to the newest open instance of cls by finishing every activity above it. When none is
     * open, cls is started from the top activity and the others are finished.
     */
    public void goToActivity(Class<? extends Activity> cls) {
        int target = -1;
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass() == cls) {
                target = i;
                break;
            }
        }
        if (target >= 0) {
            for (int i = activityStack.size() - 1; i > target; i--) {
                activityStack.get(i).finish();
            }
        } else if (!activityStack.isEmpty()) {
            Activity top = activityStack.get(activityStack.size() - 1);
            Intent intent = new Intent(top, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            top.startActivity(intent);
            for (Activity a : new ArrayList<>(activityStack)) {
                a.finish();
            }
        }
    }
}
