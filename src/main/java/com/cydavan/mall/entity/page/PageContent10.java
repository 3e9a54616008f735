/*
 * Composite goods block pairing two Content parts, one for goods and one for text, on top of the
 * inherited background colour and height. Either part may be null until it is set.
 */
package com.cydavan.mall.entity.page;

/**
 * 商品复合
 */

public class PageContent10 extends BasePageContent {
    /**
     * image :
     */
    private Content goodsComp;
    /**
     * textImgSort : 1
     * name : 二分类7
     * remark : 二分类
     */

    private Content textComp;

    public Content getGoodsComp() {
        return goodsComp;
    }

    public void setGoodsComp(Content goodsComp) {
        this.goodsComp = goodsComp;
    }

    public Content getTextComp() {
        return textComp;
    }

    public void setTextComp(Content textComp) {
        this.textComp = textComp;
    }

}
