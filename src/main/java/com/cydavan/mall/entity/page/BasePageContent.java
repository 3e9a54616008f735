/*
 * Shared base for every PageContent class in this package, adding a background colour string and a
 * height. Because height is an Integer rather than an int, an unset height reads as null, not 0.
 */
package com.cydavan.mall.entity.page;

public class BasePageContent extends BaseBean {
    /**
     * 背景色
     */
    private String backGroundColor;
    /**
     * 高
     */
    private Integer height;

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
