// Stand-in for the AMap 3D map SDK (native map, not loadable on the JVM): a marker on a map.
package com.amap.api.maps.model;

public class Marker {

    private final LatLng position;
    private Runnable remover;

    /**
     * @param remover takes the marker off its map (run once, by remove())
     */
    public Marker(LatLng position, Runnable remover) {
        this.position = position;
        this.remover = remover;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        if (remover != null) {
            remover.run();
            remover = null;
        }
    }
}
