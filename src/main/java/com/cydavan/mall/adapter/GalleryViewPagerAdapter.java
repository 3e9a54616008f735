/*
 * ViewPager calls instantiateItem for pages near the current one and destroyItem for pages that
 * move out of range. Each page is a new PhotoView, added to the container and returned as the
 * page's key.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cydavan.mall.util.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * One zoomable photo per page, loaded from the URL list. The context must be an Activity, because
 * image loading casts it.
 */
public class GalleryViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> urls;

    public GalleryViewPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.display(urls.get(position), photoView, (Activity) context);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key passed in is the PhotoView that instantiateItem added, so removing it undoes
        // that add.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity test is enough to
        // match a page's view to its key.
        return view == object;
    }
}
