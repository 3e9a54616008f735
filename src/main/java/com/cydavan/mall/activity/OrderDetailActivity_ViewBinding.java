/*
 * Connects each view declared by the order detail layout to a field of OrderDetailActivity, and
 * routes clicks on eight views (chat, telephone, address and the five action buttons) to the
 * activity's single onViewClick handler. The constructor must run after the activity's content
 * view is set, because every lookup is required and throws if the id is absent or the view has the
 * wrong type. References to the eight clickable views are kept here so unbind can detach their
 * listeners; unbind then nulls every bound field and may be called only once.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; rlAddressView has no matching
   * activity field.
   */
  private View llChatView;
  private View rlTelephoneView;
  private View btnCancelView;
  private View btnTransferView;
  private View btnPayView;
  private View btnRefundView;
  private View btnCommentView;
  private View rlAddressView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window rather than
   * one subtree.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field if the id is
   * missing, and the AsType variant also fails if the view is not of the given class, so a layout
   * change surfaces at bind time instead of as a later NullPointerException.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Bound as a plain View, so any view class in the layout is accepted for this id.
    target.rlGroupHint = Utils.findRequiredView(source, R.id.rl_group_hint, "field 'rlGroupHint'");
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvQrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tvQrcode'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", RelativeLayout.class);
    target.ivCourseLogo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'ivCourseLogo'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tag5 = Utils.findRequiredViewAsType(source, R.id.tag5, "field 'tag5'", LinearLayout.class);
    target.rlAuditionTime = Utils.findRequiredViewAsType(source, R.id.rl_audition_time, "field 'rlAuditionTime'", RelativeLayout.class);
    target.tvAuditionTime = Utils.findRequiredViewAsType(source, R.id.tv_audition_time, "field 'tvAuditionTime'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llGroupInfo = Utils.findRequiredViewAsType(source, R.id.ll_group_info, "field 'llGroupInfo'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvGroupInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tvGroupInfo'", TextView.class);
    // For views with both a field and a click handler, the view is looked up once, cast for the
    // field, and the raw reference kept for unbind.
    View view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClick'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    llChatView = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a quick double tap leads to one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same onViewClick, so the view's id is the
        // only thing that distinguishes the eight sources.
        target.onViewClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTgyh = Utils.findRequiredViewAsType(source, R.id.tv_tgyh, "field 'tvTgyh'", TextView.class);
    target.tvYfk = Utils.findRequiredViewAsType(source, R.id.tv_yfk, "field 'tvYfk'", TextView.class);
    target.tvWfwk = Utils.findRequiredViewAsType(source, R.id.tv_wfwk, "field 'tvWfwk'", TextView.class);
    target.tvYhqdk = Utils.findRequiredViewAsType(source, R.id.tv_yhqdk, "field 'tvYhqdk'", TextView.class);
    target.tvHbdk = Utils.findRequiredViewAsType(source, R.id.tv_hbdk, "field 'tvHbdk'", TextView.class);
    target.tvVka = Utils.findRequiredViewAsType(source, R.id.tv_vka, "field 'tvVka'", TextView.class);
    target.tvReallPay = Utils.findRequiredViewAsType(source, R.id.tv_reall_pay, "field 'tvReallPay'", TextView.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.ivJigou = Utils.findRequiredViewAsType(source, R.id.iv_jigou, "field 'ivJigou'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_telephone, "field 'rlTelephone' and method 'onViewClick'");
    target.rlTelephone = Utils.castView(view, R.id.rl_telephone, "field 'rlTelephone'", RelativeLayout.class);
    rlTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.rlTgyh = Utils.findRequiredView(source, R.id.rl_tgyh, "field 'rlTgyh'");
    target.rlYfk = Utils.findRequiredView(source, R.id.rl_yfk, "field 'rlYfk'");
    target.rlWfwk = Utils.findRequiredView(source, R.id.rl_wfwk, "field 'rlWfwk'");
    // Bound from R.id.rl_yhdk, an id not spelled like the field, so renaming either one must keep
    // this lookup in step.
    target.rlYhqdk = Utils.findRequiredView(source, R.id.rl_yhdk, "field 'rlYhqdk'");
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'onViewClick'");
    target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", TextView.class);
    btnTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onViewClick'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", TextView.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClick'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", TextView.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    // Only a click listener is set for rl_address; the activity has no field for it, so the
    // listener is the only thing unbind clears for it.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second call fail with
    // IllegalStateException instead of clearing again.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view hierarchy; activity
    // code that reads these fields after unbind gets null.
    target.rlContent = null;
    target.rlGroupHint = null;
    target.tvOrderNo = null;
    target.tvStatus = null;
    target.ivQrcode = null;
    target.tvQrcode = null;
    target.tag1 = null;
    target.ivCourseLogo = null;
    target.layoutTitle = null;
    target.tvCourseName = null;
    target.tvSubTitle = null;
    target.tag5 = null;
    target.rlAuditionTime = null;
    target.tvAuditionTime = null;
    target.tvStudentName = null;
    target.tvPhone = null;
    target.llGroupInfo = null;
    target.ivTag = null;
    target.tvGroupInfo = null;
    target.llChat = null;
    target.tvPrice = null;
    target.tvTgyh = null;
    target.tvYfk = null;
    target.tvWfwk = null;
    target.tvYhqdk = null;
    target.tvHbdk = null;
    target.tvVka = null;
    target.tvReallPay = null;
    target.rvService = null;
    target.ivJigou = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.rlTelephone = null;
    target.ivAddress = null;
    target.rlTgyh = null;
    target.rlYfk = null;
    target.rlWfwk = null;
    target.rlYhqdk = null;
    target.btnCancel = null;
    target.btnTransfer = null;
    target.btnPay = null;
    target.btnRefund = null;
    target.btnComment = null;
    target.llBottom = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity and would keep it reachable through any view that stays alive.
    llChatView.setOnClickListener(null);
    llChatView = null;
    rlTelephoneView.setOnClickListener(null);
    rlTelephoneView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
