/*
 * One statistics event for time spent on a page. Unlike the other statistics records, its store
 * and merchant ids are Integer, so they can be left null, and it adds stayTime beside recordTime.
 */
package com.cydavan.mall.entity.request;

import java.io.Serializable;

/**
 * Record of how long a user stayed on a page (stayTime in milliseconds), sent for statistics.
 */
public class StayRecordAdd implements Serializable {

    /**
     * Integer rather than int, so a page with no store can send null instead of 0.
     */
    private Integer storeId;
    private Integer merchantId;
    private int userId;
    private String nickname;
    private int pageType;
    private long recordTime;
    /**
     * Milliseconds of stay: 90000 is one and a half minutes, and a long avoids the int overflow
     * that would come after about 24.8 days.
     */
    private long stayTime;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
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

    public long getStayTime() {
        return stayTime;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }
}
