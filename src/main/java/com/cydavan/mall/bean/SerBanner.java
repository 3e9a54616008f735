/*
 * Carries one banner in the form the home pages show it: id, source type, weight, image, link and
 * the title for the link.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A banner as shown on the book home pages: type 1 comes from a store banner, 2 from a book banner.
 */
public class SerBanner implements Serializable {

    private int id;
    /**
     * Tells which banner kind this banner was made from. 0, the value when the key is absent, fits
     * neither kind.
     */
    private int type;
    /**
     * An int weight. Nothing in this class orders banners by it.
     */
    private int weight;
    /**
     * Named imgUrl, unlike picUrl in Banner and imageUrl in BookBanner, so the value has to be
     * moved by hand between those types.
     */
    private String imgUrl;
    private String linkUrl;
    private String unitName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
}
