// Stand-in for the small-video-record library (not served here): where recordings are kept.
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class JianXiCamera {

    private static String sVideoCachePath;

    /** Folder that recordings and their thumbnails are written to. */
    public static void setVideoCachePath(String path) {
        sVideoCachePath = path;
    }

    public static String getVideoCachePath() {
        return sVideoCachePath;
    }

    /**
     * Makes the recording folder. isDebug and logPath concern the library's FFmpeg log; this
     * stand-in records through the system camera and has none.
     */
    public static void initialize(boolean isDebug, String logPath) {
        if (sVideoCachePath != null) {
            new File(sVideoCachePath).mkdirs();
        }
    }
}
