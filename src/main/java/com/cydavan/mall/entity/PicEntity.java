/*
 * A Parcelable record for one picture: numeric ids, purpose, type, sort order and display values,
 * plus String fields for the picture, its thumbnail and type names. writeToParcel and the Parcel
 * constructor walk all eleven fields in one identical order, and CREATOR ties them together so
 * Android can rebuild an instance. The int fields default to 0 and are parcelled as 0 when unset,
 * while the String fields keep null through a round trip.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PicEntity implements Parcelable {
    private int pictureId;
    private int picPurpose;
    private int purposeId;
    /**
     * A String kept alongside the int purposeId. Nothing in this class relates the two.
     */
    private String purposeIdArr;
    private int pictureType;
    private String picture;
    /**
     * Only stored and parcelled here. This class does no sorting itself.
     */
    private int sortOrder;
    /**
     * An int rather than a boolean, parcelled with writeInt like the other numeric fields.
     */
    private int display;
    private String pictureTypeArr;
    private String pictureTypeName;
    private String thumbnail;

    public int getPictureId() {
        return pictureId;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public int getPicPurpose() {
        return picPurpose;
    }

    public void setPicPurpose(int picPurpose) {
        this.picPurpose = picPurpose;
    }

    public int getPurposeId() {
        return purposeId;
    }

    public void setPurposeId(int purposeId) {
        this.purposeId = purposeId;
    }

    public String getPurposeIdArr() {
        return purposeIdArr;
    }

    public void setPurposeIdArr(String purposeIdArr) {
        this.purposeIdArr = purposeIdArr;
    }

    public int getPictureType() {
        return pictureType;
    }

    public void setPictureType(int pictureType) {
        this.pictureType = pictureType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getPictureTypeArr() {
        return pictureTypeArr;
    }

    public void setPictureTypeArr(String pictureTypeArr) {
        this.pictureTypeArr = pictureTypeArr;
    }

    public String getPictureTypeName() {
        return pictureTypeName;
    }

    public void setPictureTypeName(String pictureTypeName) {
        this.pictureTypeName = pictureTypeName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pictureId);
        dest.writeInt(this.picPurpose);
        dest.writeInt(this.purposeId);
        dest.writeString(this.purposeIdArr);
        dest.writeInt(this.pictureType);
        dest.writeString(this.picture);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.display);
        dest.writeString(this.pictureTypeArr);
        dest.writeString(this.pictureTypeName);
        dest.writeString(this.thumbnail);
    }

    public PicEntity() {
    }

    /**
     * Reads the eleven values back in write order. For example, the fourth read is a String
     * because purposeIdArr was the fourth value written.
     */
    protected PicEntity(Parcel in) {
        this.pictureId = in.readInt();
        this.picPurpose = in.readInt();
        this.purposeId = in.readInt();
        this.purposeIdArr = in.readString();
        this.pictureType = in.readInt();
        this.picture = in.readString();
        this.sortOrder = in.readInt();
        this.display = in.readInt();
        this.pictureTypeArr = in.readString();
        this.pictureTypeName = in.readString();
        this.thumbnail = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel a PicEntity, so it
     * must keep that name.
     */
    public static final Creator<PicEntity> CREATOR = new Creator<PicEntity>() {
        @Override
        public PicEntity createFromParcel(Parcel source) {
            return new PicEntity(source);
        }

        @Override
        public PicEntity[] newArray(int size) {
            // The returned array has every slot null.
            return new PicEntity[size];
        }
    };
}
