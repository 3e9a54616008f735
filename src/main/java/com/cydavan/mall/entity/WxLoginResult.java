/*
 * Holds the WeChat profile and identifiers from a sign-in as five strings, each null until set.
 */
package com.cydavan.mall.entity;

/**
 * The WeChat account data exported by the sign-in platform after authorisation.
 */
public class WxLoginResult {

    private String nickname;
    private String icon;
    private String token;
    /**
     * openid identifies the user within one WeChat app, while unionid stays the same across the
     * apps of one WeChat developer account, so unionid is the one that matches a user across apps.
     */
    private String openid;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
