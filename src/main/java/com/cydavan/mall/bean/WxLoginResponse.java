package com.cydavan.mall.bean;

/**
 * Event posted when WeChat sign-in returns: errCode 0 and the code to exchange.
 */
public class WxLoginResponse {

    private int errCode;
    private String code;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
