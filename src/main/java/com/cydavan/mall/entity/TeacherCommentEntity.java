/*
 * Holds one comment on a teacher, with the commenting user, the store it belongs to and any
 * merchant reply, and lets Android pass it between components as a Parcelable. Plain getters and
 * setters fill and read the fields. writeToParcel flattens them into a Parcel in one fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Int fields travel as raw ints, strings as strings, and the four Long time fields as
 * tagged values so that a null survives the trip.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances are mutable and carry no validation: any setter accepts any value, and int fields left
 * unset read as 0, so an unset flag looks the same as an explicit 0.
 */
public class TeacherCommentEntity implements Parcelable {

    private int teacherCommentId;
    private int storeTeacherId;
    private String teacherName;
    private int userId;
    private int userCourseType;
    private String userCourseTypeStr;
    private String userAvatar;
    private String username;
    private String content;
    private int isDeleted;
    /**
     * Boxed Long rather than long, so a time that was never set stays null instead of becoming 0;
     * the same holds for the begin, end and merchant reply times.
     */
    private Long createTime;
    private Long createTimeBegin;
    private Long createTimeEnd;
    private int reply;
    private String merchantReply;
    private Long merchantReplyTime;
    private int storeId;
    private String storeName;
    private String merchantId;
    private String empiric;
    private String red;

    /**
     * 教师评论ID
     */
    public int getTeacherCommentId() {
        return teacherCommentId;
    }

    /**
     * 教师评论ID
     */
    public void setTeacherCommentId(int teacherCommentId) {
        this.teacherCommentId = teacherCommentId;
    }

    /**
     * 讲师ID
     */
    public int getStoreTeacherId() {
        return storeTeacherId;
    }

    /**
     * 讲师ID
     */
    public void setStoreTeacherId(int storeTeacherId) {
        this.storeTeacherId = storeTeacherId;
    }

    /**
     * 教师名称
     */
    public String getTeacherName() {
        return teacherName;
    }

    /**
     * 教师名称
     */
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * 用户Id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * 用户Id
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * 是否上过课 0-未上过 1-上过
     */
    public int getUserCourseType() {
        return userCourseType;
    }

    /**
     * 是否上过课 0-未上过 1-上过
     */
    public void setUserCourseType(int userCourseType) {
        this.userCourseType = userCourseType;
    }

    /**
     * 是否上过课中文
     */
    public String getUserCourseTypeStr() {
        return userCourseTypeStr;
    }

    /**
     * 是否上过课中文
     */
    public void setUserCourseTypeStr(String userCourseTypeStr) {
        this.userCourseTypeStr = userCourseTypeStr;
    }

    /**
     * 用户头像
     */
    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * 用户头像
     */
    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * 用户名称
     */
    public String getUsername() {
        return username;
    }

    /**
     * 用户名称
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 评论内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 评论内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 是否删除 0-未删除;1-已删除
     */
    public int getIsDeleted() {
        return isDeleted;
    }

    /**
     * 是否删除 0-未删除;1-已删除
     */
    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * 创建时间
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * 创建时间
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * 开始时间
     */
    public Long getCreateTimeBegin() {
        return createTimeBegin;
    }

    /**
     * 开始时间
     */
    public void setCreateTimeBegin(Long createTimeBegin) {
        this.createTimeBegin = createTimeBegin;
    }

    /**
     * 结束时间
     */
    public Long getCreateTimeEnd() {
        return createTimeEnd;
    }

