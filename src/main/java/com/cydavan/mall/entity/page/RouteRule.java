package com.cydavan.mall.entity.page;

import java.io.Serializable;

/**
 * How the web screen opens a link: the url to load and whether the screen's own title bar shows
 * above the page (it does unless set otherwise). Passed to the web screen in an Intent.
 */
public class RouteRule implements Serializable {

    private String url;
    private boolean showHeader = true;

    public RouteRule(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
