/*
 * Holds one lazily created WeChat API object for the app.
 */
package com.cydavan.mall.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cydavan.mall.BaseApplication;

public class WechatUtils {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI iwxapi; //微信api入口

    /**
     * Creates the API with signature checking and registers the app ID, but only on the first
     * call.
     */
    public static IWXAPI initWechat() {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), WECHAT_APP_ID, true);
            iwxapi.registerApp(WECHAT_APP_ID);
        }
        return iwxapi;
    }

    /**
     * 判断用户是否安装微信客户端
     */
    public static boolean isWeiXinAppInstall() {
        // If this runs before initWechat, the cached instance is created without the signature
        // flag and without registerApp, and initWechat later returns it unchanged.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), WECHAT_APP_ID);
        }
        if (iwxapi.isWXAppInstalled()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the cached instance, creating and registering it only when none exists.
     */
    public static IWXAPI getWechatApi(){
        return iwxapi == null ? initWechat() : iwxapi;
    }
}
