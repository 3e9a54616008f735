package com.cydavan.mall.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydavan.mall.BaseApplication;

/**
 * Key-value settings of the app (token, user id, IM token, first start, protocol agreement, device
 * id), kept in one SharedPreferences file. Every instance reads and writes the same file, so a
 * value put through one instance is seen by all others.
 */
public class SharedPreUtil {

    private static final String FILE_NAME = "mall_config";

    private static final String KEY_AGREE_PROTOCOL = "agreeProtocol";
    private static final String KEY_DEVICE_ID = "appDeviceId";

    private final SharedPreferences sp;

    /**
     * Needs BaseApplication to be created, since the file is opened through it.
     */
    public SharedPreUtil() {
        sp = BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * True once the user has agreed to the service terms on the splash screen.
     */
    public boolean getAgreeProtocol() {
        return sp.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    /**
     * The id generated on the splash screen when the terms were agreed; "" before that.
     */
    public String getDeviceId() {
        return sp.getString(KEY_DEVICE_ID, "");
    }
}
