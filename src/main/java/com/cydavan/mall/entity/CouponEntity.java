package com.cydavan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon as the coupon lists and the course and order pages give it. It has the fields of a
 * UserCoupon (amount in fen, couponType, userCouponId...) and travels in a Parcel inside the
 * course and order entities, so it keeps a CREATOR of its own that rebuilds CouponEntity objects.
 */
public class CouponEntity extends UserCoupon {

    public CouponEntity() {
    }

    protected CouponEntity(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CouponEntity> CREATOR = new Parcelable.Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel source) {
            return new CouponEntity(source);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
}
