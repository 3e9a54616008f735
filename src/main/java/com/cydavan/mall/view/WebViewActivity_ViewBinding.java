/*
 * Wires WebViewActivity to its layout. The title, the web view and the progress bar are looked up
 * into the activity's fields, and back and share get debouncing listeners that forward to
 * target.onClick. The two clickable views are kept here only so that unbind can remove their
 * listeners. unbind clears both the fields and the listeners, and it throws if it is called twice.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * In ButterKnife's generated form: binds WebViewActivity's views; routes back, share clicks to
 * onClick. Every lookup is required, so a layout missing one of these ids fails at bind time.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view2131296260;

  private View view2131296268;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches the activity's decor view, so a match can be any view in its window.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTextTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    // The activity has no field for back or share; this lookup only makes sure each one exists and
    // attaches its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view2131296268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextTv = null;
    target.mWebView = null;
    target.mProgressBar = null;

    // Once the listeners are detached, these views can no longer call onClick on an unbound
    // activity.
    view2131296260.setOnClickListener(null);
    view2131296260 = null;
    view2131296268.setOnClickListener(null);
    view2131296268 = null;
  }
}
