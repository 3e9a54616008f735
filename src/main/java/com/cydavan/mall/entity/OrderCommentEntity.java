/*
 * Data holder for one review of an order's course, combining the reviewer, the course and store,
 * several separate scores, an optional merchant reply and attached pictures. Besides createTime it
 * holds createTimeBegin and createTimeEnd, a start and an end for publish time. All accessors are
 * plain getters and setters, so this class keeps no field consistent with any other.
 */
package com.cydavan.mall.entity;

import java.util.List;

public class OrderCommentEntity {



    private int courseCommentId;    //评论ID

    private int storeCourseId;    //课程ID
    private String storeCourseTitle;    //课程标题
    private String orderNo;    //订单号

    private int userId;    //用户ID

    /**
     * The course type is held twice, as an int here and as text in userCourseTypeStr; the setters
     * never sync them, so a caller must set both if both will be read.
     */
    private int userCourseType;   //用户课程类型

    private String userCourseTypeStr;   //用户课程类型
    private String userAvatar;    //用户头像

    private String username;   //用户昵称
    private String content;    //评论内容

    /**
     * Star level also appears twice, as text in starType and as a number in starScore, and each
     * has to be set on its own.
     */
    private String starType;   //星级

    private int starScore;  //星级
    /**
     * contentScore, envScore and teacherScore are independent primitives that default to 0, so an
     * unset score cannot be told apart from a score of 0.
     */
    private int contentScore;   //课程内容评分

    private int envScore;   //课程环境评分

    private int teacherScore;  //老师评分

    /**
     * Deletion mark is a String, not a boolean, so the setter accepts any text and does not limit
     * it to two values.
     */
    private String isDeleted;  //是否删除标记

    /**
     * Time fields use boxed Long, so each may be null to mean unset; unboxing a null one into a
     * long throws NullPointerException.
     */
    private Long createTime;   //发布时间
    private Long createTimeBegin;   //发布时间开始
    private Long createTimeEnd;   //发布时间结束

    /**
     * Integer, not int, so reply can be null; check for null before unboxing it or comparing its
     * value.
     */
    private Integer reply;   //是否回复
    private String merchantReply;    //商家回复
    private Long merchantReplyTime;  //回复时间



    private int storeId;    //商铺id

    /**
     * Support count is stored as a String, so it must be parsed before any arithmetic.
     */
    private String supportNum;   //点赞数量

    private String merchantId;   //商家id

    private String empiric;   //经验值

    private String red;

    /**
     * ifSupport and hasPicture are int flags rather than booleans, and this class defines no
     * meaning for their values.
     */
    private int ifSupport;

    private int hasPicture;

    /**
     * The setter keeps the list reference it is given, not a copy, so later changes to that list
     * show through the getter; the field is null until set.
     */
    private List<PicEntity> pictureList;


    public int getCourseCommentId() {
        return courseCommentId;
    }

    public void setCourseCommentId(int courseCommentId) {
        this.courseCommentId = courseCommentId;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public String getStoreCourseTitle() {
        return storeCourseTitle;
    }

    public void setStoreCourseTitle(String storeCourseTitle) {
        this.storeCourseTitle = storeCourseTitle;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserCourseType() {
        return userCourseType;
    }

    public void setUserCourseType(int userCourseType) {
        this.userCourseType = userCourseType;
    }

    public String getUserCourseTypeStr() {
        return userCourseTypeStr;
    }

    public void setUserCourseTypeStr(String userCourseTypeStr) {
        this.userCourseTypeStr = userCourseTypeStr;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStarType() {
        return starType;
    }

    public void setStarType(String starType) {
        this.starType = starType;
    }

    public int getStarScore() {
        return starScore;
    }

    public void setStarScore(int starScore) {
        this.starScore = starScore;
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

    public int getTeacherScore() {
        return teacherScore;
    }

    public void setTeacherScore(int teacherScore) {
        this.teacherScore = teacherScore;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getCreateTimeBegin() {
        return createTimeBegin;
    }

    public void setCreateTimeBegin(Long createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    public Long getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Long createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public Integer getReply() {
        return reply;
    }

    public void setReply(Integer reply) {
        this.reply = reply;
    }

    public String getMerchantReply() {
        return merchantReply;
    }

    public void setMerchantReply(String merchantReply) {
        this.merchantReply = merchantReply;
    }

    public Long getMerchantReplyTime() {
        return merchantReplyTime;
    }

    public void setMerchantReplyTime(Long merchantReplyTime) {
        this.merchantReplyTime = merchantReplyTime;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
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

    public int getIfSupport() {
        return ifSupport;
    }

    public void setIfSupport(int ifSupport) {
        this.ifSupport = ifSupport;
    }

    public int getHasPicture() {
        return hasPicture;
    }

    public void setHasPicture(int hasPicture) {
        this.hasPicture = hasPicture;
    }

    public List<PicEntity> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PicEntity> pictureList) {
        this.pictureList = pictureList;
    }
}
