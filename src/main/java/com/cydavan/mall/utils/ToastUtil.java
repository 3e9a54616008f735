/*
 * Shows short toasts one at a time.
 */
package com.cydavan.mall.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(Context mContext, String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            // Cancelling the previous toast makes rapid calls replace each other instead of
            // queueing.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
