/*
 * Renders the picture through an offscreen bitmap. Each onDraw paints the ImageView's drawable
 * into a view-sized bitmap, using the padding clip and image matrix the ImageView itself uses. It
 * then fills the outline from getPath with a shader over that bitmap, so only pixels inside the
 * outline appear, and draws the border last. The bitmap and its canvas are kept and reused until
 * the view's size changes.
 */
package com.cydavan.mall.widget.roundview.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws an ImageView's picture, placed as the ImageView would place it (scale type, padding),
 * cut to the rounded or circular outline, then the border.
 */
public class RoundImageViewHelper extends RoundBaseHelper {

    private final ImageView mImageView;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;
    private Canvas mBitmapCanvas;

    public RoundImageViewHelper(Context context, ImageView view, AttributeSet attrs) {
        super(context, view, attrs);
        mImageView = view;
    }

    public void onDraw(Canvas canvas) {
        int width = mImageView.getWidth();
        int height = mImageView.getHeight();
        // Before layout the size is 0, and Bitmap.createBitmap rejects zero dimensions.
        if (width <= 0 || height <= 0) {
            return;
        }
        Drawable drawable = mImageView.getDrawable();
        if (drawable != null) {
            // A new bitmap is allocated only when the view's size differs from the cached one.
            if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                mBitmapCanvas = new Canvas(mBitmap);
            }
            // Clearing first keeps pixels of an earlier image out of areas the current drawable
            // leaves empty.
            mBitmap.eraseColor(Color.TRANSPARENT);
            // The clip, translation and matrix are undone after each draw, so they do not stack up
            // on the reused canvas.
            int save = mBitmapCanvas.save();
            int left = mImageView.getPaddingLeft();
            int top = mImageView.getPaddingTop();
            mBitmapCanvas.clipRect(left, top, width - mImageView.getPaddingRight(), height - mImageView.getPaddingBottom());
            mBitmapCanvas.translate(left, top);
            mBitmapCanvas.concat(mImageView.getImageMatrix());
            drawable.draw(mBitmapCanvas);
            mBitmapCanvas.restoreToCount(save);

            // The bitmap is the size of the view, so the shader samples the pixel at the same
            // point that the path covers. CLAMP only affects edge pixels.
            mPaint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawPath(getPath(), mPaint);
        }
        // The border is drawn even when there is no drawable, so an empty image still shows its
        // frame.
        drawStroke(canvas);
    }
}
