/*
 * Mutable data holder for one selectable item of a group purchase, tied to its parent only through
 * groupBuyingId. Every field is a private value with a getter and setter that store and return it
 * unchanged, with no validation or derived values. Numeric fields read 0 and strings null until a
 * setter is called.
 */
package com.cydavan.mall.entity;

public class GroupItemEntity {

    private int groupItemId;
    /**
     * Parent group purchase id; nothing in this class checks that the id exists.
     */
    private int groupBuyingId;
    private String itemName;    //课程name

    /**
     * Numeric length, kept apart from itemLengthName below; no setter builds that text from this
     * number.
     */
    private int itemLength;
    private int itemPrice; //原价

    /**
     * Stored separately from itemPrice and advancePrice, and no method here computes one from
     * another.
     */
    private int groupPrice;  //团报价格
    private int courseNum;  //购买节数
    private int sortOrder;  //排序
    private String remarks;  //备注

    private int courseTimeLen;  //课时长
    private int houseFee;

    private String itemLengthName;
    private int advancePrice;    //预付款

    /**
     * Defaults to false, so a newly built item starts unselected until setChoose(true) is called.
     */
    private boolean choose;//是否选中

    public int getGroupItemId() {
        return groupItemId;
    }

    public void setGroupItemId(int groupItemId) {
        this.groupItemId = groupItemId;
    }

    public int getGroupBuyingId() {
        return groupBuyingId;
    }

    public void setGroupBuyingId(int groupBuyingId) {
        this.groupBuyingId = groupBuyingId;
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

    public int getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(int groupPrice) {
        this.groupPrice = groupPrice;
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

    public String getItemLengthName() {
        return itemLengthName;
    }

    public void setItemLengthName(String itemLengthName) {
        this.itemLengthName = itemLengthName;
    }

    public int getAdvancePrice() {
        return advancePrice;
    }

    public void setAdvancePrice(int advancePrice) {
        this.advancePrice = advancePrice;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
