package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A system setting by id, kept on the device: value is numeric, url an optional image.
 */
public class SystemSettings implements Serializable {

    private int id;
    private int value;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
