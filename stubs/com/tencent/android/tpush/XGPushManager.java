// Stand-in for XG push (not served here): registration gives this install a local token (kept in preferences) and
// answers at once, on the main thread; there is no push server, so nothing arrives by itself. As the SDK does, the
// results also go to the app's push receiver (XGPushBaseReceiver) as broadcasts.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        final String token = register(app);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(token, 0);
            }
            Intent intent = feedback(app, XGPushBaseReceiver.TYPE_REGISTER);
            intent.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token);
            intent.putExtra(XGPushBaseReceiver.EXTRA_ACCOUNT, prefs(app).getString(XGPushConfig.KEY_ACCOUNT, null));
            app.sendBroadcast(intent);
        });
    }

    /**
     * Registers (if not yet) and binds the account to this install's token.
     */
    public static void bindAccount(Context context, final String account, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        final String token = register(app);
        prefs(app).edit().putString(XGPushConfig.KEY_ACCOUNT, account).apply();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(token, 0);
            }
            Intent intent = feedback(app, XGPushBaseReceiver.TYPE_SET_ACCOUNT);
            intent.putExtra(XGPushBaseReceiver.EXTRA_NAME, account);
            app.sendBroadcast(intent);
        });
    }

    /**
     * Drops the token and the bound account.
     */
    public static void unregisterPush(Context context) {
        final Context app = context.getApplicationContext();
        prefs(app).edit().remove(XGPushConfig.KEY_TOKEN).remove(XGPushConfig.KEY_ACCOUNT).apply();
        new Handler(Looper.getMainLooper()).post(
                () -> app.sendBroadcast(feedback(app, XGPushBaseReceiver.TYPE_UNREGISTER)));
    }

    private static String register(Context app) {
        SharedPreferences prefs = prefs(app);
        String token = prefs.getString(XGPushConfig.KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(XGPushConfig.KEY_TOKEN, token).apply();
        }
        return token;
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(XGPushConfig.PREFS, Context.MODE_PRIVATE);
    }

    private static Intent feedback(Context app, String type) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(app.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
        return intent;
    }
}
