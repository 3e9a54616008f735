/*
 * One statistics event for a user leaving a store. Its fields match the click record's, with
 * leaveType in place of adsType, and it carries no pageType, unlike the operation, source and stay
 * records.
 */
package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Record of a user leaving a store (leaveType), sent for statistics.
 */
public class LeaveRecordAdd implements Serializable {

    /**
     * Plain ints, so unset ids read 0 rather than null; the stay record uses Integer for these
     * two.
     */
    private int storeId;
    private int merchantId;
    private int userId;
    private String nickname;
    /**
     * No values are defined in this class, so 0 is simply the default of an unset field.
     */
    private int leaveType;
    private long recordTime;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
