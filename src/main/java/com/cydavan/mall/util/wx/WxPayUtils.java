/*
 * Copies the payment fields from the server's response one to one into a PayReq and sends it
 * through the shared WeChat API.
 */
package com.cydavan.mall.util.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cydavan.mall.entity.PaymentResponse;
import com.cydavan.mall.util.T;
import com.cydavan.mall.utils.WechatUtils;

/**
 * Hands a WeChat payment prepared by the server to the WeChat app. The outcome comes back through
 * wxapi.WXPayEntryActivity.
 */
public class WxPayUtils {

    public void payWithData(Activity activity, PaymentResponse data) {
        // Without WeChat installed the user gets a toast and nothing is sent.
        if (!WechatUtils.isWeiXinAppInstall()) {
            T.showToast(activity, "未安装微信，无法使用微信支付");
            return;
        }
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.packageValue = data.getPackageValue();
        // The server's sign is passed on unchanged, so none of the fields above may be altered
        // here.
        request.sign = data.getSign();
        WechatUtils.getWechatApi().sendReq(request);
    }
}
