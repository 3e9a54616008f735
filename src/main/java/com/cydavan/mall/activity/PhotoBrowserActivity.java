/*
 * Full-screen image viewer that opens in one of three modes, chosen by an integer extra: a single
 * zoomable image, a swipeable pager of URL strings, or a pager of parcelable gallery entities. The
 * static goTo methods put the URL or URLs, the mode and an optional start position into the
 * Intent, and init reads the mode back and calls the matching setup method. When single mode is
 * launched from a thumbnail, the thumbnail's on-screen rectangle travels in the Intent. Back press
 * then shrinks the image toward that rectangle before finishing, while the other modes finish with
 * a fade.
 */
package com.cydavan.mall.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.GalleryHybridPagerAdapter;
import com.cydavan.mall.adapter.GalleryViewPagerAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.custom.MultiTouchViewPager;
import com.cydavan.mall.entity.GalleryEntity;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoBrowserActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the launcher methods and the init methods. If a key is renamed
     * on one side only, the reader falls back to its default value.
     */
    private static final String URL = "url";
    private static final String URLS = "urls";
    private static final String TYPE = "type";
    private static final String POSITION = "position";
    /**
     * Mode values for the TYPE extra. init dispatches on them, and any other value skips setup
     * entirely.
     */
    private static final int TYPE_SINGLE = 1;
    private static final int TYPE_MORE = 2;
    private static final int TYPE_HYBRID = 3;
    /**
     * Bounds of the thumbnail that launched single mode, read from the "rect" extra. It is null
     * when the launcher had no thumbnail, and back press then skips the shrink animation.
     */
    private Rect rect;
    private PhotoView pdv_gallery;
    private View ll_back;

    private TextView tv_current;
    private TextView tv_total;
    private MultiTouchViewPager multiTouchViewPager;

    /**
     * Set in init and checked again by onBackPressed, so the close animation only runs in single
     * mode.
     */
    private int type;
    private int position;

    @Override
    protected void initViewAndData() {
        init();
    }

    @Override
    protected void initStatusBar() {
        // From API 23, lays content out behind the status bar with light-status-bar icons and
        // colours the bar black. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, R.color.black);
        }
    }

    private void init() {
        // A missing TYPE extra defaults to single mode. The thumbnail-less path of goToGallery
        // never puts TYPE, so it still lands in initSingle.
        type = getIntent().getIntExtra(TYPE, TYPE_SINGLE);

        switch (type) {
            case TYPE_SINGLE:
                initSingle();
                break;
            case TYPE_MORE:
                initViewPager();
                break;
            case TYPE_HYBRID:
                initHybrid();
                break;
        }

    }

    /**
     * 混合类型
     */
    private void initHybrid() {
        tv_current = findViewById(R.id.tv_current);
        tv_total = findViewById(R.id.tv_total);
        RelativeLayout relativeLayout = findViewById(R.id.rl_more_gallery);
        // The pager container and the single-image frame share one layout, so multi-image modes
        // show one and hide the other.
        relativeLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.fl_single).setVisibility(View.GONE);
        multiTouchViewPager = findViewById(R.id.vp_gallery);
        // Reads GalleryEntity items as a parcelable list under the same URLS key that pager mode
        // fills with a String array. Only the extra type differs.
        List<GalleryEntity> urls = getIntent().getParcelableArrayListExtra(URLS);
        // The total label is written once here. The current label changes only when a page is
        // selected.
        tv_total.setText(urls.size() + "");
        GalleryHybridPagerAdapter galleryHybridPagerAdapter = new GalleryHybridPagerAdapter(this, urls);
        multiTouchViewPager.setAdapter(galleryHybridPagerAdapter);
        multiTouchViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages are zero-based and the label is one-based, so page 0 of 5 shows 1.
                tv_current.setText(String.valueOf(position + 1));
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        // The position is applied only when it is below the list size. With 3 items, a position of
        // 3 or more is ignored and the pager stays on the first page.
        if (position < urls.size()) {
            multiTouchViewPager.setCurrentItem(position);
        }
    }

    /**
     * Single mode keeps the thumbnail bounds for the close animation and loads the one URL into
     * the zoomable view. No pager or counters are used.
     */
    private void initSingle() {
        rect = getIntent().getParcelableExtra("rect");
        ll_back = findViewById(R.id.ll_gallery_back);
        pdv_gallery = findViewById(R.id.pdv_gallery);
        ImageLoader.display(getIntent().getStringExtra(URL), pdv_gallery, this);
    }

    private void initViewPager() {
        tv_current = findViewById(R.id.tv_current);
        tv_total = findViewById(R.id.tv_total);
        RelativeLayout relativeLayout = findViewById(R.id.rl_more_gallery);
        relativeLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.fl_single).setVisibility(View.GONE);
        multiTouchViewPager = findViewById(R.id.vp_gallery);
        List<String> urls = new ArrayList<>();
        // Copies the String array from goToGalleryMore's varargs into a list for the adapter.
        for (String url : getIntent().getStringArrayExtra(URLS)) {
            urls.add(url);
        }
        tv_total.setText(urls.size() + "");
        GalleryViewPagerAdapter galleryViewPagerAdapter = new GalleryViewPagerAdapter(this, urls);
        multiTouchViewPager.setAdapter(galleryViewPagerAdapter);
        multiTouchViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tv_current.setText(String.valueOf(position + 1));
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        if (position < urls.size()) {
            multiTouchViewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Single mode with known start bounds animates back to the thumbnail and finishes when the
        // animation ends. Every other case finishes at once with a fade.
        if (rect != null && type == TYPE_SINGLE) {
            animateClose(pdv_gallery);
        } else {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void animateClose(PhotoView imageView) {
        // Resets the zoom to 1 so the bounds read next describe the unzoomed image. Hides the back
        // control so it is not shown during the shrink.
        imageView.setScale(1f);
        ll_back.setVisibility(View.GONE);
        Rect imageContainerBounds = this.rect;
        Rect currentImageBounds = new Rect();
        // Uses the view's clip bounds as the current image rectangle. If there are none, there is
        // nothing to animate from, so the activity just finishes.
        currentImageBounds = imageView.getClipBounds();
        if (currentImageBounds == null) {
            finish();
            return;
        }
        final float targetWidth = imageContainerBounds.width();
        final float currentWidth = currentImageBounds.width();
        // Each scale maps the current size to the thumbnail size. For example, a 1080-pixel width
        // shrinking to a 270-pixel thumbnail gives 0.25. Width and height are scaled separately,
        // so the aspect ratio can change.
        final float widthScale = targetWidth / currentWidth;
        final float targetHeight = imageContainerBounds.height();
        final float currentHeight = currentImageBounds.height();
        final float heightScale = targetHeight / currentHeight;
        float targetCenterX = imageContainerBounds.centerX();
        float currentCenterX = currentImageBounds.centerX();
        // The translation moves the image centre onto the thumbnail centre. A thumbnail centred at
        // x 200 and an image centred at 540 give translateX of -340.
        final float translateX = targetCenterX - currentCenterX;
        float targetCenterY = imageContainerBounds.centerY();
        final float currentCenterY = currentImageBounds.centerY();
        final float translateY = targetCenterY - currentCenterY;
        // Pivoting on the current centre keeps the scaling symmetric around the point that the
        // translation moves.
        imageView.setPivotX(currentImageBounds.centerX());
        imageView.setPivotY(currentImageBounds.centerY());
        imageView.animate().setInterpolator(new DecelerateInterpolator()).translationX(translateX).translationY(translateY)
                .scaleY(heightScale).scaleX(widthScale).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // finish runs only after the 300 ms animation. The zero transition keeps the
                // system from playing its own exit animation over the shrink.
                finish();
                overridePendingTransition(0, 0);
            }
        }).start();
    }

    /**
     * 单个图片
     * @param context
     * @param poster
     * @param url
     */
    public static void goToGallery(Context context, ImageView poster, String url) {
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putExtra(URL, url);
        // Without a thumbnail, only the URL is sent and the screen opens with a fade. The fade
        // override is applied only when the context is an Activity.
        if (poster == null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                context.startActivity(intent);
            }
            return;
        }
        Rect startBounds = new Rect();
        // Records the thumbnail's visible rectangle in global coordinates for the later close
        // animation. The screen then opens with a scale-up from the thumbnail's full size,
        // starting at its top-left corner.
        poster.getGlobalVisibleRect(startBounds);
        intent.putExtra("rect", startBounds);
        intent.putExtra(TYPE, TYPE_SINGLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(
                    poster, 0, 0,
                    poster.getWidth(), poster.getHeight());
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 多个图片类型
     * @param context
     * @param urls
     */
    public static void goToGalleryMore(Context context, String... urls) {
        // Opens pager mode without a position extra, so the pager starts on the first URL.
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putExtra(URLS, urls);
        intent.putExtra(TYPE, TYPE_MORE);
        context.startActivity(intent);
    }

    /**
     * 多个图片类型，自定义位置
     * @param context
     * @param position
     * @param urls
     */
    public static void goToGalleryMore(Context context, int position, String... urls) {
        // Same as the method above, but with a start position that initViewPager applies only when
        // it is below the URL count.
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putExtra(URLS, urls);
        intent.putExtra(TYPE, TYPE_MORE);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }


    /**
     * 混合类型
     * @param context
     * @param position
     * @param urls
     */
    public static void goToGalleryHybrid(Context context, int position, ArrayList<GalleryEntity> urls) {
        // Hybrid mode sends the entities as a parcelable list, which initHybrid reads back under
        // the URLS key.
        Intent intent = new Intent(context, PhotoBrowserActivity.class);
        intent.putParcelableArrayListExtra(URLS, urls);
        intent.putExtra(TYPE, TYPE_HYBRID);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_photo_browser;
    }

    @Override
    protected String setTitle() {
        return null;
    }

}
