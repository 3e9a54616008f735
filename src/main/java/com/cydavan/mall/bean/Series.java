package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A book series. price is in fen; isBuy and isStore are 0/1; tryRead counts the trial reads used.
 */
public class Series implements Serializable {

    private int id;
    private String name;
    private String imageUrl;
    private String intro;
    private String description;
    private String author;
    /**
     * Null when the reply has no press object, so calling getBookPress().getName() needs a null
     * check first.
     */
    private BookPress bookPress;
    /**
     * The age is kept as one string, while types and interest are lists of strings.
     */
    private String ageType;
    private List<String> types;
    private List<String> interest;
    /**
     * Fen held in a float, so 2990 is 29.90 yuan. A float holds whole fen exactly only up to
     * 16777216.
     */
    private float price;
    /**
     * A float, so averaged scores such as 4.5 fit.
     */
    private float score;
    /**
     * isBuy() returns this int, not a boolean, so a test compares it with 1; isStore() works the
     * same way.
     */
    private int isBuy;
    private int isStore;
    /**
     * A count, so it can go past 1 as trial reads are used.
     */
    private int tryRead;
    /**
     * An int click total, left at 0 when the reply omits it.
     */
    private int clickNumber;
    private String createDate;
    /**
     * Each Book carries its own page images and audio. The list is null when the reply omits it.
     */
    private List<Book> bookList;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public BookPress getBookPress() {
        return bookPress;
    }

    public void setBookPress(BookPress bookPress) {
        this.bookPress = bookPress;
    }

    public String getAgeType() {
        return ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<String> getInterest() {
        return interest;
    }

    public void setInterest(List<String> interest) {
        this.interest = interest;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int isBuy() {
        return isBuy;
    }

    public void setBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int isStore() {
        return isStore;
    }

    public void setStore(int isStore) {
        this.isStore = isStore;
    }

    public int getTryRead() {
        return tryRead;
    }

    public void setTryRead(int tryRead) {
        this.tryRead = tryRead;
    }

    public int getClickNumber() {
        return clickNumber;
    }

    public void setClickNumber(int clickNumber) {
        this.clickNumber = clickNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<Book> getBookList() {
        return bookList;
    }

    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    /**
     * The copyright owner of the series.
     */
    public static class BookPress implements Serializable {
        /**
         * Only the owner name is kept from the press object.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
