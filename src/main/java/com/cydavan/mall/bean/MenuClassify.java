package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * An entry of the book home menu. placeHolder is a local drawable used when iconUrl is empty.
 */
public class MenuClassify implements Serializable {

    private int id;
    private String name;
    private String iconUrl;
    private int placeHolder;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
    }
}
