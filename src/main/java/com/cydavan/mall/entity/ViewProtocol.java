/*
 * Holds a protocol's text and URL as two nullable strings with getters and setters; the class
 * neither validates the URL nor links the two fields.
 */
package com.cydavan.mall.entity;

public class ViewProtocol {

    private String protocolContent;
    private String protocolUrl;

    public String getProtocolContent() {
        return protocolContent;
    }

    public void setProtocolContent(String protocolContent) {
        this.protocolContent = protocolContent;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }
}
