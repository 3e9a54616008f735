/*
 * A plain holder for three nullable values: a location rejection flag, a last date and a count. It
 * uses boxed types so that each field can be absent.
 */
package com.cydavan.mall.entity;

import java.util.Date;

public class PermissionEntity {
    //"rejectLocation": false,
    //"locationLastDate": /*Date*/,
    //"locationTimes": /*int*/
    private Boolean rejectLocation;
    private Date locationLastDate;
    private Integer locationTimes;

    public Boolean getRejectLocation() {
        return rejectLocation;
    }

    public void setRejectLocation(Boolean rejectLocation) {
        this.rejectLocation = rejectLocation;
    }

    public Date getLocationLastDate() {
        return locationLastDate;
    }

    public void setLocationLastDate(Date locationLastDate) {
        this.locationLastDate = locationLastDate;
    }

    /**
     * Returns null until set, so unboxing the result straight into an int would throw a
     * NullPointerException.
     */
    public Integer getLocationTimes() {
        return locationTimes;
    }

    public void setLocationTimes(Integer locationTimes) {
        this.locationTimes = locationTimes;
    }
}
