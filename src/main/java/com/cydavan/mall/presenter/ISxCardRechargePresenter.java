/*
 * Card recharge record and user info lookups, a recharge taking Object-valued parameters, and a
 * card receive action.
 */
package com.cydavan.mall.presenter;

import java.util.Map;

public interface ISxCardRechargePresenter {

    void selectSxCardRechargeRecord(Map<String, String> params);

    void selectUserinfo(Map<String, String> params);

    void sxCardRecharge(Map<String, Object> params);

    void receiveSxCard(Map<String, String> params);
}
