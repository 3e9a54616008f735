/*
 * Floating widget content holding a list of Content image items; its fields match PageContent16
 * exactly.
 */
package com.cydavan.mall.entity.page;

import java.util.List;

/**
 * 悬浮组件
 */

public class PageContent17 extends BasePageContent {
    private List<Content> imgItem;

    public List<Content> getImgItem() {
        return imgItem;
    }

    public void setImgItem(List<Content> imgItem) {
        this.imgItem = imgItem;
    }
}
