/*
 * Opens a URL in whatever app handles VIEW intents.
 */
package com.cydavan.mall.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebIntent {
    public static void go(Context context,String url){
        if (!url.regionMatches(true, 0, "http://", 0, 7) && !url.regionMatches(true, 0, "https://", 0, 8)) {
            url = "http://" + url;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
