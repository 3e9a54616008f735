// Stand-in for the AMap 3D map SDK (its map needs native libraries, not loadable on the JVM): a latitude/longitude pair.
package com.amap.api.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, true);
    }

    /**
     * @param isCheck whether to bring the values into range: latitude clamped to [-90, 90], longitude wrapped into
     *                [-180, 180); false keeps them as given
     */
    public LatLng(double latitude, double longitude, boolean isCheck) {
        if (isCheck) {
            this.latitude = Math.max(-90, Math.min(90, latitude));
            this.longitude = longitude >= -180 && longitude < 180 ? longitude
                    : ((longitude + 180) % 360 + 360) % 360 - 180;
        } else {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
