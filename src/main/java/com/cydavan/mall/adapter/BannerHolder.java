package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cydavan.mall.util.ImageLoader;

/**
 * One banner page showing a picture URL. The context must be an Activity, because the image loader
 * takes one.
 */
public class BannerHolder implements Holder<String> {

    private ImageView imageView;
    private Context mContext;

    public BannerHolder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String url) {
        ImageLoader.display(url, imageView, (Activity) mContext);
    }
}
