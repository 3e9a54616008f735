package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Body of a phone change: smsCode1 confirms the old phone, smsCode the new one.
 */
public class EditPhoneRequest implements Serializable {

    private String phone;
    private String smsCode;
    private String smsCode1;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCode1() {
        return smsCode1;
    }

    public void setSmsCode1(String smsCode1) {
        this.smsCode1 = smsCode1;
    }
}
