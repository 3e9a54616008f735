package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A sort choice of the store search (id is the autoSort value sent).
 */
public class SortEntitiy implements Serializable {

    private int id;
    private String name;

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
}
