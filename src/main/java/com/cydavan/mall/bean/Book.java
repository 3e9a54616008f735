/*
 * Holds one book of a series as read from the server: id, name, cover, kind, screen type, dates,
 * two int flags, its page images and an optional audio object. Nested TbBookAudio keeps only the
 * audio path. Everything else is plain fields with getters and setters.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A book of a series. isBuy and isStore are 0/1 flags; type 1 is a picture book, 2 a sound book.
 */
public class Book implements Serializable {

    private int id;
    private String name;
    private String imageUrl;
    /**
     * Left at 0 when the reply omits it, and 0 is neither the picture nor the sound kind.
     */
    private int type;
    private int screenType;
    private String createDate;
    private String updateDate;
    /**
     * The getter isBuy() and setter setBuy() use this int, not a boolean, so a test must compare
     * the value with 1 rather than use it as a condition; isStore works the same way.
     */
    private int isBuy;
    private int isStore;
    /**
     * When read with Gson this stays null, not empty, if the reply has no images key, so check for
     * null before iterating.
     */
    private List<BookPage> images;
    /**
     * Stays null when the reply carries no audio object, so check for null before calling
     * getAudioUrl().
     */
    private TbBookAudio tbBookAudio;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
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

    public List<BookPage> getImages() {
        return images;
    }

    public void setImages(List<BookPage> images) {
        this.images = images;
    }

    public TbBookAudio getTbBookAudio() {
        return tbBookAudio;
    }

    public void setTbBookAudio(TbBookAudio tbBookAudio) {
        this.tbBookAudio = tbBookAudio;
    }

    /**
     * Audio of a sound book; audioUrl is relative to the resource host.
     */
    public static class TbBookAudio implements Serializable {
        private String audioUrl;

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }
    }
}
