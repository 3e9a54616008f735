// Stand-in for the GalleryFinal library (not served here): the image loader the app hands to
// GalleryFinal (com.cydavan.mall.util.Glide4ImageSelector implements it).
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /** Loads the picture at path into imageView, showing defaultDrawable until it is there. */
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
