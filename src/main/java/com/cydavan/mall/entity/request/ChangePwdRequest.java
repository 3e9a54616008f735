package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Body of a password change confirmed by SMS code; pwd is the MD5 of the new password.
 */
public class ChangePwdRequest implements Serializable {

    private String pwd;
    private String smsCode;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
