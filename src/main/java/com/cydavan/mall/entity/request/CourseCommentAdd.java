/*
 * Holds a new course comment: free text, three integer scores, the order and course it refers to,
 * and a list of attached pictures, each described by a PictureListBean with picture, type and
 * thumbnail values. The class only stores values; no score range or list size is checked here.
 */
package com.cydavan.mall.entity.request;

import java.util.List;

public class CourseCommentAdd {

    private String content;
    /**
     * The three scores are primitive ints, so a score that was never set is sent as 0, not left
     * out.
     */
    private int contentScore;
    private int envScore;
    private String orderNo;
    private int storeCourseId;
    private int teacherScore;
    /**
     * Stays null until setPictureList is called; the setter keeps the caller's list reference, so
     * later changes to that list show through here.
     */
    private List<PictureListBean> pictureList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentScore() {
        return contentScore;
    }

    public void setContentScore(int contentScore) {
        this.contentScore = contentScore;
    }

    public int getEnvScore() {
        return envScore;
    }

    public void setEnvScore(int envScore) {
        this.envScore = envScore;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public int getTeacherScore() {
        return teacherScore;
    }

    public void setTeacherScore(int teacherScore) {
        this.teacherScore = teacherScore;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Static nested, so it can be created without an outer CourseCommentAdd.
     */
    public static class PictureListBean {

        private String picture;
        private int pictureType;
        private String thumbnail;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getPictureType() {
            return pictureType;
        }

        public void setPictureType(int pictureType) {
            this.pictureType = pictureType;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }
}
