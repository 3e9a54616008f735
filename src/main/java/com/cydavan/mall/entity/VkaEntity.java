/*
 * A plain serializable record, so a whole entry can be put in an Intent or Bundle; it has no logic
 * beyond its accessors.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A V card record: totalFee in fen, useType 2 is spending, createTime in milliseconds.
 */
public class VkaEntity implements Serializable {

    private String vcardTitle;
    private String vcardContent;
    /**
     * Whole fen in an int: 1990 is 19.90 yuan, and the largest int, 2147483647, is about 21.47
     * million yuan.
     */
    private int totalFee;
    /**
     * An unset field reads 0, which is not 2, so it does not mark spending.
     */
    private int useType;
    private long createTime;

    public String getVcardTitle() {
        return vcardTitle;
    }

    public void setVcardTitle(String vcardTitle) {
        this.vcardTitle = vcardTitle;
    }

    public String getVcardContent() {
        return vcardContent;
    }

    public void setVcardContent(String vcardContent) {
        this.vcardContent = vcardContent;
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
