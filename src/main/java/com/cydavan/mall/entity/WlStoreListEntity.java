/*
 * One row of a store list, carrying what a list cell needs: names, logo, category, grade, rates,
 * deal flags, lowest price, distance and map position. It is serializable, so a row can be put in
 * an Intent. Its storeId and merchantId match the pair of ids that the statistics records of the
 * request package carry.
 */
package com.cydavan.mall.entity;

import java.io.Serializable;

/**
 * A store in a store list. Prices are in fen; distance in metres (0 when the server gives none).
 * ad marks an advertised entry of the list; it is set by the app, not sent by the server.
 */
public class WlStoreListEntity implements Serializable {

    private int storeId;
    private int merchantId;
    private String storeName;
    private String subName;
    private String storeLogo;
    private String address;
    private String storeCategoryName;
    private int starGrade;
    private int auditionsRate;
    private int haveCoupon;
    private int haveGroup;
    /**
     * An Integer, unlike the int fields, so null can mean there is no lowest price while 0 stays a
     * real price; 1990 reads as 19.90 yuan.
     */
    private Integer minPrice;
    /**
     * Because 0 also stands for no distance, a store 0 m away looks the same as a store with no
     * distance; 1500 means 1.5 km.
     */
    private float distance;
    /**
     * Plain doubles that read 0.0 when unset, so a missing position looks like the point 0,0
     * rather than null.
     */
    private double latitude;
    private double longitude;
    /**
     * A plain field that defaults to false, so rows built from a response are ordinary until the
     * app sets the flag.
     */
    private boolean ad;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStoreCategoryName() {
        return storeCategoryName;
    }

    public void setStoreCategoryName(String storeCategoryName) {
        this.storeCategoryName = storeCategoryName;
    }

    public int getStarGrade() {
        return starGrade;
    }

    public void setStarGrade(int starGrade) {
        this.starGrade = starGrade;
    }

    public int getAuditionsRate() {
        return auditionsRate;
    }

    public void setAuditionsRate(int auditionsRate) {
        this.auditionsRate = auditionsRate;
    }

    public int getHaveCoupon() {
        return haveCoupon;
    }

    public void setHaveCoupon(int haveCoupon) {
        this.haveCoupon = haveCoupon;
    }

    public int getHaveGroup() {
        return haveGroup;
    }

    public void setHaveGroup(int haveGroup) {
        this.haveGroup = haveGroup;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
