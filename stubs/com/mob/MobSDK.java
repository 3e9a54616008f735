// Stand-in for MobSDK (not served here): set-up of Mob's SDKs (ShareSDK). There is no Mob service here, so there is
// nothing to set up or to tell of the user's privacy-policy answer.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
        }
    }
}
