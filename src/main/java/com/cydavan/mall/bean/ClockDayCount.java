package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * Reading check-in totals: days done and days still missing for the reward.
 */
public class ClockDayCount implements Serializable {

    private int total;
    private int remains;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRemains() {
        return remains;
    }

    public void setRemains(int remains) {
        this.remains = remains;
    }
}
