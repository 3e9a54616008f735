/*
 * Card detail lookup, vCard and sxCard payments, a verify call taking a raw URL, and saving Alipay
 * and WeChat Pay info.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface IWebviewPresenter {

    void selectSvCardDetail(Map<String, String> params);

    void vCardPay(Map<String, String> params);

    void sxCardPay(Map<String, String> params);

    void selectVerify(String url);

    void insertAlipayInfo(Map<String, String> params);

    void insertWechatPayInfo(Map<String, String> params);
}
