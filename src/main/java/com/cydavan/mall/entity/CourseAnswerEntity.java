/*
 * Holds one answer under a common question (courseFaqId) for a store course, together with its
 * author details, content, time and merchant reply. It is a plain mutable bean with no Parcelable
 * support and no logic beyond getters and setters.
 */
package com.cydavan.mall.entity;

/**
 * 常见问题评论
 */
public class CourseAnswerEntity {

    private int categoryType;
    private String content;
    /**
     * The int ids here read 0 when unset, so an unset id looks the same as an id of 0.
     */
    private int courseAnswerId;
    private int courseFaqId;
    /**
     * A boxed Long, so the value may be null. Assigning getCreateTime() to a long unboxes it and
     * throws NullPointerException when it is null.
     */
    private Long createTime;
    /**
     * empiric and red are Strings here, while AuditionsComment holds fields with the same names as
     * Integer, so values need converting to move between the two types.
     */
    private String empiric;
    private int merchantId;
    /**
     * Unlike AuditionsComment and CourseComment, this type has no reply-time field to go with the
     * merchant reply.
     */
    private String merchantReply;
    private String red;
    private int storeCourseId;
    private String storeCourseName;
    private String userAvatar;
    private int userId;
    private String username;

    public int getCourseAnswerId() {
        return courseAnswerId;
    }

    public void setCourseAnswerId(int courseAnswerId) {
        this.courseAnswerId = courseAnswerId;
    }

    public int getCourseFaqId() {
        return courseFaqId;
    }

    public void setCourseFaqId(int courseFaqId) {
        this.courseFaqId = courseFaqId;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored Long as is, null included.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getMerchantReply() {
        return merchantReply;
    }

    public void setMerchantReply(String merchantReply) {
        this.merchantReply = merchantReply;
    }

    public String getEmpiric() {
        return empiric;
    }

    public void setEmpiric(String empiric) {
        this.empiric = empiric;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreCourseName() {
        return storeCourseName;
    }

    public void setStoreCourseName(String storeCourseName) {
        this.storeCourseName = storeCourseName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
