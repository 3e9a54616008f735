/*
 * Wires the ranking activity's views and clicks. The constructor looks up the four fields by id
 * inside the given root and routes taps on the back and share views to the activity's onClick.
 * unbind undoes all of it, once.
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

public class SoundRankingActivity_ViewBinding implements Unbinder {
  private SoundRankingActivity target;

  /**
   * The two clickable views are held only so unbind can detach their listeners.
   */
  private View view2131296486;

  private View view2131298319;

  public SoundRankingActivity_ViewBinding(SoundRankingActivity target) {
    // Given only the activity, the window's decor view becomes the root that is searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public SoundRankingActivity_ViewBinding(final SoundRankingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the root or the view found is of another type.
    target.mTitleIconIv = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'mTitleIconIv'", ImageView.class);
    target.mTitleTextTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextTv'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296486 = view;
    // The debouncing listener ignores taps that come too soon after the last one, so a quick
    // double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "method 'onClick'");
    view2131298319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoundRankingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIconIv = null;
    target.mTitleTextTv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131298319.setOnClickListener(null);
    view2131298319 = null;
  }
}
