package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Body of binding a phone to a third-party account: phone, SMS code and the new password (MD5).
 */
public class BindPhone implements Serializable {

    private String phone;
    private String smsCode;
    private String pwd;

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

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
