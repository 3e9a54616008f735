/*
 * One statistics event for where a visit to a store came from. It mirrors the operation record
 * field for field, with sourceType in place of operationType, so both can be filled from the same
 * store, user and page values.
 */
package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Record of where a store visit came from (sourceType), sent for statistics.
 */
public class SourceAdd implements Serializable {

    private int storeId;
    private int merchantId;
    /**
     * An int user id, as in every statistics record here.
     */
    private int userId;
    private String nickname;
    /**
     * sourceType and pageType are independent ints, and both read 0 when unset.
     */
    private int sourceType;
    private int pageType;
    private long recordTime;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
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

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
