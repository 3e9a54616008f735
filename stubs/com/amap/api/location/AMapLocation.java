// Stand-in for the AMap location SDK (its location jar can't locate on the JVM): a location fix with AMap's address
// fields. The stand-in's fixes always succeed (error code 0).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** a fix from satellite positioning */
    public static final int LOCATION_TYPE_GPS = 1;

    private String city;
    private String cityCode;
    private String address;
    private String poiName;

    AMapLocation(String provider, double latitude, double longitude, String city, String cityCode, String address,
                 String poiName) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.city = city;
        this.cityCode = cityCode;
        this.address = address;
        this.poiName = poiName;
    }

    /**
     * @return 0 for a good fix
     */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public int getLocationType() {
        return LOCATION_TYPE_GPS;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
