/*
 * Payment and web page callbacks: an order with zero money, the Alipay order data string,
 * WechatPayInfo, SxCard detail, and a VerifyQuestion delivered together with a qrcode string.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.SxCardDetail;
import com.cydavan.mall.bean.VerifyQuestion;
import com.cydavan.mall.bean.WechatPayInfo;

public interface IWebviewView {
    void onPayOrderWithZeroMoney();
    void onGetAlipayInfoSuccess(String aliPayData);
    void onGetWechatPayInfoSuccess(WechatPayInfo wechatPayInfo);
    void onGetSxCardDetailSuccess(SxCardDetail sxCardDetail);
    void onGetVerifyQuestionSuccess(VerifyQuestion verifyQuestion, String qrcode);
}
