/*
 * Keeps app-wide values (version info, an upload token, mobile base info and a country code) in
 * one lazily created instance that callers reach through getInstance. The getters and setters are
 * plain and unsynchronized, so each value is null, or 0 for the country code, until some caller
 * sets it.
 */
package com.cydavan.mall.util;

import android.icu.util.VersionInfo;

import com.cydavan.mall.entity.page.MobileBaseInfo;

public class AppManager {

    /**
     * Integer keys for navigation targets, kept as public constants so callers can compare them.
     */
    public static final int ROUTE_KEY_STORE = 1;
    public static final int ROUTE_KEY_CENTER = 2;
    public static final int ROUTE_KEY_CART = 3;
    public static final int ROUTE_KEY_CATEGORY = 4;

    public static final int ROUTE_KEY_SIMPON_CENTER = 5;
    public static final int ROUTE_KEY_SIMPON_NEARBY = 6;


    private static final String ROUTER_STORE = "#/tab/store-main";
    private static final String ROUTER_CENTER = "#/my-center";
    private static final String ROUTER_CART = "#/ebuy-cart";
    private static final String ROUTER_CATEGORY = "#/category-center";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AppManager mInstance;

    private VersionInfo versionInfo;

    private String uploadToken;

    private MobileBaseInfo mobileBaseInfo;

    private int countryCode = 0;

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private AppManager() {

    }

    public static AppManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (null == mInstance) {
            synchronized (AppManager.class) {
                if (null == mInstance) {
                    mInstance = new AppManager();
                }
            }
        }
        return mInstance;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public MobileBaseInfo getMobileBaseInfo() {
        return mobileBaseInfo;
    }

    public void setMobileBaseInfo(MobileBaseInfo mobileBaseInfo) {
        this.mobileBaseInfo = mobileBaseInfo;
    }
}
