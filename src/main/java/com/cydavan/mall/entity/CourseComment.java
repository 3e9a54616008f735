/*
 * Carries one course comment, with its scores, author details, merchant reply and pictures, and
 * makes it Parcelable so it can travel inside Intents or Bundles. writeToParcel writes all 29
 * fields in declaration order, and the Parcel constructor reads them back in that order, with
 * CREATOR as the entry point Android uses to rebuild the object. Most numbers are primitive ints
 * or longs sent raw, while merchantId and supportNum are Strings. ifSupport is the only boxed
 * Integer and goes through writeValue, so it can stay null.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseComment implements Parcelable {

    private int courseCommentId;
    private int storeCourseId;
    private String storeCourseTitle;
    private String orderNo;
    private int userId;
    private int userCourseType;
    private String userCourseTypeStr;
    private String userAvatar;
    private String username;
    private String content;
    private String starType;
    /**
     * Stored as given: nothing here derives it from contentScore, envScore or teacherScore, or
     * checks any range.
     */
    private int starScore;
    private int contentScore;
    private int envScore;
    private int teacherScore;
    /**
     * An int here but an Integer in AuditionsComment, so a missing value reads 0 rather than null.
     */
    private int isDeleted;
    private long createTime;
    /**
     * Strings, unlike the long fields of the same names in AuditionsComment, so both go through
     * writeString and may be null.
     */
    private String createTimeBegin;
    private String createTimeEnd;
    private int reply;
    private String merchantReply;
    private long merchantReplyTime;
    private int storeId;
    /**
     * A String like merchantId, so it may be null and must be parsed before it can be used as a
     * number.
     */
    private String supportNum;
    private String merchantId;
    private String empiric;
    private String red;
    /**
     * The only boxed number in this type, so it may be null, which is why it goes through
     * writeValue rather than writeInt.
     */
    private Integer ifSupport;
    /**
     * May be null, and the typed-list calls keep a null list as null and an empty list as empty.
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

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeBegin() {
        return createTimeBegin;
    }

    public void setCreateTimeBegin(String createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public String getMerchantReply() {
        return merchantReply;
    }

    public void setMerchantReply(String merchantReply) {
        this.merchantReply = merchantReply;
    }

    public long getMerchantReplyTime() {
        return merchantReplyTime;
    }

    public void setMerchantReplyTime(long merchantReplyTime) {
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

    public Integer getIfSupport() {
        return ifSupport;
    }

    public void setIfSupport(Integer ifSupport) {
        this.ifSupport = ifSupport;
    }

    public List<PicEntity> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PicEntity> pictureList) {
        this.pictureList = pictureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.courseCommentId);
        dest.writeInt(this.storeCourseId);
        dest.writeString(this.storeCourseTitle);
        dest.writeString(this.orderNo);
        dest.writeInt(this.userId);
        dest.writeInt(this.userCourseType);
        dest.writeString(this.userCourseTypeStr);
        dest.writeString(this.userAvatar);
        dest.writeString(this.username);
        dest.writeString(this.content);
        dest.writeString(this.starType);
        dest.writeInt(this.starScore);
        dest.writeInt(this.contentScore);
        dest.writeInt(this.envScore);
        dest.writeInt(this.teacherScore);
        dest.writeInt(this.isDeleted);
        dest.writeLong(this.createTime);
        dest.writeString(this.createTimeBegin);
        dest.writeString(this.createTimeEnd);
        dest.writeInt(this.reply);
        dest.writeString(this.merchantReply);
        dest.writeLong(this.merchantReplyTime);
        dest.writeInt(this.storeId);
        dest.writeString(this.supportNum);
        dest.writeString(this.merchantId);
        dest.writeString(this.empiric);
        dest.writeString(this.red);
        // writeValue stores a type tag before the value, so a null ifSupport is written as a null
        // marker and read back as null.
        dest.writeValue(this.ifSupport);
        // Writes the list size, or -1 when the list is null, then each PicEntity through its own
        // writeToParcel.
        dest.writeTypedList(this.pictureList);
    }

    /**
     * Leaves every reference field null and every primitive 0, for building the comment with
     * setters.
     */
    public CourseComment() {
    }

    /**
     * Reached through CREATOR, and each read mirrors the matching write in writeToParcel, type for
     * type.
     */
    protected CourseComment(Parcel in) {
        this.courseCommentId = in.readInt();
        this.storeCourseId = in.readInt();
        this.storeCourseTitle = in.readString();
        this.orderNo = in.readString();
        this.userId = in.readInt();
        this.userCourseType = in.readInt();
        this.userCourseTypeStr = in.readString();
        this.userAvatar = in.readString();
        this.username = in.readString();
        this.content = in.readString();
        this.starType = in.readString();
        this.starScore = in.readInt();
        this.contentScore = in.readInt();
        this.envScore = in.readInt();
        this.teacherScore = in.readInt();
        this.isDeleted = in.readInt();
        this.createTime = in.readLong();
        this.createTimeBegin = in.readString();
        this.createTimeEnd = in.readString();
        this.reply = in.readInt();
        this.merchantReply = in.readString();
        this.merchantReplyTime = in.readLong();
        this.storeId = in.readInt();
        this.supportNum = in.readString();
        this.merchantId = in.readString();
        this.empiric = in.readString();
        this.red = in.readString();
        // Casts the Integer or null that writeValue stored. The Integer class loader is passed
        // because readValue takes one.
        this.ifSupport = (Integer) in.readValue(Integer.class.getClassLoader());
        // Rebuilds the list with PicEntity.CREATOR, where a written -1 gives null and a written 0
        // gives an empty ArrayList.
        this.pictureList = in.createTypedArrayList(PicEntity.CREATOR);
    }

    /**
     * Android looks up this public static field by name when unparceling, so its name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CourseComment> CREATOR = new Parcelable.Creator<CourseComment>() {
        @Override
        public CourseComment createFromParcel(Parcel source) {
            return new CourseComment(source);
        }

        @Override
        public CourseComment[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CourseComment[size];
        }
    };
}
