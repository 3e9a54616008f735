/*
 * Looks up EliteTrainingDescActivity's toolbar content, web view and progress bar under a root
 * view and stores them on the activity, and unbind nulls them again. No click handling is bound
 * here, so there is nothing to detach.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds EliteTrainingDescActivity's views. Every lookup is
 * required, so a layout missing one of these ids fails at bind time.
 */
public class EliteTrainingDescActivity_ViewBinding implements Unbinder {
  private EliteTrainingDescActivity target;

  public EliteTrainingDescActivity_ViewBinding(EliteTrainingDescActivity target) {
    // With the decor view as the root, the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public EliteTrainingDescActivity_ViewBinding(EliteTrainingDescActivity target, View source) {
    this.target = target;

    target.mToolbarContentLl = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'mToolbarContentLl'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EliteTrainingDescActivity target = this.target;
    // Clearing target before the fields makes a repeat call throw instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarContentLl = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
