/*
 * A mutable holder for the data of an order being confirmed: course and store details, receiver
 * details, fee amounts, a chosen coupon id with its coupon list, a payment value and a list of
 * AuditionsTime entries. It implements Parcelable so that a whole instance can be flattened into
 * an Android Parcel and rebuilt from one. writeToParcel writes the fields in a fixed sequence, and
 * the Parcel constructor reads them back in that same sequence. The static CREATOR links the two.
 * Amounts are stored in two ways: courseFee, redPacketFee and vcardFee are ints, while couponFee,
 * groupFee and groupUnFee are Strings.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 确认订单
 */

public class OrderSureEntity implements Parcelable {

    /**
     * orderType		N	S100,order_type
     * courseItemId		Y	课程表ID
     * storeCourseId	Y	service_item.service_item_id
     * title			Y	课程名称
     * courseLogo		Y	课程logo
     * courseItemContent		课程介绍
     * storeName		Y	店铺名称
     * receiverName	N	收货人名字
     * receiverPhone	N	收货人手机
     * receiverSex	N	收货人性别
     * receiverBirthday	N	生日:yyyy年MM月dd日
     * auditionsTime	N	体验时间
     * remark	Y	备注
     * courseFee	Y	课程支付的费用(钱包余额+卡余额+微信支付或者支付宝支付)
     * couponFee	Y	优惠券费用
     * groupFee 团购价格
     * groupUnFee 单人购买价格
     * yhUserCouponId	Y	优惠券ID
     * yhUserCouponList	Y	优惠券列表
     * redPacketFee	Y	 红包总金额
     * payment	Y	支付方式
     */


