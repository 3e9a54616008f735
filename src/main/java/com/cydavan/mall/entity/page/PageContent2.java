package com.cydavan.mall.entity.page;

/**
 * 单图: one picture item of a page module.
 */
public class PageContent2 extends BasePageContent {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
