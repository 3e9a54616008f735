// Stand-in for TUIKit (not served here): toast helper, using the context given to TUIKit.init.
package com.tencent.qcloud.uikit.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.uikit.TUIKit;

public class UIUtils {

    public static void toastLongMessage(final String message) {
        if (TUIKit.getAppContext() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_LONG).show());
    }
}
