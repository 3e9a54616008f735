/*
 * Title extension block holding a text Content, a list of goods entities and a separate list of
 * goods ids. The two goods lists are set independently, so nothing here keeps goodsIds matched to
 * the ids of the entries in goods.
 */
package com.cydavan.mall.entity.page;

import com.cydavan.mall.entity.WlStoreListEntity;

import java.util.List;

/**
 * 标题扩展
 */

public class PageContent14 extends BasePageContent {

    private List<WlStoreListEntity> goods;
    private List<Integer> goodsIds;
    private Content textComp;

    public List<WlStoreListEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<WlStoreListEntity> goods) {
        this.goods = goods;
    }

    public List<Integer> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public Content getTextComp() {
        return textComp;
    }

    public void setTextComp(Content textComp) {
        this.textComp = textComp;
    }
}
