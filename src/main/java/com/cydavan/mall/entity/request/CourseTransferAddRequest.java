/*
 * Request to add a course transfer for an existing order number, with a description, a count and a
 * price, all stored without validation.
 */
package com.cydavan.mall.entity.request;

public class CourseTransferAddRequest {

    /**
     * orderNo : string
     * transferDesc : string
     * transferNum : 0
     * transferPrice : 0
     */

    private String orderNo;
    private String transferDesc;
    private int transferNum;
    /**
     * transferNum and transferPrice are primitive ints, so both default to 0 and neither can hold
     * a fractional amount.
     */
    private int transferPrice;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getTransferPrice() {
        return transferPrice;
    }

    public void setTransferPrice(int transferPrice) {
        this.transferPrice = transferPrice;
    }

    public int getTransferNum() {
        return transferNum;
    }

    public void setTransferNum(int transferNum) {
        this.transferNum = transferNum;
    }

    public String getTransferDesc() {
        return transferDesc;
    }

    public void setTransferDesc(String transferDesc) {
        this.transferDesc = transferDesc;
    }

}
