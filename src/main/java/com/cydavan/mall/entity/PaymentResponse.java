/*
 * Plain Serializable reply with getters and setters only. No method checks which group of fields
 * is filled, so the caller decides from the payment method it chose whether to read alipayStr or
 * the WeChat fields. Every field is a String, timestamp included, so values pass through without
 * any number conversion.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * Reply of an order payment request: the signed order string for the Alipay SDK (alipayStr),
 * or the signed request for the WeChat app (the other fields).
 */
public class PaymentResponse implements Serializable {

    private String alipayStr;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * A Java field cannot be named package, because that is a reserved keyword.
     */
    private String packageValue;
    /**
     * The signature covers the other WeChat fields exactly as the server set them, so changing any
     * of them before handing them on makes the signature fail.
     */
    private String sign;

    public String getAlipayStr() {
        return alipayStr;
    }

    public void setAlipayStr(String alipayStr) {
        this.alipayStr = alipayStr;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
