/*
 * Plain holder of QQ account data with getters and setters only. Unlike most of the entities, it
 * does not implement Serializable, so it cannot be put into an Intent or a Bundle as a
 * Serializable extra.
 */
package com.cydavan.mall.entity;

/**
 * The QQ account data exported by the sign-in platform after authorisation.
 */
public class QQLoginResult {

    private String nickname;
    private String icon;
    private String token;
    /**
     * userID and unionid are separate fields; nothing here fills one from the other.
     */
    private String userID;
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

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
