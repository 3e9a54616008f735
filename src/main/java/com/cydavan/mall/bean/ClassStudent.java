/*
 * Describes one student in a class: id, name, avatar, a crlValue string, reading count and reading
 * time, plus a checked flag for local selection.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A student of a class with reading totals; checked is a local list state.
 */
public class ClassStudent implements Serializable {

    private int id;
    private String userName;
    private String userImage;
    /**
     * Kept as text, so no number parsing happens in this class.
     */
    private String crlValue;
    /**
     * readCount and readTime are ints. A missing key leaves each at 0.
     */
    private int readCount;
    private int readTime;
    /**
     * Not sent by the server, so it starts false on each object built from JSON. It is not
     * transient, so it is kept if the object is Java-serialized.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getCrlValue() {
        return crlValue;
    }

    public void setCrlValue(String crlValue) {
        this.crlValue = crlValue;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
