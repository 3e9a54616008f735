/*
 * A serializable data holder with only getters and setters and no logic of its own, so every field
 * keeps whatever the caller or deserializer put into it.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * A book list given to a class, with the student's progress (schedule books read, readTime seconds).
 */
public class StudentClassBook implements Serializable {

    /**
     * id and booksId are separate ints, and this class does not relate them to each other, so keep
     * them apart when filling or reading an entry.
     */
    private int id;
    private int booksId;
    private String name;
    private String imageUrl;
    /**
     * Kept as a String with no parsing here, so its format is whatever the source supplies.
     */
    private String createDate;
    /**
     * Unset int fields default to 0, so a list not started yet reads as zero books read and zero
     * seconds spent.
     */
    private int schedule;
    private int readTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBooksId() {
        return booksId;
    }

    public void setBooksId(int booksId) {
        this.booksId = booksId;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }
}
