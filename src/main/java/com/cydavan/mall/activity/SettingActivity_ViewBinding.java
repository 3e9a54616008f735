/*
 * Binds the settings screen: three display fields, and six clickable rows that are each stored
 * into an activity field and wired to a click handler. The constructor fetches each clickable view
 * once, casts it for the field, keeps the raw reference here and attaches a debouncing listener.
 * unbind() first sets all ten activity fields to null, then detaches the six listeners through the
 * references kept here, and throws if it is called again. The constructor needs the activity's
 * layout to be in place, since any missing id or wrong view type fails the whole binding.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Binds the fields and click handlers of SettingActivity; unbind() clears them.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that is how a repeated unbind() is detected.
   */
  private SettingActivity target;

  /**
   * One reference per clickable row, kept apart from the activity's fields so unbind() can still
   * remove the listeners after those fields have been set to null.
   */
  private View viewLinXgmm;
  private View viewLinXgsjhm;
  private View viewLayoutAbout;
  private View viewTvLogout;
  private View viewLayoutCleanCache;
  private View viewLayoutDelete;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs top to bottom; the first missing or mistyped view throws, leaving the fields bound before
   * it set and the rest unset.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvHasPhone = Utils.findRequiredViewAsType(source, R.id.tv_has_phone, "field 'tvHasPhone'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    // The description names both the field and the method because this view is both stored and
    // clicked; findRequiredView reports it when the id is missing, and castView reports it when
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lin_xgmm, "field 'linXgmm' and method 'onViewClicked'");
    target.linXgmm = Utils.castView(view, R.id.lin_xgmm, "field 'linXgmm'", LinearLayout.class);
    viewLinXgmm = view;
    // All six clickable views forward to the same onViewClicked with the tapped view as its only
    // argument, so the activity has to tell the rows apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_xgsjhm, "field 'linXgsjhm' and method 'onViewClicked'");
    target.linXgsjhm = Utils.castView(view, R.id.lin_xgsjhm, "field 'linXgsjhm'", LinearLayout.class);
    viewLinXgsjhm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display field placed between click bindings; every lookup searches the same root, so the
    // order of lookups does not change the result.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onViewClicked'");
    target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    viewLayoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLogout is cast to TextView while the neighbouring rows are LinearLayout, so changing this
    // element's type in the layout makes castView throw.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clean_cache, "field 'layoutCleanCache' and method 'onViewClicked'");
    target.layoutCleanCache = Utils.castView(view, R.id.layout_clean_cache, "field 'layoutCleanCache'", LinearLayout.class);
    viewLayoutCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onViewClicked'");
    target.layoutDelete = Utils.castView(view, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    viewLayoutDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second call, which would otherwise hit null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the view references in this class intact, so the listener
    // removal below still works whatever order the two groups run in.
    target.tvCacheSize = null;
    target.tvHasPhone = null;
    target.tvRegister = null;
    target.linXgmm = null;
    target.linXgsjhm = null;
    target.tvVersion = null;
    target.layoutAbout = null;
    target.tvLogout = null;
    target.layoutCleanCache = null;
    target.layoutDelete = null;

    // Removing each listener drops the anonymous class's hold on the activity, so a row that
    // outlives the screen does not keep it in memory.
    viewLinXgmm.setOnClickListener(null);
    viewLinXgmm = null;
    viewLinXgsjhm.setOnClickListener(null);
    viewLinXgsjhm = null;
    viewLayoutAbout.setOnClickListener(null);
    viewLayoutAbout = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewLayoutCleanCache.setOnClickListener(null);
    viewLayoutCleanCache = null;
    viewLayoutDelete.setOnClickListener(null);
    viewLayoutDelete = null;
  }
}
