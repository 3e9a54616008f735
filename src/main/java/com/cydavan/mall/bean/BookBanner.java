/*
 * Carries one book-side banner: an id, its picture, the page it opens with the title to show, and
 * a sort value, through plain getters and setters.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * Banner of the book side; a click opens linkUrl titled unitName. sort orders banners, highest first.
 */
public class BookBanner implements Serializable {

    private int id;
    private String imageUrl;
    private String linkUrl;
    private String unitName;
    /**
     * A higher value comes first. With sorts 3 and 7, the banner with 7 is placed before the one
     * with 3.
     */
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
