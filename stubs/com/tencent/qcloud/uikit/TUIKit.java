// Stand-in for TUIKit (not served here): set-up and log-in over the in-process IM stand-in (com.tencent.imsdk).
package com.tencent.qcloud.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;

public class TUIKit {

    private static final String MODULE = "TUIKit";

    private static Context appContext;
    private static BaseUIKitConfigs baseConfigs;

    public static void init(Context context, int sdkAppId, BaseUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        baseConfigs = configs;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static BaseUIKitConfigs getBaseConfigs() {
        return baseConfigs;
    }

    /**
     * Logs the app user in to IM as "GZ" + userId, the account form the app uses for users (see IMHelper.login).
     */
    public static void login(int userId, String userSig, final IUIKitCallBack callBack) {
        TIMManager.getInstance().login("GZ" + userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(MODULE, code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }
        });
    }

    public static void logout() {
        TIMManager.getInstance().logout(null);
    }

    /**
     * @return the number of unread messages in the logged-in user's one-to-one conversation with peer
     */
    public static long getReadMsgNum(String peer) {
        return new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer))
                .getUnreadMessageNum();
    }
}
