// Stand-in for the Tencent IM SDK (not served here): a location element.
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {

    private double longitude;
    private double latitude;
    private String desc;

    public TIMLocationElem() {
        super(TIMElemType.Location);
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
