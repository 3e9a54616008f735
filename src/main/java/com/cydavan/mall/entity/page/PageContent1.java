/*
 * Carousel content holding a list of Content image items, alongside the colour and height
 * inherited from BasePageContent.
 */
package com.cydavan.mall.entity.page;

import java.util.List;

/**
 * 图片轮播
 */

public class PageContent1 extends BasePageContent {
    private List<Content> bannerImgItem;

    public List<Content> getBannerImgItem() {
        return bannerImgItem;
    }

    public void setBannerImgItem(List<Content> bannerImgItem) {
        this.bannerImgItem = bannerImgItem;
    }
}
