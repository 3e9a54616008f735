/*
 * Left-right image and text block with one Content for the image and one for the text, each null
 * until set, plus the inherited colour and height.
 */
package com.cydavan.mall.entity.page;

/**
 * 图文左右
 */

public class PageContent11 extends BasePageContent {
    /**
     * image :
     */
    private Content imgComp;
    /**
     * textImgSort : 1
     * name : 二分类7
     * remark : 二分类
     */

    private Content textComp;

    public Content getImgComp() {
        return imgComp;
    }

    public void setImgComp(Content imgComp) {
        this.imgComp = imgComp;
    }

    public Content getTextComp() {
        return textComp;
    }

    public void setTextComp(Content textComp) {
        this.textComp = textComp;
    }

}
