/*
 * Carries one category for filtering a book search: its id, display name and icon address, through
 * plain getters and setters.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A book classify (category) offered as a search filter.
 */
public class BookClassify implements Serializable {

    /**
     * Left at 0 when the reply omits it.
     */
    private int id;
    private String name;
    private String iconUrl;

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
}
