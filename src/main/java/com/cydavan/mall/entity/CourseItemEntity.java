/*
 * Describes one purchasable option of a store course: its name, price, lesson count and length,
 * fees, display order and delivery type. It is a mutable bean with a getter and setter for each
 * field and no validation. choose is a separate boolean flag with isChoose/setChoose and has no
 * tie to the item data.
 */
package com.cydavan.mall.entity;

/**
 * @ Description 商品项实体
 **/                 
                    
                    
public class CourseItemEntity {

    /**
     * choose defaults to false when an instance is created, and nothing in the class sets it. It
     * changes only through setChoose.
     */
    private boolean choose;
    private int courseItemId;
    private int courseNum;
    private int courseTimeLen;
    private int houseFee;
    private int itemLength;
    private String itemName;
    private int itemPrice;
    /**
     * orderType is a plain int that is stored as given. A value outside 1 to 3 is kept without
     * complaint, and an unset item reads as 0.
     */
    private int orderType; //1 直播 、2 直播+回放、3 回放
    private String remarks;
    /**
     * sortOrder is only stored here. The class does no sorting, so ordering a list of items by
     * this value is left to the caller.
     */
    private int sortOrder;
    private int storeCourseId;

    public int getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(int courseItemId) {
        this.courseItemId = courseItemId;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemLength() {
        return itemLength;
    }

    public void setItemLength(int itemLength) {
        this.itemLength = itemLength;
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

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getCourseTimeLen() {
        return courseTimeLen;
    }

    public void setCourseTimeLen(int courseTimeLen) {
        this.courseTimeLen = courseTimeLen;
    }

    public int getHouseFee() {
        return houseFee;
    }

    public void setHouseFee(int houseFee) {
        this.houseFee = houseFee;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
