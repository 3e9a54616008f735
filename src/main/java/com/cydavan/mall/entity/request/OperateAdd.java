/*
 * One statistics event for an operation on a store page. Besides the shared store, merchant, user,
 * nickname and time fields, it carries two codes: which operation was made, and on which kind of
 * page. The source record has the same shape, with sourceType in place of operationType.
 */
package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Record of a user operation on a store page (operationType), sent for statistics.
 */
public class OperateAdd implements Serializable {

    private int storeId;
    private int merchantId;
    private int userId;
    private String nickname;
    /**
     * operationType and pageType are separate codes, so one operation code can be reported from
     * several kinds of page.
     */
    private int operationType;
    private int pageType;
    /**
     * A long, like every recordTime in these records; unset, it reads 0.
     */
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

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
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
