/*
 * Carries a picture comment count, a store course id and a comment label list through plain
 * getters and setters that store and return each value unchanged.
 */
package com.cydavan.mall.entity;

import java.util.List;

public class CourseCommentRespEntity {

    private int pictureCommentCount;
    private int storeCourseId;
    /**
     * Null until set; its element type is CourseCommentLabelEntity, distinct from CourseEntity's
     * nested PjCourseCommentLabelListBean.
     */
    private List<CourseCommentLabelEntity> pjCourseCommentLabelList;

    public int getPictureCommentCount() {
        return pictureCommentCount;
    }

    public void setPictureCommentCount(int pictureCommentCount) {
        this.pictureCommentCount = pictureCommentCount;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public List<CourseCommentLabelEntity> getPjCourseCommentLabelList() {
        return pjCourseCommentLabelList;
    }

    public void setPjCourseCommentLabelList(List<CourseCommentLabelEntity> pjCourseCommentLabelList) {
        this.pjCourseCommentLabelList = pjCourseCommentLabelList;
    }
}
