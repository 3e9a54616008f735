/*
 * Represents one course question with its merchant replies, and implements the expandable-adapter
 * library's ExpandableListItem. getChildItemList hands the reply list to the adapter as child
 * rows, and isExpanded/setExpanded track whether those rows are open. An instance built with the
 * no-argument constructor starts expanded. It is also Parcelable, so writeToParcel and the Parcel
 * constructor must handle all seventeen values in the same order.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description 答疑
 **/                 
                    
                    
public class FaqEntitiy implements ExpandableListItem,Parcelable{

    private int courseFaqId; //答疑ID
    private int storeId;
    private int storeCourseId;
    private String storeCourseTitle;
    private int userId; //用户id
    private String userAvatar; //用户头像链接
    private String username; //用户昵称
    private String content; //问题描述
    private long createTime; //创建时间
    private String createTimeBegin; //允许创建时间 开始
    private String createTimeEnd; //允许创建时间 结束
    private int answerNum; //回复数量
    private int reply;
    private List<CourseFaqAnswerEntity> pjCourseAnswerList; //商家回复
    private String merchantId; //商品店铺id

    public FaqEntitiy() {
        // isExpanded returns true until setExpanded(false) is called or mExpanded is written
        // directly.
        mExpanded = true;
    }
    /**
     * hasMore is a boxed Boolean, so it is null until set. Using it in a condition without a null
     * check throws on unboxing.
     */
    private Boolean hasMore;


    public int getCourseFaqId() {
        return courseFaqId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreCourseTitle() {
        return storeCourseTitle;
    }

    public void setStoreCourseTitle(String storeCourseTitle) {
        this.storeCourseTitle = storeCourseTitle;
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

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public List<CourseFaqAnswerEntity> getPjCourseAnswerList() {
        return pjCourseAnswerList;
    }

    public void setPjCourseAnswerList(List<CourseFaqAnswerEntity> pjCourseAnswerList) {
        this.pjCourseAnswerList = pjCourseAnswerList;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * This field is public, so code can flip it directly as well as through setExpanded. Both
     * change the same state that isExpanded reports to the adapter.
     */
    public boolean mExpanded;

    /**
     * Returns the same list instance as getPjCourseAnswerList, so the adapter's children and the
     * stored replies are one list. It returns null when no replies were set.
     */
    @Override
    public List<CourseFaqAnswerEntity>  getChildItemList() {
        return pjCourseAnswerList;
    }

    @Override
    public boolean isExpanded() {
        return mExpanded ;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        mExpanded = isExpanded;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. Each value must be read back at the same
        // position in the Parcel constructor.
        dest.writeInt(this.courseFaqId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.storeCourseId);
        dest.writeString(this.storeCourseTitle);
        dest.writeInt(this.userId);
        dest.writeString(this.userAvatar);
        dest.writeString(this.username);
        dest.writeString(this.content);
        dest.writeLong(this.createTime);
        dest.writeString(this.createTimeBegin);
        dest.writeString(this.createTimeEnd);
        dest.writeInt(this.answerNum);
        dest.writeInt(this.reply);
        dest.writeList(this.pjCourseAnswerList);
        dest.writeString(this.merchantId);
        // The boolean is written as the byte 1 or 0, and the constructor turns it back into a
        // boolean with != 0.
        dest.writeByte(this.mExpanded ? (byte) 1 : (byte) 0);
        // writeValue tags the value with its type, so a null hasMore comes back as null after the
        // round trip.
        dest.writeValue(this.hasMore);
    }

    /**
     * CREATOR.createFromParcel calls this constructor to rebuild an instance from a parcel.
     */
    protected FaqEntitiy(Parcel in) {
        // This is only a starting value. The stored flag read further down replaces it.
        this.mExpanded = true;
        this.courseFaqId = in.readInt();
        this.storeId = in.readInt();
        this.storeCourseId = in.readInt();
        this.storeCourseTitle = in.readString();
        this.userId = in.readInt();
        this.userAvatar = in.readString();
        this.username = in.readString();
        this.content = in.readString();
        this.createTime = in.readLong();
        this.createTimeBegin = in.readString();
        this.createTimeEnd = in.readString();
        this.answerNum = in.readInt();
        this.reply = in.readInt();
        // A new list is created here for readList to fill, so pjCourseAnswerList is never null
        // after unparceling.
        this.pjCourseAnswerList = new ArrayList<CourseFaqAnswerEntity>();
        in.readList(this.pjCourseAnswerList, CourseFaqAnswerEntity.class.getClassLoader());
        this.merchantId = in.readString();
        this.mExpanded = in.readByte() != 0;
        // readValue returns Object, so the result is cast back to Boolean. The Boolean class
        // loader is passed so the boxed value can be rebuilt.
        this.hasMore = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this public static final CREATOR to rebuild FaqEntitiy instances from a Parcel
     * and to allocate arrays of them.
     */
    public static final Creator<FaqEntitiy> CREATOR = new Creator<FaqEntitiy>() {
        @Override
        public FaqEntitiy createFromParcel(Parcel source) {
            return new FaqEntitiy(source);
        }

        @Override
        public FaqEntitiy[] newArray(int size) {
            return new FaqEntitiy[size];
        }
    };

}
