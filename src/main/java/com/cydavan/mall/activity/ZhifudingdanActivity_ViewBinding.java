/*
 * Connects ZhifudingdanActivity's annotated fields to the views in its layout and routes clicks on
 * the three payment rows, their icons and the confirm button to onViewClicked. The constructor
 * looks up each view by id under source, casts it and stores it on the target. It also keeps the
 * seven clickable views in its own fields so unbind can later detach their listeners. unbind may
 * run only once; it nulls every bound field on the target.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

/**
 * Holds the target and the seven clickable views from binding until unbind.
 */
public class ZhifudingdanActivity_ViewBinding implements Unbinder {
  private ZhifudingdanActivity target;

  private View viewTvPayZhifubao;

  private View viewIvZhifubao;

  private View viewTvPayWechat;

  private View viewIvWechat;

  private View viewTvPayYhfq;

  private View viewIvYhfq;

  private View viewTvSure;

  @UiThread
  public ZhifudingdanActivity_ViewBinding(ZhifudingdanActivity target) {
    // Uses the window's decor view as the search root, so every bound view must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifudingdanActivity_ViewBinding(final ZhifudingdanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change that drops one of these ids fails here at bind time rather than later with a null
    // field.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The description names both the field and the click method, so an error for a missing view
    // lists everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_pay_zhifubao, "field 'tvPayZhifubao' and method 'onViewClicked'");
    target.tvPayZhifubao = Utils.castView(view, R.id.tv_pay_zhifubao, "field 'tvPayZhifubao'", AppCompatCheckedTextView.class);
    viewTvPayZhifubao = view;
    // DebouncingOnClickListener ignores clicks on any debouncing listener until a task, posted to
    // the view's queue after the last accepted click, has run. A fast double tap on confirm
    // therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao' and method 'onViewClicked'");
    target.ivZhifubao = Utils.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    viewIvZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_wechat, "field 'tvPayWechat' and method 'onViewClicked'");
    target.tvPayWechat = Utils.castView(view, R.id.tv_pay_wechat, "field 'tvPayWechat'", AppCompatCheckedTextView.class);
    viewTvPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    viewIvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_yhfq, "field 'tvPayYhfq' and method 'onViewClicked'");
    target.tvPayYhfq = Utils.castView(view, R.id.tv_pay_yhfq, "field 'tvPayYhfq'", AppCompatCheckedTextView.class);
    viewTvPayYhfq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yhfq, "field 'ivYhfq' and method 'onViewClicked'");
    target.ivYhfq = Utils.castView(view, R.id.iv_yhfq, "field 'ivYhfq'", ImageView.class);
    viewIvYhfq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two container views are bound as plain View, with no cast and no listener.
    target.llWxpay = Utils.findRequiredView(source, R.id.ll_wxpay, "field 'llWxpay'");
    target.llAlipay = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhifudingdanActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvPrice = null;
    target.tvPayZhifubao = null;
    target.ivZhifubao = null;
    target.tvPayWechat = null;
    target.ivWechat = null;
    target.tvPayYhfq = null;
    target.ivYhfq = null;
    target.tvSure = null;
    target.llWxpay = null;
    target.llAlipay = null;

    // Each listener captures target, so clearing it stops the views from holding the activity
    // after unbind.
    viewTvPayZhifubao.setOnClickListener(null);
    viewTvPayZhifubao = null;
    viewIvZhifubao.setOnClickListener(null);
    viewIvZhifubao = null;
    viewTvPayWechat.setOnClickListener(null);
    viewTvPayWechat = null;
    viewIvWechat.setOnClickListener(null);
    viewIvWechat = null;
    viewTvPayYhfq.setOnClickListener(null);
    viewTvPayYhfq = null;
    viewIvYhfq.setOnClickListener(null);
    viewIvYhfq = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
