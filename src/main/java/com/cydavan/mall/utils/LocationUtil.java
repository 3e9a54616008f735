package com.cydavan.mall.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Device position from the system location service.
 */
public class LocationUtil {

    /**
     * The newest last known position of any enabled provider, or null when there is none or the
     * location permission is missing.
     */
    public static Location getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best;
    }
}
