package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Last step of completing the profile: the password (MD5).
 */
public class UserInfoEdit3 implements Serializable {

    private String pwd;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
