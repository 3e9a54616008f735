/*
 * Loads avatar images into an ImageView with Glide. A null or empty uri shows the default head
 * drawable directly, and a finishing Activity context skips loading. Otherwise the image is
 * fetched with full disk caching, the default head as placeholder, no transformation and a
 * cross-fade.
 */
package com.tencent.qcloud.uikit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.tencent.qcloud.uikit.R;

public class ImageLoader {


    public static void displayAvatar(String uri, ImageView imageView, Context context) {
        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(R.drawable.default_head);
            return;
        }
        // Returning early avoids starting a request for an activity that is already finishing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.default_head);
        options.dontTransform();
        // The cross-fade runs over 500 milliseconds.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        Glide.with(context).load(uri).apply(options).transition(DrawableTransitionOptions.with(factory)).into(imageView);
    }


}
