package com.cydavan.mall.im.entity;

/**
 * An emoji of the emoji page: the drawable it shows (id) and the text it stands for in a message
 * (name).
 */
public class Emoji {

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
