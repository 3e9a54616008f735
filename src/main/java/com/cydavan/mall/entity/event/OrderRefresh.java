package com.cydavan.mall.entity.event;

/**
 * Event posted when an order changed, so order lists reload.
 */
public class OrderRefresh {

    private String orderNo;
    private String orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
