/*
 * Handles callbacks from the WeChat SDK. onCreate registers an IWXAPI and passes the launch intent
 * to it, and the SDK then calls onReq or onResp on this activity. Auth responses are turned into a
 * WxLoginResponse event on the default EventBus, and every response ends the activity. Message
 * requests relaunch the app or show an extension's info as a toast.
 */
package com.cydavan.mall.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cydavan.mall.bean.WxLoginResponse;
import com.cydavan.mall.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * @Title: 微信回调
 */
public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    /**
     * Created and used only in onCreate.
     */
    private IWXAPI api;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Log.d("wx login callback");
        try {
            // A false return means the SDK did not handle the intent, so the activity closes; if
            // an exception is thrown it is printed and the activity stays open.
            if (!api.handleIntent(getIntent(), this)) {
                Log.d("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Starts the app's own launcher activity.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only a WXAppExtendObject payload produces a toast; a null message or another media type
        // does nothing.
        if (msg != null) {
            if (msg.mediaObject != null) {
                if (msg.mediaObject instanceof WXAppExtendObject) {
                    WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
                    Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("baseReq:" + JSON.toJSONString(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("baseResp:" + JSON.toJSONString(baseResp));
        Log.d("baseResp:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode);
        Log.d("baseResp:" + baseResp.getClass());
        // Only login responses become events, carrying the auth code and error code; the event is
        // posted before the switch, so finishing never drops it.
        if (baseResp instanceof SendAuth.Resp) {
            WxLoginResponse event = new WxLoginResponse();
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            event.setCode(resp.code);
            event.setErrCode(resp.errCode);
            EventBus.getDefault().post(event);
        }
        // Every branch finishes the activity; only the flag and text passed to showMsg differ,
        // with 1 for OK and denied, 2 for cancel and 0 otherwise.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                showMsg(1, "发送成功");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showMsg(2, "发送取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showMsg(1, "发送被拒绝");
                finish();
                break;
            default:
                showMsg(0, "发送返回");
                finish();
                break;
        }
    }

    private void showMsg(int flag, String msg) {
    }

}
