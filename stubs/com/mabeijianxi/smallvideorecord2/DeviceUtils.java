// Stand-in for the small-video-record library (not served here): facts about the device.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

public class DeviceUtils {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** Whether the device is a ZTE one (by maker or model name). */
    public static boolean isZte() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String model = Build.MODEL == null ? "" : Build.MODEL.toLowerCase();
        return manufacturer.contains("zte") || model.contains("zte");
    }
}
