package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of the photo browser: a picture (type 1) or a video (type 2) with its cover picture.
 * Handed to the browser as a Parcelable list.
 */
public class GalleryEntity implements Parcelable {

    private int type;
    private String picPath;
    private String videoPath;

    public GalleryEntity() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads the fields back in this order.
        dest.writeInt(this.type);
        dest.writeString(this.picPath);
        dest.writeString(this.videoPath);
    }

    protected GalleryEntity(Parcel in) {
        this.type = in.readInt();
        this.picPath = in.readString();
        this.videoPath = in.readString();
    }

    public static final Parcelable.Creator<GalleryEntity> CREATOR = new Parcelable.Creator<GalleryEntity>() {
        @Override
        public GalleryEntity createFromParcel(Parcel source) {
            return new GalleryEntity(source);
        }

        @Override
        public GalleryEntity[] newArray(int size) {
            return new GalleryEntity[size];
        }
    };
}
