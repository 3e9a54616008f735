package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * Store banner of the mall shown on the book home pages; a click opens the store.
 */
public class Banner implements Serializable {

    private int storeId;
    private String picUrl;
    private String linkUrl;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
