/*
 * Connects `PictureRankingActivity`'s annotated fields and click handler to its views. The
 * constructor looks up each required view under the given root and assigns it to the matching
 * field. It also wraps the back and share views in debouncing click listeners that forward to
 * `target.onClick`. Those two views are kept so `unbind` can later detach their listeners and
 * clear every field it set.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.widget.magicindicator.MagicIndicator;

public class PictureRankingActivity_ViewBinding implements Unbinder {
  private PictureRankingActivity target;

  private View backView;
  private View shareView;

  public PictureRankingActivity_ViewBinding(PictureRankingActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PictureRankingActivity_ViewBinding(final PictureRankingActivity target, View source) {
    this.target = target;

    target.mTitleIconIv = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'mTitleIconIv'", ImageView.class);
    target.mTitleTextTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextTv'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureRankingActivity target = this.target;
    // `target` is cleared on the first call, so a second `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIconIv = null;
    target.mTitleTextTv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Detaching the listeners drops their references to the activity along with the field
    // references.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
