/*
 * Gathers what one share needs: title, text, a separate Weibo text, image, link and the chosen
 * platform name, through plain getters and setters.
 */
package com.cydavan.mall.bean;

import java.io.Serializable;

/**
 * What to share: title, text, the Weibo text, image and link; platformName is filled when the
 * user picks a platform.
 */
public class ShareParams implements Serializable {

    private String title;
    private String text;
    /**
     * Kept apart from text, so the two can carry different wording.
     */
    private String sinaText;
    private String imageUrl;
    /**
     * The link the share points to. It stays null unless set.
     */
    private String url;
    /**
     * Null until set, so reading it before a platform is chosen returns null.
     */
    private String platformName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSinaText() {
        return sinaText;
    }

    public void setSinaText(String sinaText) {
        this.sinaText = sinaText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
