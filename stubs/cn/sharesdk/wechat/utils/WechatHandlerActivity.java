// Stand-in for ShareSDK's WeChat utilities (not served here): base of the app's WeChat callback activity. With no
// WeChat app here no WeChat message arrives, so the two hooks are never called.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    /** WeChat asks the app for content. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show content. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
