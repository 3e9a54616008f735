/*
 * Describes one elite training plan: name, keywords, the names of its intro images, cover and
 * order images, price, a bought flag and the age types it targets. It holds plain fields with
 * getters and setters.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An elite training plan. description holds the names of its introduction images, comma separated;
 * price is in fen.
 */
public class EliteTrainPlan implements Serializable {

    private int id;
    private String name;
    private String keywords;
    /**
     * Split on commas to get each image name. For example, "a.png,b.png" yields the two names
     * a.png and b.png.
     */
    private String description;
    private String imageUrl;
    private String orderImage;
    /**
     * An int in fen, so 19900 is 199.00 yuan, and all arithmetic stays exact.
     */
    private int price;
    /**
     * A 0/1 int that getIsBuy returns unchanged.
     */
    private int isBuy;
    /**
     * Null when the reply carries no age types.
     */
    private List<AgeType> ageTypes;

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

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOrderImage() {
        return orderImage;
    }

    public void setOrderImage(String orderImage) {
        this.orderImage = orderImage;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public List<AgeType> getAgeTypes() {
        return ageTypes;
    }

    public void setAgeTypes(List<AgeType> ageTypes) {
        this.ageTypes = ageTypes;
    }
}
