/*
 * One display item of a page module, holding its picture, three texts, a price text and a link,
 * with every field kept as a string.
 */
package com.cydavan.mall.entity.page;

/**
 * An item of a page module: picture (src), texts, price text, and the link it opens (url with
 * its urlType).
 */
public class Content extends BaseBean {

    private String src;
    private String title;
    private String subTitle;
    private String text;
    /**
     * A string, unlike the int fen amounts elsewhere, so it holds display text rather than a
     * number to convert.
     */
    private String price;
    private String url;
    /**
     * Tells how url is to be opened, so the two are read together.
     */
    private String urlType;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
