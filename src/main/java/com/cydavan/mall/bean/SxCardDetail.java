package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A shared book card (书香卡) offer: money in fen, total cards and cards already received.
 */
public class SxCardDetail implements Serializable {

    private int money;
    private int totalCount;
    private int receiveCount;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }
}
