package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A search keyword: a hot word from the server or a local history entry.
 */
public class HotKeyEntity implements Serializable {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
