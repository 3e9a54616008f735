package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A row of the test list screen.
 */
public class Test implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
