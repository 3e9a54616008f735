/*
 * Holds one comment label with its name and a count, linked to a course, a comment and a star
 * comment label by int ids, as a mutable bean with no Parcelable support. Every field is a
 * primitive or a String, so unset numbers read 0 and an unset name reads null.
 */
package com.cydavan.mall.entity;

/**
 * 评论标签
 */
public class CourseCommentLabelEntity {

    private int commentId;
    private int courseCommentLabelId;
    /**
     * A primitive long, so an unset time is 0, not null.
     */
    private long createTime;
    private String labelName;
    /**
     * Stored as given: nothing here counts or updates it.
     */
    private int labelNum;
    private int starCommentLabelId;
    private int storeCourseId;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCourseCommentLabelId() {
        return courseCommentLabelId;
    }

    public void setCourseCommentLabelId(int courseCommentLabelId) {
        this.courseCommentLabelId = courseCommentLabelId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(int labelNum) {
        this.labelNum = labelNum;
    }

    public int getStarCommentLabelId() {
        return starCommentLabelId;
    }

    public void setStarCommentLabelId(int starCommentLabelId) {
        this.starCommentLabelId = starCommentLabelId;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }
}
