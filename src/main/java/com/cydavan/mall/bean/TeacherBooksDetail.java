package com.cydavan.mall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A series in a teacher's book list: type 1 is a picture series, 2 a sound series, and the list
 * shows each with the layout of its type. checked is a local list state.
 */
public class TeacherBooksDetail implements Serializable, MultiItemEntity {

    private int id;
    private int type;
    private String name;
    private String imageUrl;
    private boolean checked;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
