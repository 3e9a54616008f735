package com.cydavan.mall.entity.event;

import com.amap.api.location.AMapLocation;

/**
 * Event carrying a location fix from the location service.
 */
public class RequestLocation {

    private AMapLocation aMapLocation;

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }
}
