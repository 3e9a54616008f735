/*
 * Free combination content, made of a single list of Content image-and-title parts plus background
 * colour and height from BasePageContent.
 */
package com.cydavan.mall.entity.page;

import java.util.List;

/**
 * 自由组合
 */

public class PageContent7 extends BasePageContent {

    private List<Content> imgAndTitleCompList;

    public List<Content> getImgAndTitleCompList() {
        return imgAndTitleCompList;
    }

    public void setImgAndTitleCompList(List<Content> imgAndTitleCompList) {
        this.imgAndTitleCompList = imgAndTitleCompList;
    }

}
