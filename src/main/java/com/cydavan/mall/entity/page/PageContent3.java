/*
 * Icon navigation content with one list of Content items under imgNavitationItem, plus inherited
 * background colour and height.
 */
package com.cydavan.mall.entity.page;

import java.util.List;

/**
 * 图标导航
 */

public class PageContent3 extends BasePageContent {

    private List<Content> imgNavitationItem;

    public List<Content> getImgNavitationItem() {
        return imgNavitationItem;
    }

    public void setImgNavitationItem(List<Content> imgNavitationItem) {
        this.imgNavitationItem = imgNavitationItem;
    }
}
