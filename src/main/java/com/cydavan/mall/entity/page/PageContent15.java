/*
 * Shortcut list content, made of one list of Content text items plus the inherited colour and
 * height.
 */
package com.cydavan.mall.entity.page;

import java.util.List;

/**
 * 快捷列表
 */

public class PageContent15 extends BasePageContent {
    private List<Content> textItem;

    public List<Content> getTextItem() {
        return textItem;
    }

    public void setTextItem(List<Content> textItem) {
        this.textItem = textItem;
    }
}
