/*
 * Serializable profile of the signed-in user, held as plain fields with getters and setters and no
 * checks between them. type and status together give the role and the teacher verification state,
 * the two balances are ints, and vipCardList carries VipCard entries. Every field keeps whatever
 * the caller or deserializer sets.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The book-side user. type: 0 not chosen yet, 1 parent, 2 and 3 teachers; status is the teacher
 * verification state.
 */
public class Userinfo implements Serializable {

    private int id;
    private String nickName;
    private String imageUrl;
    /**
     * birthday and endDate are kept as Strings and are not parsed here, so their format is
     * whatever the source supplies.
     */
    private String birthday;
    /**
     * Defaults to 0, which the class comment reads as no role chosen yet, so a freshly built
     * object counts as unchosen.
     */
    private int type;
    /**
     * Per the class comment this only matters for the teacher types 2 and 3.
     */
    private int status;
    private String schoolName;
    private String checkPhoto;
    private String crlValue;
    private String crlImage;
    private String endDate;
    /**
     * Null until set, so check it before iterating.
     */
    private List<VipCard> vipCardList;
    /** Card and V card balances, in fen. */
    private int balance;
    /**
     * A value of 2500 shows as 25.00 yuan; it is kept apart from balance and never added to it
     * here.
     */
    private int balanceVcard;
    private String inviteCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getCheckPhoto() {
        return checkPhoto;
    }

    public void setCheckPhoto(String checkPhoto) {
        this.checkPhoto = checkPhoto;
    }

    public String getCrlValue() {
        return crlValue;
    }

    public void setCrlValue(String crlValue) {
        this.crlValue = crlValue;
    }

    public String getCrlImage() {
        return crlImage;
    }

    public void setCrlImage(String crlImage) {
        this.crlImage = crlImage;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<VipCard> getVipCardList() {
        return vipCardList;
    }

    public void setVipCardList(List<VipCard> vipCardList) {
        this.vipCardList = vipCardList;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalanceVcard() {
        return balanceVcard;
    }

    public void setBalanceVcard(int balanceVcard) {
        this.balanceVcard = balanceVcard;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
