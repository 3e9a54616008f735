package com.cydavan.mall.entity;

/**
 * Event posted when the WeChat pay screen returns: result true for a successful payment.
 */
public class WxPayResult {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
