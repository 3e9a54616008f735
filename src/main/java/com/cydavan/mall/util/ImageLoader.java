/*
 * Wraps Glide to load images from URLs or drawable resources into ImageViews. Each method chooses
 * its own disk-cache strategy, memory caching, placeholder, transform and cross-fade. Most methods
 * fall back to the place_holder image when the URL is empty. Most also return early when the
 * Activity is finishing, so no load starts for a screen that is closing. displayFitCenter, both
 * displayBlur overloads and displayWithHolder have no such check. getBitmap is the exception to
 * the pattern: it loads a small Bitmap on a new thread and hands it to a callback instead of a
 * view.
 */
package com.cydavan.mall.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.solleza.common.util.BlurTransformation;
import com.solleza.common.util.Util;
import com.solleza.common.widget.transform.GlideCircleTransform;
import com.solleza.common.widget.transform.GlideRoundTransform;
import com.cydavan.mall.R;

import org.apache.commons.lang3.StringUtils;

public class ImageLoader {





    /**
     * For an empty URL the placeholder is set directly, even for a finishing activity, because the
     * finishing check is only in the URL branch. DiskCacheStrategy.ALL keeps both the original
     * download and the decoded result on disk. dontTransform stops Glide from applying a
     * transformation derived from the view's scale type.
     */
    public static void displayAvatar(String url, ImageView imageView, Activity activity) {
        if (Util.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.place_holder);
        } else {
            if (activity.isFinishing()) return;
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.placeholder(R.mipmap.place_holder);
            options.dontTransform();
            DrawableCrossFadeFactory factory =
                    new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();

            Glide.with(activity).load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
        }
    }


    /**
     * skipMemoryCache(true) makes every call decode again from disk or network. This method sets
     * no placeholder and no fade.
     */
    public static void displayNormal(String url, ImageView imageView, Activity activity) {
        if (activity.isFinishing()) return;
        if (Util.isEmpty(url)) {
            Glide.with(activity)
                    .load(R.mipmap.place_holder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            Glide.with(activity)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }

    /**
     * DiskCacheStrategy.RESOURCE stores only the decoded result on disk, not the original data.
     * The 500 ms cross-fade blends the placeholder into the loaded image.
     */
    public static void display(String url, ImageView imageView, Activity activity) {
        if (activity.isFinishing()) return;

        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.place_holder);
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();

        if (Util.isEmpty(url)) {
            Glide.with(activity).load(R.mipmap.place_holder)
                    .apply(options)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
        } else {
            Glide.with(activity).load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
        }
    }

    /**
     * Like display, but nothing is shown while loading. An empty URL still loads place_holder, as
     * the final image.
     */
    public static void displayNoHolder(String url, ImageView imageView, Activity activity) {
        if (activity.isFinishing()) return;

        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();

        if (Util.isEmpty(url)) {
            Glide.with(activity).load(R.mipmap.place_holder)
                    .apply(options)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
        } else {
            Glide.with(activity).load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
        }
    }

    /**
     * A resId of 0 is treated as "no image" and replaced with place_holder.
     */
    public static void display(int resId, ImageView imageView, Activity activity) {
        if (activity.isFinishing()) return;

        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.place_holder);
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();

        if (resId == 0) {
            Glide.with(activity).load(R.mipmap.place_holder)
                    .apply(options)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
        } else {
            Glide.with(activity).load(resId)
                    .apply(options)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
        }
    }


    /**
     * Unlike most methods here, this one leaves the memory cache on. An empty URL sets the
     * placeholder without the GlideCircleTransform applied.
     */
    public static void displayCircle(String url, ImageView imageView, Activity activity) {
        if (Util.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.place_holder);
        } else {
            if (activity.isFinishing()) return;
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            options.placeholder(R.mipmap.place_holder);
            options.transform(new GlideCircleTransform(activity));
            DrawableCrossFadeFactory factory =
                    new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();

            Glide.with(activity).load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(imageView);
        }
    }

    /**
     * No zero check here: resId is handed to Glide exactly as given.
     */
    public static void displayCircle(int resId, ImageView imageView, Activity activity) {
        if (activity.isFinishing()) return;

        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.place_holder);
        options.transform(new GlideCircleTransform(activity));
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();

        Glide.with(activity).load(resId)
                .apply(options)
                .transition(DrawableTransitionOptions.with(factory))
                .into(imageView);

    }


    /**
     * Applies GlideRoundTransform with no placeholder and no empty-URL fallback. The url is passed
     * to Glide exactly as given.
     */
    public static void displayRadius(String url, ImageView imageView, Activity activity) {
        if (activity.isFinishing()) return;
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.transform(new GlideRoundTransform(activity));
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    /**
     * centerCrop scales the image to fill the view and crops whatever overflows.
     */
    public static void displayCenter(String url, ImageView imageView, Activity activity) {
        if (activity.isFinishing()) return;
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.centerCrop();
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    /**
     * fitCenter scales the whole image to fit inside the view and keeps its aspect ratio.
     */
    public static void displayFitCenter(String url, ImageView imageView, Activity activity) {
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.fitCenter();
        Glide.with(activity).load(url).apply(options).into(imageView);
    }


    /**
     * Called on the worker thread that getBitmap starts, so any UI work must be posted to the main
     * thread.
     */
    public interface GetBitmapCallBack {
        void onReturn(Bitmap bitmap);
    }

    public static void getBitmap(Context context, String url, GetBitmapCallBack getBitmapCallBack) {
        // A new thread is started for every call, because the blocking get() below must not run on
        // the main thread.
        new Thread(() -> {
            if (StringUtils.isEmpty(url)) {
                getBitmapCallBack.onReturn(null);
                return;
            }

            // override(80, 80) asks Glide for an 80 by 80 target size. Calling Glide.with from a
            // background thread uses the application-level request manager, so the load is not
            // tied to a screen's lifecycle. get() blocks until the load finishes or fails, and any
            // failure delivers null to the callback.
            FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap().override(80, 80).load(url).submit();
            try {
                getBitmapCallBack.onReturn(futureTarget.get());
            } catch (Exception e) {
                e.printStackTrace();
                getBitmapCallBack.onReturn(null);
            }
        }).start();
    }


    /**
     * Sizes the view so the image spans 1/num of the screen width while keeping its aspect ratio.
     * A num of 0 throws ArithmeticException inside the callback.
     */
    public static void displayFitY(String url, final ImageView imageView, final Activity activity, final int num) {
        if (activity.isFinishing()) return;

        RequestBuilder<Bitmap> builder;
        if (Util.isEmpty(url)) {
            builder = Glide.with(activity).asBitmap().load(R.mipmap.place_holder);
        } else {
            builder = Glide.with(activity).asBitmap().load(url);
        }
        builder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int bmWidth = resource.getWidth();
                        int bmHeight = resource.getHeight();
                        int width = Util.getScreenPix(activity).widthPixels / num;
                        ViewGroup.LayoutParams param = imageView.getLayoutParams();
                        // The 0.1 factors cancel, so the height is width × bmHeight / bmWidth,
                        // truncated to an int. Example: a 1080 px screen with num 2 gives a width
                        // of 540. An 800 × 600 bitmap gives a ratio of 1.333, so the height is
                        // 405.
                        param.height = (int) (width / ((float) (bmWidth * 0.1) / (float) (bmHeight * 0.1)));
                        param.width = width;
                        imageView.setLayoutParams(param);
                        imageView.setImageBitmap(resource);
                    }
                });
    }


    /**
     * Applies BlurTransformation with the arguments shown and skips the memory cache. The resId is
     * passed to Glide unchecked.
     */
    public static void displayBlur(int resId, ImageView imageView, Activity activity) {
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.transform(new BlurTransformation(activity, 25, 1));
        Glide.with(activity).load(resId).apply(options).into(imageView);
    }

    public static void displayBlur(String url, ImageView imageView, Activity activity) {
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.transform(new BlurTransformation(activity, 25, 1));
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

    /**
     * Uses the caller's res as the loading placeholder. An empty URL is passed to Glide unchanged
     * rather than being replaced.
     */
    public static void displayWithHolder(String url, ImageView imageView, int res, Activity activity) {
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(res);
        Glide.with(activity).load(url).apply(options).into(imageView);
    }

}
