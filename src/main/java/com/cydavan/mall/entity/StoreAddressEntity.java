/*
 * Carries a store's name, address and coordinates to the map screen through a Parcel.
 * writeToParcel writes the four fields in a fixed order, the protected Parcel constructor reads
 * them back in that same order, and CREATOR calls that constructor. Any field added later must
 * therefore go into both methods at the same position. The coordinates are primitive doubles, so
 * one that is never set arrives as 0.0, not null.
 */
package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Name, address and coordinates of a store, handed to the store address map screen in an Intent.
 * "longtide" is the longitude, spelled as the callers spell it.
 */
public class StoreAddressEntity implements Parcelable {

    private String storeName;
    private String address;
    private double latitude;
    private double longtide;

    public StoreAddressEntity() {
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtide() {
        return longtide;
    }

    public void setLongtide(double longtide) {
        this.longtide = longtide;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads the fields back in this order.
        dest.writeString(this.storeName);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longtide);
    }

    protected StoreAddressEntity(Parcel in) {
        this.storeName = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longtide = in.readDouble();
    }

    /**
     * Android requires a static field named exactly CREATOR on a Parcelable and looks it up by
     * reflection when it rebuilds the object, so the name must not change.
     */
    public static final Parcelable.Creator<StoreAddressEntity> CREATOR = new Parcelable.Creator<StoreAddressEntity>() {
        @Override
        public StoreAddressEntity createFromParcel(Parcel source) {
            return new StoreAddressEntity(source);
        }

        @Override
        public StoreAddressEntity[] newArray(int size) {
            return new StoreAddressEntity[size];
        }
    };
}
