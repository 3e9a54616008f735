/*
 * Holds a showStart flag, which defaults to false, and a srcId Integer that stays null until it is
 * set.
 */
package com.cydavan.mall.entity;

public class SplashEntity {
    private boolean showStart;
    private Integer srcId;

    public Integer getSrcId() {
        return srcId;
    }

    public void setSrcId(Integer srcId) {
        this.srcId = srcId;
    }

    public boolean isShowStart() {
        return showStart;
    }

    public void setShowStart(boolean showStart) {
        this.showStart = showStart;
    }
}
