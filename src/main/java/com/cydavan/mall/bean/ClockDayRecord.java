package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * One reading check-in; createDate is "yyyy-MM-dd HH:mm:ss".
 */
public class ClockDayRecord implements Serializable {

    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
