// Stand-in for the small-video-record library (not served here): text checks.
package com.mabeijianxi.smallvideorecord2;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
