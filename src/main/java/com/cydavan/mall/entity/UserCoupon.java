/*
 * Carries one coupon held by a user, with its amounts, validity times, usage state and store, and
 * lets Android pass it between components as a Parcelable. Setters fill the fields. writeToParcel
 * flattens them into a Parcel in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Every numeric field is boxed and written
 * with writeValue, so any of them may be null and still cross the Parcel.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are boxed or String and start as null, so callers reading a coupon must expect null
 * for any value the sender never set; getters return the stored object unchanged.
 */
public class UserCoupon implements Parcelable {

    /**
     * couponId : 优惠券id
     * couponName : 优惠券名称
     * targetAmount ：金额
     * consumeTime：使用时间
     * amount：优惠券金额（单位：分）
     * receiveTime：领取时间
     * endTime：结束时间
     * couponType：优惠券类型（0：全平台通用，1：某培训班通用）
     * used：使用状态（0: 未使用 1: 已使用）
     * storeId：培训班id
     * expired 是否过期（0：未过期，1: 已过期）
     */
    private Integer amount;

    /**
     * Held as Long so an absent time stays null rather than 0, which callers can test before
     * formatting.
     */
    private Long consumeTime;

    private Integer couponId;

    private String couponName;

    private String couponNo;

    private Integer couponType;

    private Long endTime;

    private Integer expired;

    private String orderNo;

    private Long receiveTime;

    private Long startTime;

    private Integer storeId;

    /**
     * targetAmount is a separate figure from amount; nothing in this class relates the two or
     * checks one against the other.
     */
    private Integer targetAmount;

    private Integer used;

    private Integer userCouponId;

    private Integer userId;


    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Long getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(Long consumeTime) {
        this.consumeTime = consumeTime;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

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

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getExpired() {
        return expired;
    }

    public void setExpired(Integer expired) {
        this.expired = expired;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(Integer targetAmount) {
        this.targetAmount = targetAmount;
    }

    public Integer getUsed() {
        return used;
    }

    public void setUsed(Integer used) {
        this.used = used;
    }

    public Integer getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Integer userCouponId) {
        this.userCouponId = userCouponId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }


    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order: boxed numbers with writeValue, which records a type
     * tag and keeps nulls, and strings with writeString. The Parcel constructor must mirror this
     * order exactly; swapping, say, couponName and couponNo here alone would silently swap the two
     * strings on the receiving side rather than fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.amount);
        dest.writeValue(this.consumeTime);
        dest.writeValue(this.couponId);
        dest.writeString(this.couponName);
        dest.writeString(this.couponNo);
        dest.writeValue(this.couponType);
        dest.writeValue(this.endTime);
        dest.writeValue(this.expired);
        dest.writeString(this.orderNo);
        dest.writeValue(this.receiveTime);
        dest.writeValue(this.startTime);
        dest.writeValue(this.storeId);
        dest.writeValue(this.targetAmount);
        dest.writeValue(this.used);
        dest.writeValue(this.userCouponId);
        dest.writeValue(this.userId);
    }

    public UserCoupon() {
    }

    /**
     * Reads back what writeToParcel wrote, in the same sequence. Each readValue result is cast to
     * its boxed type, so writing an Integer where a Long is cast back would throw
     * ClassCastException.
     */
    protected UserCoupon(Parcel in) {
        this.amount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.consumeTime = (Long) in.readValue(Long.class.getClassLoader());
        this.couponId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.couponName = in.readString();
        this.couponNo = in.readString();
        this.couponType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.expired = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderNo = in.readString();
        this.receiveTime = (Long) in.readValue(Long.class.getClassLoader());
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.storeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.targetAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.used = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userCouponId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild UserCoupon instances, and newArray below returns
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<UserCoupon> CREATOR = new Parcelable.Creator<UserCoupon>() {
        @Override
        public UserCoupon createFromParcel(Parcel source) {
            return new UserCoupon(source);
        }

        @Override
        public UserCoupon[] newArray(int size) {
            return new UserCoupon[size];
        }
    };
}
