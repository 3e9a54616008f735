/*
 * Started through startService, onStartCommand builds the AMap client on first use and asks it for
 * a location. The first non-null callback stores the result in UserManager, posts it on the
 * default EventBus and calls stopSelf. onDestroy then stops and releases the client, so each
 * started instance holds at most one client.
 */
package com.cydavan.mall.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cydavan.mall.entity.event.RequestLocation;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Locates the device once with the AMap client. The result (a fix or an error) is kept as the last
 * location and posted as a RequestLocation event, which the home page and search listen for; then
 * the service stops. Each start locates again.
 */
public class LocationService extends Service implements AMapLocationListener {

    /**
     * Built lazily in onStartCommand and released in onDestroy; null before the first start, after
     * a failed construction and after destruction.
     */
    private AMapLocationClient locationClient;

    public static void startService(Context context) {
        context.startService(new Intent(context, LocationService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (locationClient == null) {
            // The SDK's privacy flags are set before the client is constructed.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                Log.e(e);
                stopSelf();
                return START_NOT_STICKY;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Fixes are requested every 2000 ms, but the first delivered one stops the service, so
            // normally only one arrives.
            option.setInterval(2000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        // Runs on every start, also with an existing client, so a second startService while
        // locating simply requests again.
        locationClient.startLocation();
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null callback is ignored and the service keeps waiting for the next one.
        if (aMapLocation == null) {
            return;
        }
        Log.d("位置 updateLocation onLocationChanged");
        UserManager.getInstance().updateLastLocation(aMapLocation);
        RequestLocation event = new RequestLocation();
        event.setaMapLocation(aMapLocation);
        EventBus.getDefault().post(event);
        // Leads to onDestroy, which stops location and destroys the client.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Also guards the case where the client was never created.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only in started mode.
        return null;
    }
}
