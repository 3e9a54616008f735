/*
 * Carries one audition time slot, with its id, two course ids and two long values, and makes it
 * Parcelable. writeToParcel sends the two longs raw and the three Integer ids through writeValue,
 * and the Parcel constructor reads all five back in the same order. Because the ids are boxed, a
 * null id survives the round trip, while the longs always arrive as numbers.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AuditionsTime implements Parcelable {

    /**
     * Written first, with auditionsDate written last. Reordering one side of the parcel code
     * without the other would silently swap the two values, since both are longs and nothing
     * fails.
     */
    private long auditionsTime;
    private Integer auditionsTimeId;
    private Integer courseId;
    private Integer storeCourseId;
    private long auditionsDate;

    public long getAuditionsDate() {
        return auditionsDate;
    }

    public void setAuditionsDate(long auditionsDate) {
        this.auditionsDate = auditionsDate;
    }

    public long getAuditionsTime() {
        return auditionsTime;
    }

    public void setAuditionsTime(long auditionsTime) {
        this.auditionsTime = auditionsTime;
    }

    public Integer getAuditionsTimeId() {
        return auditionsTimeId;
    }

    public void setAuditionsTimeId(Integer auditionsTimeId) {
        this.auditionsTimeId = auditionsTimeId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getStoreCourseId() {
        return storeCourseId;
    }

    public void setStoreCourseId(Integer storeCourseId) {
        this.storeCourseId = storeCourseId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.auditionsTime);
        dest.writeValue(this.auditionsTimeId);
        dest.writeValue(this.courseId);
        dest.writeValue(this.storeCourseId);
        dest.writeLong(this.auditionsDate);
    }

    public AuditionsTime() {
    }

    protected AuditionsTime(Parcel in) {
        this.auditionsTime = in.readLong();
        // readValue returns the Integer or null that writeValue stored, and the cast fails only if
        // that slot was written as another type.
        this.auditionsTimeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.storeCourseId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.auditionsDate = in.readLong();
    }

    public static final Parcelable.Creator<AuditionsTime> CREATOR = new Parcelable.Creator<AuditionsTime>() {
        @Override
        public AuditionsTime createFromParcel(Parcel source) {
            return new AuditionsTime(source);
        }

        @Override
        public AuditionsTime[] newArray(int size) {
            return new AuditionsTime[size];
        }
    };
}
