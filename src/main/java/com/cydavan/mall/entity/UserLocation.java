package com.cydavan.mall.entity;

import com.amap.api.maps.model.LatLng;

/**
 * The location the mall searches around: city (code and name), address text, coordinates and the
 * time it was set. Kept on the device.
 */
public class UserLocation {

    private String cityCode;
    private String cityName;
    private String address;
    private LatLng latLng;
    private long refreshTime;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }
}
