/*
 * Groups one category's id, name and icon with the series under it, so one home-page section comes
 * from a single object.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A classify with the series listed under it on a book home page.
 */
public class BookClassifySeries implements Serializable {

    private int id;
    private String name;
    private String icon2Url;
    /**
     * Null when the reply has no list. Each element is a full Series with its own book list.
     */
    private List<Series> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon2Url() {
        return icon2Url;
    }

    public void setIcon2Url(String icon2Url) {
        this.icon2Url = icon2Url;
    }

    public List<Series> getList() {
        return list;
    }

    public void setList(List<Series> list) {
        this.list = list;
    }
}
