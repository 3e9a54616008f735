// Stand-in for the AMap location SDK (its location jar can't locate on the JVM): told of each location fix.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
