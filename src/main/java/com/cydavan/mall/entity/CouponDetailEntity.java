/*
 * Plain Serializable record of one held coupon, with getters and setters only; no method checks or
 * converts a field. couponType and amount are Integer objects and may be null, so unboxing them
 * for int arithmetic without a check throws NullPointerException. The primitive long and int
 * fields default to 0 when they are never set.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * Detail of a coupon the user holds. amount is in fen; times are in milliseconds; couponType 3 is
 * a discount (amount in tenths); used and expired are 0/1.
 */
public class CouponDetailEntity implements Serializable {

    private String couponName;
    private String couponNo;
    /**
     * Compare with equals, or with intValue after a null check; == between two Integer objects
     * compares references, which only matches reliably inside the cached range of -128 to 127.
     */
    private Integer couponType;
    private Integer amount;
    /**
     * The three times are plain millisecond values, so new Date(startTime) or a formatter that
     * takes milliseconds reads them directly.
     */
    private long startTime;
    private long endTime;
    private long receiveTime;
    /**
     * used and expired are int flags, not booleans, so test them against 1.
     */
    private int used;
    private int expired;
    private int storeId;
    private String storeName;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
