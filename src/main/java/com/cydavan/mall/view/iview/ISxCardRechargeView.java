/*
 * Success callbacks for the SxCard screen: user info, the recharge records as OrderData, and
 * confirmations of recharge and receive.
 */
package com.cydavan.mall.view.iview;

import com.cydavan.mall.bean.OrderData;
import com.cydavan.mall.bean.Userinfo;

import java.util.List;

public interface ISxCardRechargeView {
    void onGetUserinfoSuccess(Userinfo userinfo);
    void onGetSxCardRechargeRecordSuccess(List<OrderData> orderDataList);
    void onSxCardRechargeSuccess();
    void onSxCardReceiveSuccess();
}
