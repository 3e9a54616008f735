// Stand-in for the AMap location SDK (its location jar can't locate on the JVM): reports the position given by Java
// system properties, on the main thread, once on startLocation and then every interval until stopLocation:
//   amap.location.lat (default 41.681675), amap.location.lng (123.452698), amap.location.city (沈阳市),
//   amap.location.citycode (024), amap.location.address (辽宁省沈阳市), amap.location.poi (the address).
// The defaults are the app's own default city (UserManager.getLocation).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** the SDK's shortest time between fixes */
    private static final long MIN_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
            handler.postDelayed(this, Math.max(MIN_INTERVAL, option.getInterval()));
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * The SDK's privacy-policy steps; nothing leaves the process here, so there is nothing to allow.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentLocation() {
        String address = System.getProperty("amap.location.address", "辽宁省沈阳市");
        return new AMapLocation("lbs",
                Double.parseDouble(System.getProperty("amap.location.lat", "41.681675")),
                Double.parseDouble(System.getProperty("amap.location.lng", "123.452698")),
                System.getProperty("amap.location.city", "沈阳市"),
                System.getProperty("amap.location.citycode", "024"),
                address,
                System.getProperty("amap.location.poi", address));
    }
}
