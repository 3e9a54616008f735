/*
 * Collects what is needed to place an order: an order type string, receiver name and phone, the
 * store course, and an audition time, course item and coupon held in boxed fields that may stay
 * null.
 */
package com.cydavan.mall.entity.request;

public class OrderAddRequest {

    /**
     * ifAgreementCall : 1
     * orderType : AUDITIONS
     * receiverName : string
     * auditionsTime : 0
     * courseItemId : 0
     * receiverPhone : string
     * storeCourseId : 0
     * yhUserCouponId : null
     */

    private int ifAgreementCall;
    /**
     * orderType is a plain String, such as AUDITIONS in the sample above, so any value passes
     * through unchecked.
     */
    private String orderType;
    private String receiverName;
    /**
     * The boxed fields auditionsTime, courseItemId and yhUserCouponId default to null rather than
     * 0, so an unset value can be told apart from zero; the sample shows yhUserCouponId as null.
     */
    private Long auditionsTime;
    private Integer courseItemId;
    private String receiverPhone;
    /**
     * storeCourseId and ifAgreementCall are primitive ints, so they always carry a value, 0 if
     * never set; the sample uses 1 for ifAgreementCall.
     */
    private int storeCourseId;
    private Integer yhUserCouponId;

    public Long getAuditionsTime() {
        return auditionsTime;
    }

    public void setAuditionsTime(Long auditionsTime) {
        this.auditionsTime = auditionsTime;
    }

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

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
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

    public int getIfAgreementCall() {
        return ifAgreementCall;
    }

    public void setIfAgreementCall(int ifAgreementCall) {
        this.ifAgreementCall = ifAgreementCall;
    }

    public Integer getYhUserCouponId() {
        return yhUserCouponId;
    }

    public void setYhUserCouponId(Integer yhUserCouponId) {
        this.yhUserCouponId = yhUserCouponId;
    }
}
