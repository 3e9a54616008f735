package com.solleza.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Common helpers: texts, prices, times, toasts, permissions, app version, cache folders, content
 * paths and request maps. Prices are whole fen (1/100 yuan).
 */
public class Util {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * For example, 10dp at density 3 gives 30px. Rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * True when the permission still has to be requested (Android 6.0 and later, not granted).
     */
    public static boolean checkPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 32 lowercase hex characters; "123456" gives "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String getMd5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fen to "¥" and yuan with two decimals: 9000 gives "¥90.00", "1250" gives "¥12.50".
     */
    public static String transPrice(String fen) {
        return "¥" + transPriceOnly(fen);
    }

    public static String transPrice(long fen) {
        return "¥" + transPriceOnly(fen);
    }

    public static String transPrice(double fen) {
        return "¥" + transPriceOnly(fen);
    }

    /**
     * Fen to yuan with two decimals and no sign: "9000" gives "90.00", "12000.0" gives "120.00".
     * An empty or non-numeric text gives "0.00".
     */
    public static String transPriceOnly(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return transPriceOnly(0L);
        }
        try {
            return yuan(new BigDecimal(fen.trim()));
        } catch (NumberFormatException e) {
            return transPriceOnly(0L);
        }
    }

    public static String transPriceOnly(long fen) {
        return yuan(BigDecimal.valueOf(fen));
    }

    public static String transPriceOnly(double fen) {
        return yuan(BigDecimal.valueOf(fen));
    }

    private static String yuan(BigDecimal fen) {
        return fen.divide(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Formats epoch milliseconds, e.g. with "yyyy-MM-dd".
     */
    public static String millToTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Formats a server time stamp. The mall server sends epoch milliseconds (the order screen reads
     * the same close time with new Date(ms)), so this is the same as millToTime.
     */
    public static String secondeToTime(long time, String pattern) {
        return millToTime(time, pattern);
    }

    /**
     * versionCode as text, e.g. "2022".
     */
    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Fields of a request object as an ordered map, null fields left out; nested objects stay
     * JSON objects.
     */
    public static Map<String, Object> entityToMap(Object entity) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (entity == null) {
            return map;
        }
        JSONObject json = (JSONObject) JSON.toJSON(entity);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    /**
     * Size of the app's cache: the folder at the given path under the app's data folder ("/cache"
     * is the internal cache) plus the external cache folder, as text such as "0K", "512.00KB" or
     * "12.34MB".
     */
    public static String getTotalCacheSize(Context context, String path) {
        long size = folderSize(new File(context.getFilesDir().getParentFile(), path));
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += folderSize(external);
        }
        return formatSize(size);
    }

    /**
     * Empties the folders counted by getTotalCacheSize.
     */
    public static void clearAllCache(Context context, String path) {
        deleteContents(new File(context.getFilesDir().getParentFile(), path));
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteContents(external);
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024d);
    }

    /**
     * Local file path of a file:// or content:// uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static String getRealPathFromURI(Activity activity, Uri uri) {
        return getPath(activity, uri);
    }
}
