/*
 * Shows one row per card record. The record type chooses the label and whether the amount is shown
 * as a credit (types 1–3, "+") or a spend (types 101–103, "-"). The amount is divided by 100
 * before formatting, so 1250 gives moneyFormat(12.5).
 */
package com.cydavan.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.OrderData;
import com.cydavan.mall.utils.StringUtils;

public class SxCardRechargeRecordAdapter extends BaseQuickAdapter<OrderData, BaseViewHolder> {

    public SxCardRechargeRecordAdapter() {
        super(R.layout.item_view_sx_card_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderData item) {
        // Types not listed here set neither the remark nor the amount; only the date below is
        // written for them.
        switch (item.getType()) {
            case 1://每日打卡赠送
                helper.setText(R.id.remark, "天天打卡赠送");
                helper.setText(R.id.amount, "+" + StringUtils.moneyFormat((float) item.getAmount() / 100));
                break;
            case 2://领取{}购书券（书香卡类型）
                helper.setText(R.id.remark, "领取" + item.getName() + "购书券（书香卡类型）");
                helper.setText(R.id.amount, "+" + StringUtils.moneyFormat((float) item.getAmount() / 100));
                break;
            case 3://v卡充值
                helper.setText(R.id.remark, "V卡充值");
                helper.setText(R.id.amount, "+" + StringUtils.moneyFormat((float) item.getAmount() / 100));
                break;
            case 101://购买系列
                helper.setText(R.id.remark, "购买系列：" + item.getName());
                helper.setText(R.id.amount, "-" + StringUtils.moneyFormat((float) item.getAmount() / 100));
                break;
            case 102://购买精英培养方案
                helper.setText(R.id.remark, "购买精英培养方案：" + item.getName());
                helper.setText(R.id.amount, "-" + StringUtils.moneyFormat((float) item.getAmount() / 100));
                break;
            case 103://购买VIP
                helper.setText(R.id.remark, "购买VIP");
                helper.setText(R.id.amount, "-" + StringUtils.moneyFormat((float) item.getAmount() / 100));
                break;
        }
        // The creation date is shown exactly as received, with no parsing.
        helper.setText(R.id.date, item.getCreateDate());
    }
}
