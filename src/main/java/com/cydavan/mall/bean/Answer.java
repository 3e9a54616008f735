/*
 * Plain serializable holder of one answer's values, with a getter and a setter for each field and
 * no other logic. Every value is only what a caller or deserialization sets, and no setter checks
 * its input.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * One answer of a question after reading. Positions and sizes are in the question image's own
 * pixels; clickNumber is the order the child tapped it in (0 for not tapped yet).
 */
public class Answer implements Serializable {

    private int id;
    /**
     * Both start null; nothing here requires either text or an image address to be present.
     */
    private String text;
    private String imageUrl;
    /**
     * These four are stored as given and are not read or interpreted anywhere in this class.
     */
    private int sort;
    private int disSort;
    private int equalValue;
    private int checkStatus;
    /**
     * The four position ints default to 0 and take any value, including negatives, with no check
     * against the image size.
     */
    private int startLeft;
    private int startTop;
    private int endLeft;
    private int endTop;
    /**
     * Zero or negative sizes pass through unchanged, since the setters accept any int.
     */
    private int width;
    private int height;
    /**
     * Java starts it at 0, so a newly built Answer counts as not tapped until setClickNumber
     * stores a tap order.
     */
    private int clickNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getDisSort() {
        return disSort;
    }

    public void setDisSort(int disSort) {
        this.disSort = disSort;
    }

    public int getEqualValue() {
        return equalValue;
    }

    public void setEqualValue(int equalValue) {
        this.equalValue = equalValue;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getStartLeft() {
        return startLeft;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public int getStartTop() {
        return startTop;
    }

    public void setStartTop(int startTop) {
        this.startTop = startTop;
    }

    public int getEndLeft() {
        return endLeft;
    }

    public void setEndLeft(int endLeft) {
        this.endLeft = endLeft;
    }

    public int getEndTop() {
        return endTop;
    }

    public void setEndTop(int endTop) {
        this.endTop = endTop;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getClickNumber() {
        return clickNumber;
    }

    /**
     * Nothing here keeps tap orders unique across answers, so two answers can hold the same
     * number.
     */
    public void setClickNumber(int clickNumber) {
        this.clickNumber = clickNumber;
    }
}