    /**
     * 结束时间
     */
    public void setCreateTimeEnd(Long createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    /**
     * 商户是否回复 0未回复1已回复
     */
    public int getReply() {
        return reply;
    }

    /**
     * 商户是否回复 0未回复1已回复
     */
    public void setReply(int reply) {
        this.reply = reply;
    }

    /**
     * 商户回复内容
     */
    public String getMerchantReply() {
        return merchantReply;
    }

    /**
     * 商户回复内容
     */
    public void setMerchantReply(String merchantReply) {
        this.merchantReply = merchantReply;
    }

    /**
     * 商户回复时间
     */
    public Long getMerchantReplyTime() {
        return merchantReplyTime;
    }

    /**
     * 商户回复时间
     */
    public void setMerchantReplyTime(Long merchantReplyTime) {
        this.merchantReplyTime = merchantReplyTime;
    }

    /**
     * 所属培训班id
     */
    public int getStoreId() {
        return storeId;
    }

    /**
     * 所属培训班id
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * 所属培训班名称
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * 所属培训班名称
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * 商户id
     */
    public String getMerchantId() {
        return merchantId;
    }

    /**
     * 商户id
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * 经验
     */
    public String getEmpiric() {
        return empiric;
    }

    /**
     * 经验
     */
    public void setEmpiric(String empiric) {
        this.empiric = empiric;
    }

    /**
     * 颜色
     */
    public String getRed() {
        return red;
    }

    /**
     * 颜色
     */
    public void setRed(String red) {
        this.red = red;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor, so no special marshalling
     * flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, and the Parcel constructor must read them in
     * exactly this order and with matching types, because a Parcel keeps no field names. Inserting
     * a field here without the matching read there would shift every later read, for example
     * making readString consume the int meant for isDeleted. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.teacherCommentId);
        dest.writeInt(this.storeTeacherId);
        dest.writeString(this.teacherName);
        dest.writeInt(this.userId);
        dest.writeInt(this.userCourseType);
        dest.writeString(this.userCourseTypeStr);
        dest.writeString(this.userAvatar);
        dest.writeString(this.username);
        dest.writeString(this.content);
        dest.writeInt(this.isDeleted);
        // writeValue prefixes a type tag, so a null Long is recorded as null and read back as
        // null, whereas passing a null Long to writeLong would unbox it and throw a
        // NullPointerException.
        dest.writeValue(this.createTime);
        dest.writeValue(this.createTimeBegin);
        dest.writeValue(this.createTimeEnd);
        dest.writeInt(this.reply);
        dest.writeString(this.merchantReply);
        dest.writeValue(this.merchantReplyTime);
        dest.writeInt(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.merchantId);
        dest.writeString(this.empiric);
        dest.writeString(this.red);
    }

    /**
     * No-arg constructor for building an instance field by field through the setters; all fields
     * start at null or 0.
     */
    public TeacherCommentEntity() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, consuming the values in the
     * same order; outside its package and subclasses it is reached only through CREATOR.
     */
    protected TeacherCommentEntity(Parcel in) {
        this.teacherCommentId = in.readInt();
        this.storeTeacherId = in.readInt();
        this.teacherName = in.readString();
        this.userId = in.readInt();
        this.userCourseType = in.readInt();
        this.userCourseTypeStr = in.readString();
        this.userAvatar = in.readString();
        this.username = in.readString();
        this.content = in.readString();
        this.isDeleted = in.readInt();
        // readValue returns Object, so the cast to Long is needed; a null written by writeValue
        // comes back as null, which the cast passes through.
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.createTimeBegin = (Long) in.readValue(Long.class.getClassLoader());
        this.createTimeEnd = (Long) in.readValue(Long.class.getClassLoader());
        this.reply = in.readInt();
        this.merchantReply = in.readString();
        this.merchantReplyTime = (Long) in.readValue(Long.class.getClassLoader());
        this.storeId = in.readInt();
        this.storeName = in.readString();
        this.merchantId = in.readString();
        this.empiric = in.readString();
        this.red = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unmarshalling a Parcelable,
     * so removing or renaming it would break reading the object back.
     */
    public static final Creator<TeacherCommentEntity> CREATOR = new Creator<TeacherCommentEntity>() {
        @Override
        public TeacherCommentEntity createFromParcel(Parcel source) {
            return new TeacherCommentEntity(source);
        }

        @Override
        public TeacherCommentEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel code that
            // reads arrays of this type.
            return new TeacherCommentEntity[size];
        }
    };
}
