/*
 * Holds the fields of the first profile step as plain bean properties to be serialized.
 */
package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * First step of completing the profile: nickname, avatar, referral code and checkType.
 */
public class UserInfoEdit1 implements Serializable {

    private String nickname;
    private String avatar;
    /**
     * Null unless a referral code is set.
     */
    private String referralCode;
    /**
     * Primitive int, so an instance whose setter is never called carries 0 rather than null.
     */
    private int checkType;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }
}
