// Stand-in for the AMap 3D map SDK (native map, not loadable on the JVM): a marker to add. This map draws each marker
// as a dot at its position; the icon, the title (info window) and dragging aren't shown.
package com.amap.api.maps.model;

public class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
