/*
 * Links a label, by id and name, to a store course, and can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the same four values in
 * the same order: three ints and one String. The order matters because a Parcel is read back by
 * position, not by name.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ Description 课程标签
 **/                 
                    
                    
public class CourseLabelEntity implements Parcelable{
    private int courseLabelId;
    private int labelId;
    private String labelName;
    private int storeCourseId;

    public int getCourseLabelId() {
        return courseLabelId;
    }

    public void setCourseLabelId(int courseLabelId) {
        this.courseLabelId = courseLabelId;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(int storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is courseLabelId, labelId, labelName, storeCourseId. Any new field has
        // to be written and read at the same position on both sides.
        dest.writeInt(this.courseLabelId);
        dest.writeInt(this.labelId);
        dest.writeString(this.labelName);
        dest.writeInt(this.storeCourseId);
    }

    public CourseLabelEntity() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A mismatch would put an
     * int into the wrong field or misread the String.
     */
    protected CourseLabelEntity(Parcel in) {
        this.courseLabelId = in.readInt();
        this.labelId = in.readInt();
        this.labelName = in.readString();
        this.storeCourseId = in.readInt();
    }

    /**
     * Android looks up this public static final CREATOR to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<CourseLabelEntity> CREATOR = new Creator<CourseLabelEntity>() {
        @Override
        public CourseLabelEntity createFromParcel(Parcel source) {
            return new CourseLabelEntity(source);
        }

        @Override
        public CourseLabelEntity[] newArray(int size) {
            return new CourseLabelEntity[size];
        }
    };
}
