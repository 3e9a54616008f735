// Stand-in for the AMap 3D map SDK (native map, not loadable on the JVM): where the map looks.
package com.amap.api.maps.model;

public class CameraPosition {

    /** the centre of the map */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
