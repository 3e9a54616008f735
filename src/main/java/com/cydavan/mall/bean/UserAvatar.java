/*
 * Serializable bean pairing an avatar id with its image address; it only holds data, and the
 * fields start as 0 and null.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * An avatar the user may choose.
 */
public class UserAvatar implements Serializable {

    private int id;
    private String imageUrl;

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
}
