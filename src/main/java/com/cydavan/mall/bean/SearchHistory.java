package com.cydavan.mall.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A search keyword kept on the device (LitePal table), newest by time.
 */
public class SearchHistory extends LitePalSupport implements Serializable {

    private String keyword;
    private long time;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
