/*
 * Loads a local file into the picker's image view at the requested size, showing the default
 * drawable while loading and on failure.
 */
package com.cydavan.mall.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Image loader for the GalleryFinal photo picker, built on Glide 4. Paths are local files.
 */
public class Glide4ImageSelector implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // No request is made for a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Glide.with(activity) ties the request to that activity's lifecycle.
        Glide.with(activity).load(new File(path)).apply(options).into(imageView);
    }

    /**
     * Left empty; memory caching is left to Glide.
     */
    @Override
    public void clearMemoryCache() {
    }
}
