/*
 * Pages through gallery entries, showing each one either as a video player or as a zoomable photo.
 * instantiateItem chooses the view by the entry's type, adds it to the pager container at full
 * size, and returns that view as the page key. isViewFromObject matches the key by identity and
 * destroyItem removes the same object, so all three depend on the key being the view itself. The
 * list is stored as passed in, so its size at each getCount call sets the page count.
 */
package com.cydavan.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.cydavan.mall.R;
import com.cydavan.mall.entity.GalleryEntity;
import com.cydavan.mall.util.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class GalleryHybridPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<GalleryEntity> galleryEntityList;
    private Context context;

    public GalleryHybridPagerAdapter(Context context, List<GalleryEntity> galleryEntityList) {
        this.inflater = LayoutInflater.from(context);
        this.galleryEntityList = galleryEntityList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return galleryEntityList.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GalleryEntity galleryEntity = galleryEntityList.get(position);
        // type 2: video item
        if (galleryEntity.getType() == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_video_play, null);
            JzvdStd jzvdStd = view.findViewById(R.id.jzvdStd);
            JZDataSource jzDataSource = new JZDataSource(galleryEntity.getVideoPath());
            // The player gets a data source for the video path, and the entry's picture is loaded
            // into the player's thumbnail view.
            jzvdStd.setUp(jzDataSource, 0);
            ImageLoader.display(galleryEntity.getPicPath(), jzvdStd.thumbImageView, (Activity) context);
            // An exception from addView is printed and swallowed, and the view is returned either
            // way.
            try {
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        } else {
            PhotoView photoView = new PhotoView(context);
            // CENTER_INSIDE shrinks the photo to fit without cropping and never enlarges it.
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageLoader.display(galleryEntity.getPicPath(), photoView, (Activity) context);
            try {
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return photoView;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
