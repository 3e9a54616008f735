package com.cydavan.mall.util;

/**
 * App log under one tag. Any object can be passed; it is logged as its String.valueOf text.
 */
public class Log {

    private static final String TAG = "mall";

    public static void d(Object msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    /**
     * A Throwable is logged with its stack trace.
     */
    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            android.util.Log.e(TAG, String.valueOf(msg), (Throwable) msg);
        } else {
            android.util.Log.e(TAG, String.valueOf(msg));
        }
    }
}
