package com.cydavan.mall.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Each call replaces the toast still showing, so quick repeated messages do not
 * queue up.
 */
public class T {

    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