    private String orderType;
    /**
     * Boxed Integer so the id can stay null when unset. For the same reason it is parcelled with
     * writeValue and readValue rather than writeInt.
     */
    private Integer courseItemId;
    private Integer storeCourseId;
    private String title;
    private String courseLogo;
    private String courseItemContent;
    private String storeName;
    private String receiverName;
    private String receiverPhone;
    private String receiverSex;
    private String receiverBirthday;
    private String auditionsTime;
    private String remark;
    /**
     * A primitive int, so it reads as 0 until set. Any code that combines it with the String fee
     * fields below has to parse those first.
     */
    private int courseFee;
    /**
     * Kept as a String, unlike courseFee, and written with writeString, so a null value survives a
     * round trip through a Parcel.
     */
    private String couponFee;
    private String groupFee;
    private String groupUnFee;
    private String yhUserCouponId;
    /**
     * Written with writeTypedList and read with CouponEntity.CREATOR, so CouponEntity must stay
     * Parcelable. A null list comes back as null, not as an empty list.
     */
    private List<CouponEntity> yhUserCouponList;
    private int redPacketFee;
    /**
     * Not described in the field table above. It is parcelled as an int between redPacketFee and
     * payment.
     */
    private int vcardFee;
    private String payment;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Integer getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Integer courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Integer getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(Integer storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public String getCourseItemContent() {
        return courseItemContent;
    }

    public void setCourseItemContent(String courseItemContent) {
        this.courseItemContent = courseItemContent;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverSex() {
        return receiverSex;
    }

    public void setReceiverSex(String receiverSex) {
        this.receiverSex = receiverSex;
    }

    public String getReceiverBirthday() {
        return receiverBirthday;
    }

    public void setReceiverBirthday(String receiverBirthday) {
        this.receiverBirthday = receiverBirthday;
    }

    public String getAuditionsTime() {
        return auditionsTime;
    }

    public void setAuditionsTime(String auditionsTime) {
        this.auditionsTime = auditionsTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(int courseFee) {
        this.courseFee = courseFee;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(String couponFee) {
        this.couponFee = couponFee;
    }

    public String getGroupFee() {
        return groupFee;
    }

    public void setGroupFee(String groupFee) {
        this.groupFee = groupFee;
    }

    public String getGroupUnFee() {
        return groupUnFee;
    }

    public void setGroupUnFee(String groupUnFee) {
        this.groupUnFee = groupUnFee;
    }

    public String getYhUserCouponId() {
        return yhUserCouponId;
    }

    public void setYhUserCouponId(String yhUserCouponId) {
        this.yhUserCouponId = yhUserCouponId;
    }

    public List<CouponEntity> getYhUserCouponList() {
        return yhUserCouponList;
    }

    public void setYhUserCouponList(List<CouponEntity> yhUserCouponList) {
        this.yhUserCouponList = yhUserCouponList;
    }

    public int getRedPacketFee() {
        return redPacketFee;
    }

    public void setRedPacketFee(int redPacketFee) {
        this.redPacketFee = redPacketFee;
    }

    public int getVcardFee() {
        return vcardFee;
    }

    public void setVcardFee(int vcardFee) {
        this.vcardFee = vcardFee;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public List<AuditionsTime> getWlAuditionsTimeList() {
        return wlAuditionsTimeList;
    }

    public void setWlAuditionsTimeList(List<AuditionsTime> wlAuditionsTimeList) {
        this.wlAuditionsTimeList = wlAuditionsTimeList;
    }

    /**
     * Declared after its accessors but still part of the parcelled state. It is written and read
     * last, using AuditionsTime.CREATOR.
     */
    private List<AuditionsTime> wlAuditionsTimeList;


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderType);
        // writeValue records a type tag before the value, which lets a null Integer be written and
        // later read back as null.
        dest.writeValue(this.courseItemId);
        dest.writeValue(this.storeCourseId);
        dest.writeString(this.title);
        dest.writeString(this.courseLogo);
        dest.writeString(this.courseItemContent);
        dest.writeString(this.storeName);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.receiverSex);
        dest.writeString(this.receiverBirthday);
        dest.writeString(this.auditionsTime);
        dest.writeString(this.remark);
        dest.writeInt(this.courseFee);
        dest.writeString(this.couponFee);
        dest.writeString(this.groupFee);
        dest.writeString(this.groupUnFee);
        dest.writeString(this.yhUserCouponId);
        dest.writeTypedList(this.yhUserCouponList);
        dest.writeInt(this.redPacketFee);
        dest.writeInt(this.vcardFee);
        dest.writeString(this.payment);
        dest.writeTypedList(this.wlAuditionsTimeList);
    }

    /**
     * No-argument constructor for code that fills the object through its setters.
     */
    public OrderSureEntity() {
    }

    /**
     * Rebuilds an instance from a Parcel positioned at data written by writeToParcel, reading each
     * value in the order it was written. CREATOR calls it.
     */
    protected OrderSureEntity(Parcel in) {
        this.orderType = in.readString();
        // readValue returns Object, so the cast restores the Integer. The class loader is passed
        // for resolving the tagged type.
        this.courseItemId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.storeCourseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.courseLogo = in.readString();
        this.courseItemContent = in.readString();
        this.storeName = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.receiverSex = in.readString();
        this.receiverBirthday = in.readString();
        this.auditionsTime = in.readString();
        this.remark = in.readString();
        this.courseFee = in.readInt();
        this.couponFee = in.readString();
        this.groupFee = in.readString();
        this.groupUnFee = in.readString();
        this.yhUserCouponId = in.readString();
        // Builds a new ArrayList by calling CouponEntity.CREATOR once for each element written.
        this.yhUserCouponList = in.createTypedArrayList(CouponEntity.CREATOR);
        this.redPacketFee = in.readInt();
        this.vcardFee = in.readInt();
        this.payment = in.readString();
        this.wlAuditionsTimeList = in.createTypedArrayList(AuditionsTime.CREATOR);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Creator<OrderSureEntity> CREATOR = new Creator<OrderSureEntity>() {
        @Override
        public OrderSureEntity createFromParcel(Parcel source) {
            return new OrderSureEntity(source);
        }

        @Override
        public OrderSureEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new OrderSureEntity[size];
        }
    };
}
