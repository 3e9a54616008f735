/*
 * Second title composite block with the same three parts as PageContent8: a left Content list, one
 * right Content and a text Content.
 */
package com.cydavan.mall.entity.page;

import java.util.List;

/**
 * 标题复合2
 */

public class PageContent9 extends BasePageContent {
    /**
     * Null until setLeftItem is called. The getter returns the stored list itself, so changes made
     * through it show up here.
     */
    private List<Content> leftItem;

    private Content rightItem;
    /**
     * name :
     * remark :
     * showMore : 0
     */

    private Content textComp;

    public List<Content> getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(List<Content> leftItem) {
        this.leftItem = leftItem;
    }

    public Content getRightItem() {
        return rightItem;
    }

    public void setRightItem(Content rightItem) {
        this.rightItem = rightItem;
    }

    public Content getTextComp() {
        return textComp;
    }

    public void setTextComp(Content textComp) {
        this.textComp = textComp;
    }
}
