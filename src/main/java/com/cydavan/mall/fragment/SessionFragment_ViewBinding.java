/*
 * Binds a SessionFragment to its inflated layout. The constructor looks up each required view
 * under source, casts it and stores it in the fragment's fields. It also gives the two
 * LinearLayouts a debouncing click listener that forwards to target.onViewClick. Those two views
 * are kept in this object's own fields so that unbind can later detach their listeners. unbind
 * nulls every field it set and may run only once; a second call throws.
 */
package com.cydavan.mall.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.uikit.business.session.view.SessionPanel;
import com.cydavan.mall.R;

public class SessionFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where it is set to null; that null is how a repeated unbind is detected.
   */
  private SessionFragment target;

  private View layoutSysMessageView;

  private View layoutSysServiceView;

  public SessionFragment_ViewBinding(final SessionFragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws if the id is missing under source. The quoted
    // description names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.layout_sys_message, "field 'layoutSysMessage' and method 'onViewClick'");
    target.layoutSysMessage = Utils.castView(view, R.id.layout_sys_message, "field 'layoutSysMessage'", LinearLayout.class);
    // Kept so unbind can detach this view's click listener.
    layoutSysMessageView = view;
    // Both layouts forward to the same onViewClick, which tells them apart by the view passed in
    // as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSysInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_sys_info_title, "field 'tvSysInfoTitle'", TextView.class);
    target.tvSysInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_info_time, "field 'tvSysInfoTime'", TextView.class);
    target.tvSysInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_sys_info_content, "field 'tvSysInfoContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sys_service, "field 'layoutSysService' and method 'onViewClick'");
    target.layoutSysService = Utils.castView(view, R.id.layout_sys_service, "field 'layoutSysService'", LinearLayout.class);
    layoutSysServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvSysServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_sys_service_title, "field 'tvSysServiceTitle'", TextView.class);
    target.tvSysServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_service_time, "field 'tvSysServiceTime'", TextView.class);
    target.tvSysServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_sys_service_content, "field 'tvSysServiceContent'", TextView.class);
    target.sessionPanel = Utils.findRequiredViewAsType(source, R.id.session_panel, "field 'sessionPanel'", SessionPanel.class);
  }

  @Override
  public void unbind() {
    SessionFragment target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSysMessage = null;
    target.tvSysInfoTitle = null;
    target.tvSysInfoTime = null;
    target.tvSysInfoContent = null;
    target.layoutSysService = null;
    target.tvSysServiceTitle = null;
    target.tvSysServiceTime = null;
    target.tvSysServiceContent = null;
    target.sessionPanel = null;

    // Nulling the fragment fields alone would leave the anonymous listeners, which capture target,
    // attached to these views.
    layoutSysMessageView.setOnClickListener(null);
    layoutSysMessageView = null;
    layoutSysServiceView.setOnClickListener(null);
    layoutSysServiceView = null;
  }
}
