/*
 * Carries one audition comment and lets Android pass it between components as a Parcel.
 * writeToParcel flattens every field in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. Nullable numbers are boxed Integer
 * fields sent with writeValue so a null survives the trip, while int and long fields are sent raw
 * and cannot be null. The picture list travels as a typed list of PicEntity, which must itself be
 * Parcelable with its own CREATOR.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AuditionsComment implements Parcelable {

    /**
     * Primitive, so it reads 0 until set and cannot express a missing id.
     */
    private int auditionsCommentId;
    private String content;
    private long createTime;
    private long createTimeBegin;
    private long createTimeEnd;
    /**
     * This and the other boxed Integer fields may be null, and the parcel code relies on
     * writeValue and readValue to keep that null.
     */
    private Integer empiric;
    private Integer isDeleted;
    private Integer merchantId;
    private String merchantReply;
    private long merchantReplyTime;
    private String orderNo;
    private Integer storeCourseId;
    private String storeCourseTitle;
    private Integer storeId;
    private Integer supportNum;
    private String userAvatar;
    private Integer userCourseType;
    private String userCourseTypeStr;
    private Integer userId;
    private String username;
    private Integer red;
    /**
     * May be null, and writeTypedList and createTypedArrayList carry a null list back as null
     * rather than as an empty list.
     */
    private List<PicEntity> pictureList;
    private Integer reply;

    public int getAuditionsCommentId() {
        return auditionsCommentId;
    }

    public void setAuditionsCommentId(int auditionsCommentId) {
        this.auditionsCommentId = auditionsCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTimeBegin() {
        return createTimeBegin;
    }

    public void setCreateTimeBegin(long createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    public long getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(long createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public Integer getEmpiric() {
        return empiric;
    }

    public void setEmpiric(Integer empiric) {
        this.empiric = empiric;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<PicEntity> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PicEntity> pictureList) {
        this.pictureList = pictureList;
    }

    public Integer getRed() {
        return red;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

    public Integer getReply() {
        return reply;
    }

    public void setReply(Integer reply) {
        this.reply = reply;
    }

    public Integer getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(Integer storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    public String getStoreCourseTitle() {
        return storeCourseTitle;
    }

    public void setStoreCourseTitle(String storeCourseTitle) {
        this.storeCourseTitle = storeCourseTitle;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public Integer getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(Integer supportNum) {
        this.supportNum = supportNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public Integer getUserCourseType() {
        return userCourseType;
    }

    public void setUserCourseType(Integer userCourseType) {
        this.userCourseType = userCourseType;
    }

    public String getUserCourseTypeStr() {
        return userCourseTypeStr;
    }

    public void setUserCourseTypeStr(String userCourseTypeStr) {
        this.userCourseTypeStr = userCourseTypeStr;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.auditionsCommentId);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeLong(this.createTimeBegin);
        dest.writeLong(this.createTimeEnd);
        // writeValue prefixes a type tag, so a null Integer is written as a null marker and comes
        // back as null instead of 0.
        dest.writeValue(this.empiric);
        dest.writeValue(this.isDeleted);
        dest.writeValue(this.merchantId);
        dest.writeString(this.merchantReply);
        dest.writeLong(this.merchantReplyTime);
        dest.writeString(this.orderNo);
        // Writes the element count, or -1 for a null list, then each PicEntity through its own
        // writeToParcel.
        dest.writeTypedList(this.pictureList);
        dest.writeValue(this.red);
        dest.writeValue(this.reply);
        dest.writeValue(this.storeCourseId);
        dest.writeString(this.storeCourseTitle);
        dest.writeValue(this.storeId);
        dest.writeValue(this.supportNum);
        dest.writeString(this.userAvatar);
        dest.writeValue(this.userCourseType);
        dest.writeString(this.userCourseTypeStr);
        dest.writeValue(this.userId);
        dest.writeString(this.username);
    }

    /**
     * Leaves every object field null and every primitive 0, for code that fills the comment
     * through setters.
     */
    public AuditionsComment() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. It is protected, so normal unparceling
     * goes through CREATOR.
     */
    protected AuditionsComment(Parcel in) {
        this.auditionsCommentId = in.readInt();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.createTimeBegin = in.readLong();
        this.createTimeEnd = in.readLong();
        // The cast holds because the matching slot was written by writeValue with an Integer or
        // null. A class loader is passed because readValue takes one to rebuild the value.
        this.empiric = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDeleted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.merchantId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.merchantReply = in.readString();
        this.merchantReplyTime = in.readLong();
        this.orderNo = in.readString();
        // Rebuilds the list with PicEntity.CREATOR, where a written -1 gives null and a written 0
        // gives an empty list.
        this.pictureList = in.createTypedArrayList(PicEntity.CREATOR);
        this.red = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reply = (Integer) in.readValue(Integer.class.getClassLoader());
        this.storeCourseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.storeCourseTitle = in.readString();
        this.storeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.supportNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userAvatar = in.readString();
        this.userCourseType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userCourseTypeStr = in.readString();
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.username = in.readString();
    }

    /**
     * Android finds this public static field by name when unparceling, so it must keep the name
     * CREATOR.
     */
    public static final Creator<AuditionsComment> CREATOR = new Creator<AuditionsComment>() {
        @Override
        public AuditionsComment createFromParcel(Parcel source) {
            return new AuditionsComment(source);
        }

        @Override
        public AuditionsComment[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new AuditionsComment[size];
        }
    };
}
