/*
 * Plain Serializable record of one red packet entry, with getters and setters only; no method
 * formats or checks any field.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A red packet (cash) record: totalFee in fen, useType 2 is spending, createTime in milliseconds.
 */
public class RedEntity implements Serializable {

    private String redTitle;
    private String redContent;
    /**
     * Divide by 100 to get yuan, for example 500 becomes 5.00; as an int it holds at most
     * 2147483647 fen, about 21.47 million yuan.
     */
    private int totalFee;
    /**
     * Only the value 2 has a stated meaning, and the class does not limit the field to known
     * values.
     */
    private int useType;
    private long createTime;

    public String getRedTitle() {
        return redTitle;
    }

    public void setRedTitle(String redTitle) {
        this.redTitle = redTitle;
    }

    public String getRedContent() {
        return redContent;
    }

    public void setRedContent(String redContent) {
        this.redContent = redContent;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
