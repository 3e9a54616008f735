/*
 * The body sent to start an Alipay payment; it has the same fields as WxpayRequest, so only the
 * type code tells the two apart.
 */
package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Body of an Alipay payment request for an order: payAmount in fen, paymentTypeCode "ALIPAY".
 */
public class AlipayRequest implements Serializable {

    private String orderNo;
    /**
     * Whole fen in an int: 1990 pays 19.90 yuan.
     */
    private int payAmount;
    /**
     * Null until a caller sets it.
     */
    private String paymentTypeCode;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }
}
