package com.cydavan.mall.entity.page;

/**
 * A web page's request to pick pictures: type 1 for one picture, any other for several, and the
 * name of the page's JavaScript function that gets the result.
 */
public class SelectPicInfo {

    private int type;
    private String callback;

    public SelectPicInfo(int type, String callback) {
        this.type = type;
        this.callback = callback;
    }

    public int getType() {
        return type;
    }

    public String getCallback() {
        return callback;
    }
}
