/*
 * A share request from a web page, serializable so it can be put in an Intent; which fields matter
 * depends on type.
 */
package com.cydavan.mall.entity.page;

import java.io.Serializable;

/**
 * What a web page asks to share: type 0 text only (content), type 1 a link (title and url).
 */
public class ShareContent implements Serializable {

    /**
     * Reads 0 when unset, so a request without a type falls in the text-only case.
     */
    private int type;
    private String title;
    private String content;
    private String url;
    /**
     * An optional picture address; neither type above requires it.
     */
    private String image;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
