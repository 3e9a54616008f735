package com.cydavan.mall.entity.page;

import java.io.Serializable;

/**
 * A route that opens natively: its code, the web path it matches and the native page it opens.
 */
public class RouterInfo implements Serializable {
    private String code;
    private String webUrl;
    private String nativeUrl;
    private boolean head;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }
}
