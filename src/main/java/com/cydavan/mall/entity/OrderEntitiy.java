/*
 * Data holder for one course order: order identity, buyer and receiver contact data, a fee
 * breakdown, payment and refund references, status text, course and store display data, labels and
 * an optional group-buying section. PayMethod supplies string constants for payMethod, and
 * GroupBuyingBean holds the group purchase terms attached to the order. The class and its nested
 * bean implement Serializable, so Java serialization also writes wlStore and each element of
 * yhOrderLabelList when they are set. Every accessor stores or returns its field as is, with no
 * derived value or cross-field check.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;
import java.util.List;

public class OrderEntitiy implements Serializable {

    /**
     * Payment method names as strings; each value is spelled the same as its field name, so
     * compare payMethod against them with equals rather than ==.
     */
    public static class PayMethod {
        public static String ALIPAY = "ALIPAY";
        public static String WECHAT_PAY = "WECHAT_PAY";
        public static String BALANCE_PAY = "BALANCE_PAY";
        public static String WECHAT_UNION_PAY = "WECHAT_UNION_PAY";
        public static String BANK_STAGING = "BANK_STAGING";
        public static String GIFT_CODE_PAY = "GIFT_CODE_PAY";
    }


    /**
     * The order number is kept as text; orderSearchStr is a separate field that no method here
     * builds from it.
     */
    private String orderNo;   //订单号

    private String orderSearchStr;   //搜索字段
    /**
     * An int here, while OrderCommentEntity keeps merchantId as a String, so copying between the
     * two needs a conversion.
     */
    private int merchantId;   //商家ID

    private int storeId;    //商铺ID

    private int userId;    //订单用户ID

    /**
     * nickname and receiverName are separate fields, and neither setter fills in the other.
     */
    private String nickname;    //联系人姓名

    /**
     * To turn orderStatus into an OrderStatus constant, pass it to OrderStatus.getLabel, which
     * returns null for text that matches no key.
     */
    private String orderType;   //订单类型

    private String orderStatus;     //订单状态

    private String title;    //课程标题

    private int storeCourseId;    //课程ID

    private String itemName;    //课程名

    /**
     * itemPrice and courseFee are separate ints; nothing here derives one from the other or from
     * courseNum.
     */
    private int itemPrice;    //课程原价


    private int courseNum;   //课程数量

    private String receiverPhone;   //联系人手机

    private String receiverSex;   //联系人性别

    private String receiverBirthday;  //联系人生日

    private String receiverName;    //联系人姓名

    private String auditionsTime;


    private String remark;   //备注

    /**
     * courseFee, couponFee, redPacketFee and vcardFee sit beside payment, but payment is never
     * computed from them, so changing one fee leaves payment unchanged.
     */
    private int courseFee;    //课程价格

    private int couponFee;    //优惠券

    private int redPacketFee;   //现金红包

    private int vcardFee;    // V 卡

    private int payment;    //实际支付费用

    /**
     * Takes any string; the setter does not check it against the PayMethod constants.
     */
    private String payMethod;   //支付方式

    /**
     * transactionNo and refundNo are independent strings that stay null until set, and setting
     * refundNo does not change orderStatus.
     */
    private String transactionNo;   //支付流水号

    private String refundNo;    //退款流水号

    /**
     * createTime and payTime are primitive longs, so an unset payTime reads 0 rather than null,
     * unlike the boxed times in GroupBuyingBean.
     */
    private long createTime;    //订单创建时间

    private long payTime;   //付款时间

    private int deleted;

    private String note;

    private String backReason;

    private String orderGroupId;

    /**
     * haveVerify, verifyTime, chargeType and itemLength are all kept as text, so any numeric or
     * time use needs parsing by the caller.
     */
    private String haveVerify;

    private String verifyTime;

    private String chargeType;

    /**
     * A String here but an int in GroupItemEntity, so copying between the two needs a conversion.
     */
    private String itemLength;

    private String timeLen;    //课时长
    /**
     * An int rather than a boolean, reading 0 until set.
     */
    private int finishOrderShowReturnButton;


    /**
     * Held by reference exactly as passed to the setter, so later changes the caller makes to the
     * list show through the getter; it stays null until set.
     */
    private List<OrderLabelEntity> yhOrderLabelList;  //订单标签


    /**
     * Store details held by reference; storeId and storeName are separate copies that setWlStore
     * does not update.
     */
    private StoreDetailEntity wlStore;   //商铺相关

    private String courseLogo;   //课程图片

    private String storeName;   //商铺名称

    private String courseChargeTypeName;


    /**
     * groupFee and groupUnFee are plain ints next to payment and the other fees, and no method
     * here links them.
     */
    private int groupFee;
    private int groupUnFee;

    /**
     * Null unless a bean is set, so code that reads the group terms must check it first.
     */
    private GroupBuyingBean groupBuyingBean;


    public String getCourseChargeTypeName() {
        return courseChargeTypeName;
    }

    public void setCourseChargeTypeName(String courseChargeTypeName) {
        this.courseChargeTypeName = courseChargeTypeName;
    }

    public int getFinishOrderShowReturnButton() {
        return finishOrderShowReturnButton;
    }

    public void setFinishOrderShowReturnButton(int finishOrderShowReturnButton) {
        this.finishOrderShowReturnButton = finishOrderShowReturnButton;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderSearchStr() {
        return orderSearchStr;
    }

    public void setOrderSearchStr(String orderSearchStr) {
        this.orderSearchStr = orderSearchStr;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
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

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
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

    public int getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(int couponFee) {
        this.couponFee = couponFee;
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

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    public void setOrderGroupId(String orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    public String getHaveVerify() {
        return haveVerify;
    }

    public void setHaveVerify(String haveVerify) {
        this.haveVerify = haveVerify;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getItemLength() {
        return itemLength;
    }

    public void setItemLength(String itemLength) {
        this.itemLength = itemLength;
    }

    public String getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(String timeLen) {
        this.timeLen = timeLen;
    }

    public List<OrderLabelEntity> getYhOrderLabelList() {
        return yhOrderLabelList;
    }

    public void setYhOrderLabelList(List<OrderLabelEntity> yhOrderLabelList) {
        this.yhOrderLabelList = yhOrderLabelList;
    }

    public StoreDetailEntity getWlStore() {
        return wlStore;
    }

    public void setWlStore(StoreDetailEntity wlStore) {
        this.wlStore = wlStore;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public GroupBuyingBean getGroupBuyingBean() {
        return groupBuyingBean;
    }

    public void setGroupBuyingBean(GroupBuyingBean groupBuyingBean) {
        this.groupBuyingBean = groupBuyingBean;
    }

    public int getGroupFee() {
        return groupFee;
    }

    public void setGroupFee(int groupFee) {
        this.groupFee = groupFee;
    }

    public int getGroupUnFee() {
        return groupUnFee;
    }

    public void setGroupUnFee(int groupUnFee) {
        this.groupUnFee = groupUnFee;
    }

    /**
     * Static nested bean for the terms of the group purchase an order belongs to. It is
     * Serializable, so it is written along with the enclosing order, and because it is static it
     * holds no reference to an order and can be built on its own.
     */
    public static class GroupBuyingBean implements Serializable {

        private int groupBuyingId;
        private String title;
        /**
         * closeTime is a primitive long defaulting to 0, while groupTime and tailPayTime are boxed
         * Long starting as null.
         */
        private long closeTime;
        /**
         * minNum, minPrice, hourPrice, tuxedoNum and groupPrice are independent ints that no
         * setter checks.
         */
        private int minNum;
        private int minPrice;
        private int hourPrice;
        private int tuxedoNum;
        /**
         * Unboxing groupTime or tailPayTime into a long while it is null throws
         * NullPointerException, so check them first.
         */
        private Long groupTime;
        private Long tailPayTime;
        private int groupPrice;

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(long closeTime) {
            this.closeTime = closeTime;
        }

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public int getHourPrice() {
            return hourPrice;
        }

        public void setHourPrice(int hourPrice) {
            this.hourPrice = hourPrice;
        }

        public int getTuxedoNum() {
            return tuxedoNum;
        }

        public void setTuxedoNum(int tuxedoNum) {
            this.tuxedoNum = tuxedoNum;
        }

        public Long getGroupTime() {
            return groupTime;
        }

        public void setGroupTime(Long groupTime) {
            this.groupTime = groupTime;
        }

        public Long getTailPayTime() {
            return tailPayTime;
        }

        public void setTailPayTime(Long tailPayTime) {
            this.tailPayTime = tailPayTime;
        }

        public int getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(int groupPrice) {
            this.groupPrice = groupPrice;
        }
    }
}
