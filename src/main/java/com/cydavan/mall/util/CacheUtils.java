/*
 * Works out cache directories under external storage and copies an image into the picture cache.
 * It compresses only the copy, so the file at the source path is left as it was.
 */
package com.cydavan.mall.util;

import android.os.Environment;
import android.util.Log;

import cn.finalteam.toolsfinal.BitmapUtils;
import cn.finalteam.toolsfinal.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class CacheUtils {
    public static final String CACHE_DIR="/cache";
    public static final String PIC_CACHE_CACHE_PATH = CACHE_DIR + "/picCache";
    public static final String VIDEO_CACHE_PATH = CACHE_DIR + "/videoCache";


    /**
     * The copy is made first and then compressed in place, so maxSize applies only to the cached
     * file. If either step throws IOException, the method logs it and returns null instead of a
     * path.
     */
    public static String compressImage(String path, int maxSize) {
        File dest = new File(getPhotoPath(), System.currentTimeMillis() + "_min.jpg");

        try {
            FileUtils.copyFile(new File(path), dest);
            BitmapUtils.compressImageSmall(dest.getAbsolutePath(), maxSize);
        } catch (IOException e) {
            Log.e("BJPhotoUtil", e.getMessage());
            e.printStackTrace();
            return null;
        }
        return dest.getAbsolutePath();
    }

    /**
     * The mkdirs result is ignored, and it is also false when the directory already exists. The
     * path string is returned in every case.
     */
    private static String getPhotoPath() {
        String svRoot = Environment.getExternalStorageDirectory() + PIC_CACHE_CACHE_PATH;
        File FileDirect = new File(svRoot);
        FileDirect.mkdirs();
        return svRoot;
    }

    /**
     * Same approach as getPhotoPath, but it returns the File for the video cache directory.
     */
    public static File getVideoPath() {
        String svRoot = Environment.getExternalStorageDirectory() + VIDEO_CACHE_PATH;
        File videoDir = new File(svRoot);
        videoDir.mkdirs();
        return videoDir;
    }


}
