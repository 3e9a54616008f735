package com.cydavan.mall.util;

import android.content.Context;

import java.io.File;

/**
 * Small helpers without a better home.
 */
public class Misc {

    /**
     * Folder for camera output and other temporary files: the app's external cache folder, or its
     * internal cache folder when there is no external storage. Created if missing.
     */
    public static File getCacheFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
