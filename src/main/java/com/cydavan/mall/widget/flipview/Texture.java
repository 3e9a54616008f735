package com.cydavan.mall.widget.flipview;

import android.graphics.Bitmap;

/**
 * 页面图片: the picture of one page, held until destroy() frees it.
 */
public class Texture {

    private Bitmap bitmap;
    private boolean destroyed;

    private Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static Texture createTexture(Bitmap bitmap) {
        return new Texture(bitmap);
    }

    /**
     * The picture, or null once destroyed.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
