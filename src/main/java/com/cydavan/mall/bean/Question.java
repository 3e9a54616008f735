/*
 * Describes one question asked after a book: id, text, kind, layout mode, an optional image and
 * audio, an image scale, and its list of answers.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question after reading a book. type picks the fragment, displayMode its layout; narrow is the
 * image scale in percent.
 */
public class Question implements Serializable {

    private int id;
    private String name;
    private int type;
    private int displayMode;
    /**
     * The image and audio paths are each null when the reply omits them.
     */
    private String imageUrl;
    private String audioUrl;
    /**
     * A percentage. With 80, an image 500 pixels wide works out to 400 pixels.
     */
    private int narrow;
    /**
     * Null when the reply has no answers.
     */
    private List<Answer> list;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getNarrow() {
        return narrow;
    }

    public void setNarrow(int narrow) {
        this.narrow = narrow;
    }

    public List<Answer> getList() {
        return list;
    }

    public void setList(List<Answer> list) {
        this.list = list;
    }
}
