package com.cydavan.mall.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * File helpers for downloads and captures.
 */
public class FileUtils {

    /**
     * A new file name without extension: the time to the millisecond plus a random number, e.g.
     * "20210305143012123_4821".
     */
    public static String getFileName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        return time + "_" + new Random().nextInt(10000);
    }

    /**
     * Deletes everything inside the folder; with deleteThisPath the folder itself goes too. A
     * missing path does nothing.
     */
    public static void deleteFolder(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path), deleteThisPath);
    }

    private static void deleteFile(File file, boolean deleteThis) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child, true);
                }
            }
        }
        if (deleteThis) {
            file.delete();
        }
    }
}
