/*
 * Receives WeChat Pay results. Both the creating intent and any later intent are passed to
 * IWXAPI.handleIntent with this activity as the handler. For pay responses onResp posts a
 * WechatPayResult and, for error codes -2, -1 and 0, a WxPayResult on the default EventBus, then
 * finishes. Requests and other response types are ignored.
 */
package com.cydavan.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cydavan.mall.entity.WxPayResult;
import com.cydavan.mall.eventbus.WechatPayResult;

import org.greenrobot.eventbus.EventBus;

/**
 * @Title: 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("code==", resp.errCode + "");
        Log.d(TAG, "wxResult, errCode = " + resp.errCode + "," + resp.errStr);
        // Responses of other command types post nothing and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatPayResult wechatPayResult = new WechatPayResult();
            // Posted for every pay response: success only when the code is 0, so any nonzero code
            // counts as failure.
            wechatPayResult.setSuccess(resp.errCode == 0);
            EventBus.getDefault().post(wechatPayResult);
            // Codes -2 and -1 both post a false result; any code other than -2, -1 or 0 posts no
            // WxPayResult and leaves the activity open.
            if (resp.errCode == -2) {
                WxPayResult result = new WxPayResult();
                result.setResult(false);
                EventBus.getDefault().post(result);
                finish();
            } else if (resp.errCode == -1) {
                WxPayResult result = new WxPayResult();
                result.setResult(false);
                EventBus.getDefault().post(result);
                finish();
            } else if (resp.errCode == 0) {
                WxPayResult result = new WxPayResult();
                result.setResult(true);
                EventBus.getDefault().post(result);
                finish();
            }
        }
    }
}
