package com.cydavan.mall.im.entity;

/**
 * A face of a face page: the drawable it shows (id) and its name from MsgFaceUtils ("del" for the
 * delete key).
 */
public class Face {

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
