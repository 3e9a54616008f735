/*
 * Goods block holding a list of Content goods items, with background colour and height from
 * BasePageContent.
 */
package com.cydavan.mall.entity.page;

import java.util.List;

/**
 * 商品3
 */

public class PageContent13 extends BasePageContent {
    private List<Content> goodsItem;

    public List<Content> getGoodsItem() {
        return goodsItem;
    }

    public void setGoodsItem(List<Content> goodsItem) {
        this.goodsItem = goodsItem;
    }
}
