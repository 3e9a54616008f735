// Stand-in for the PhotoView library (uk.co.senab.photoview): the served 1.2.4 lacks OnPhotoTapListener.onOutsidePhotoTap, which the app implements.
package uk.co.senab.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * Drives the image matrix of an ImageView whose own scale type is MATRIX: fits the picture by the
 * chosen scale type, zooms it with a pinch (between the minimum and maximum scale) or a double tap,
 * moves it with a drag while it is larger than the view, and reports single taps.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /** Reports single taps on the view. */
    public interface OnPhotoTapListener {

        /**
         * A tap on the shown picture.
         *
         * @param view the tapped view
         * @param x    where, as a fraction (0..1) of the shown picture's width
         * @param y    where, as a fraction (0..1) of the shown picture's height
         */
        void onPhotoTap(View view, float x, float y);

        /** A tap on the view beside the shown picture. */
        void onOutsidePhotoTap();
    }

    private static final float DEFAULT_MIN_SCALE = 1f;
    private static final float DEFAULT_MAX_SCALE = 3f;
    private static final long ZOOM_DURATION = 200;

    /** Which horizontal edges of the picture are on screen, so a drag there goes to the parent. */
    private static final int EDGE_NONE = 0;
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_RIGHT = 2;
    private static final int EDGE_BOTH = 3;

    private final ImageView mImageView;
    /** Fits the picture into the view; the zoom and move are applied after it. */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    private int mScrollEdge = EDGE_BOTH;
    private OnPhotoTapListener mPhotoTapListener;
    private ValueAnimator mZoomAnimator;

    PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        Context context = imageView.getContext();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                factor = Math.max(mMinScale / scale, Math.min(mMaxScale / scale, factor));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // At the picture's edge the drag goes on to the parent (e.g. a ViewPager turns the page).
                ViewParent parent = mImageView.getParent();
                if (parent != null && (mScrollEdge == EDGE_BOTH
                        || (mScrollEdge == EDGE_LEFT && distanceX <= -1f)
                        || (mScrollEdge == EDGE_RIGHT && distanceX >= 1f))) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() > mMinScale + 0.01f ? mMinScale : mMaxScale;
                zoomTo(target, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener == null) {
                    return false;
                }
                RectF rect = getDisplayRect();
                if (rect == null) {
                    return false;
                }
                float x = e.getX();
                float y = e.getY();
                if (rect.contains(x, y)) {
                    mPhotoTapListener.onPhotoTap(mImageView, (x - rect.left) / rect.width(),
                            (y - rect.top) / rect.height());
                } else {
                    mPhotoTapListener.onOutsidePhotoTap();
                }
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelZoom();
            // Keeps the gesture until a drag reaches the picture's edge.
            ViewParent parent = v.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    void setMinimumScale(float minimumScale) {
        mMinScale = minimumScale;
    }

    void setMaximumScale(float maximumScale) {
        mMaxScale = maximumScale;
    }

    ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        update();
    }

    /** Zooms around the view's centre to the given scale (kept between the minimum and maximum). */
    void setScale(float scale, boolean animate) {
        zoomTo(scale, viewWidth() / 2f, viewHeight() / 2f, animate);
    }

    /** Fits the picture again at zoom 1: after a new picture or a new view size. */
    void update() {
        cancelZoom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = mImageView.getDrawable();
        float vw = viewWidth();
        float vh = viewHeight();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, vw, vh);
            float s;
            switch (mScaleType) {
                case CENTER:
                    mBaseMatrix.postTranslate((vw - dw) / 2f, (vh - dh) / 2f);
                    break;
                case CENTER_CROP:
                    s = Math.max(vw / dw, vh / dh);
                    mBaseMatrix.postScale(s, s);
                    mBaseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                    break;
                case CENTER_INSIDE:
                    s = Math.min(1f, Math.min(vw / dw, vh / dh));
                    mBaseMatrix.postScale(s, s);
                    mBaseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                    break;
                case FIT_START:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        applyMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void zoomTo(float scale, final float focusX, final float focusY, boolean animate) {
        cancelZoom();
        float target = Math.max(mMinScale, Math.min(mMaxScale, scale));
        if (!animate) {
            float factor = target / getScale();
            mSuppMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
            return;
        }
        mZoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        mZoomAnimator.setDuration(ZOOM_DURATION);
        mZoomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mZoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (Float) animation.getAnimatedValue() / getScale();
                mSuppMatrix.postScale(factor, factor, focusX, focusY);
                applyMatrix();
            }
        });
        mZoomAnimator.start();
    }

    private void cancelZoom() {
        if (mZoomAnimator != null) {
            mZoomAnimator.cancel();
            mZoomAnimator = null;
        }
    }

    /** Where the picture is shown, in view coordinates; null without a sized picture. */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /** Keeps the picture over the view (centred where it is smaller) and shows it. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float vw = viewWidth();
            float vh = viewHeight();
            float dx;
            float dy;
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2f - rect.left;
                mScrollEdge = EDGE_BOTH;
            } else if (rect.left >= 0) {
                dx = -rect.left;
                mScrollEdge = EDGE_LEFT;
            } else if (rect.right <= vw) {
                dx = vw - rect.right;
                mScrollEdge = EDGE_RIGHT;
            } else {
                dx = 0f;
                mScrollEdge = EDGE_NONE;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2f - rect.top;
            } else {
                dy = rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0f;
            }
            mSuppMatrix.postTranslate(dx, dy);
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private int viewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int viewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }
}
