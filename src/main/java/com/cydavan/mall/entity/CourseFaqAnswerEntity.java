/*
 * Plain data holder for one reply under a course Q&A entry, with the parent entry's id kept in
 * courseFaqId. FaqEntitiy keeps a list of these as its expandable child rows. Each field is
 * private and has a plain getter and setter, with no checks. toString prints all eleven fields in
 * declaration order and wraps the three String fields in single quotes.
 */
package com.cydavan.mall.entity;

/**
 * @ Description 拼课答疑回复
 **/                 
                    
                    
public class CourseFaqAnswerEntity {
    private int categoryType; //类型
    private int courseAnswerId;
    private int courseFaqId; //答疑父ID
    private long createTime; //创建时间
    /**
     * empiric and red are boxed Integer, so they stay null when no value was given. Unboxing
     * either into an int without a null check throws NullPointerException.
     */
    private Integer empiric; //经验值
    private String merchantReply; //商家答复
    private Integer red; //拼币
    private int storeCourseId; //课程id
    private String userAvatar; //用户头像链接
    private int userId; //用户id
    private String username; //用户昵称

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Integer getEmpiric() {
        return empiric;
    }

    public void setEmpiric(Integer empiric) {
        this.empiric = empiric;
    }

    public String getMerchantReply() {
        return merchantReply;
    }

    public void setMerchantReply(String merchantReply) {
        this.merchantReply = merchantReply;
    }

    public Integer getRed() {
        return red;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // String concatenation turns nulls into the text null. An unset merchantReply prints as
        // merchantReply='null', and an unset red prints as red=null without quotes.
        return "CourseFaqAnswerEntity{" +
                "categoryType=" + categoryType +
                ", courseAnswerId=" + courseAnswerId +
                ", courseFaqId=" + courseFaqId +
                ", createTime=" + createTime +
                ", empiric=" + empiric +
                ", merchantReply='" + merchantReply + '\'' +
                ", red=" + red +
                ", storeCourseId=" + storeCourseId +
                ", userAvatar='" + userAvatar + '\'' +
                ", userId=" + userId +
                ", username='" + username + '\'' +
                '}';
    }
}
