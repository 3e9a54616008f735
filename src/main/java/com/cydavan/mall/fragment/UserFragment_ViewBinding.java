/*
 * Connects UserFragment to its view tree. The constructor finds every view under source, stores
 * six header views in the fragment's fields and attaches a debounced listener to 24 tappable
 * views, each forwarding the tapped view to the single onViewClicked. The tappable views are also
 * kept in this object's own fields, because unbind needs them to remove the listeners after it has
 * nulled the fragment's fields. Binding must happen after the layout is inflated, and unbind may
 * run only once.
 */
package com.cydavan.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solleza.common.widget.BJCircleImageView;
import com.cydavan.mall.R;

/**
 * Binds UserFragment's header views (avatar, name, sign-in, balances, level) and sends taps on
 * the avatar, the sign-in and every menu entry to onViewClicked. unbind undoes every step.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; once it is null, any further unbind throws.
   */
  private UserFragment target;

  /**
   * One handle per tappable view, 24 in all, used only by unbind; apart from the avatar, the
   * fragment has no field for these views.
   */
  private View llSignInView;

  private View ivAvarView;

  private View linVkaView;

  private View linHongbaoView;

  private View tvScView;

  private View rlHyyqView;

  private View rlSzView;

  private View tvKcddView;

  private View tvYystView;

  private View tvKcbView;

  private View tvTgddView;

  private View tvKczrView;

  private View tvWdgxView;

  private View linYouhuiquanView;

  private View llYdbgView;

  private View llGsqView;

  private View llSxkView;

  private View llWdsjView;

  private View rlContactUsView;

  private View stgDzglView;

  private View stgWdddView;

  private View stgYhqView;

  private View stgGwcView;

  private View rlMineFaqView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is the one view bound both as a field and for taps, so a single lookup feeds both
    // and the quoted text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_avar, "field 'ivAvar' and method 'onViewClicked'");
    // castView throws IllegalStateException if iv_avar is not a BJCircleImageView.
    target.ivAvar = Utils.castView(view, R.id.iv_avar, "field 'ivAvar'", BJCircleImageView.class);
    ivAvarView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every entry passes the tapped view on, so all 24 taps arrive in the same onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // The header text views and the level image get fields but no listener; each lookup throws
    // IllegalStateException if its id is missing or the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
    target.tvVka = Utils.findRequiredViewAsType(source, R.id.tv_vka, "field 'tvVka'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    // From here on, views are bound for taps only: the quoted text names only the method, and each
    // view is kept only in this object.
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "method 'onViewClicked'");
    llSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin_vka and lin_hongbao are the tappable rows; tvVka and tvHongbao, bound above, are
    // different views and get no listener.
    view = Utils.findRequiredView(source, R.id.lin_vka, "method 'onViewClicked'");
    linVkaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_hongbao, "method 'onViewClicked'");
    linHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining entry repeats the same three steps: find the required view, keep it in its
    // field, attach the listener. A new entry needs all three here plus its detach in unbind, or
    // its listener is left on the view.
    view = Utils.findRequiredView(source, R.id.tv_sc, "method 'onViewClicked'");
    tvScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hyyq, "method 'onViewClicked'");
    rlHyyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sz, "method 'onViewClicked'");
    rlSzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kcdd, "method 'onViewClicked'");
    tvKcddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yyst, "method 'onViewClicked'");
    tvYystView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kcb, "method 'onViewClicked'");
    tvKcbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tgdd, "method 'onViewClicked'");
    tvTgddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kczr, "method 'onViewClicked'");
    tvKczrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdgx, "method 'onViewClicked'");
    tvWdgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for taps only; a layout that drops lin_youhuiquan makes the constructor throw before
    // the entries after it are bound.
    view = Utils.findRequiredView(source, R.id.lin_youhuiquan, "method 'onViewClicked'");
    linYouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ydbg, "method 'onViewClicked'");
    llYdbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gsq, "method 'onViewClicked'");
    llGsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sxk, "method 'onViewClicked'");
    llSxkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdsj, "method 'onViewClicked'");
    llWdsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_us, "method 'onViewClicked'");
    rlContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The stg_ ids are bound for taps only, like the rows before them, and the fragment holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.stg_dzgl, "method 'onViewClicked'");
    stgDzglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stg_wddd, "method 'onViewClicked'");
    stgWdddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stg_yhq, "method 'onViewClicked'");
    stgYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stg_gwc, "method 'onViewClicked'");
    stgGwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last tappable view; a missing rl_mine_faq fails the whole binding even though every earlier
    // view was already assigned.
    view = Utils.findRequiredView(source, R.id.rl_mine_faq, "method 'onViewClicked'");
    rlMineFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above holds even if a later step fails.
    this.target = null;

    // Drops the fragment's six view references, so the fragment keeps no reference into this view
    // tree.
    target.ivAvar = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvHongbao = null;
    target.tvVka = null;
    target.ivLevel = null;

    // Listeners come off in a different order from binding; each view is independent, so the order
    // does not matter, but every handle must be detached before it is nulled because it is the
    // only reference left here.
    llSignInView.setOnClickListener(null);
    llSignInView = null;
    // The avatar's listener is removed through ivAvarView because target.ivAvar was already
    // cleared above.
    ivAvarView.setOnClickListener(null);
    ivAvarView = null;
    linVkaView.setOnClickListener(null);
    linVkaView = null;
    linHongbaoView.setOnClickListener(null);
    linHongbaoView = null;
    tvScView.setOnClickListener(null);
    tvScView = null;
    rlHyyqView.setOnClickListener(null);
    rlHyyqView = null;
    rlSzView.setOnClickListener(null);
    rlSzView = null;
    tvKcddView.setOnClickListener(null);
    tvKcddView = null;
    tvYystView.setOnClickListener(null);
    tvYystView = null;
    tvKcbView.setOnClickListener(null);
    tvKcbView = null;
    tvTgddView.setOnClickListener(null);
    tvTgddView = null;
    tvKczrView.setOnClickListener(null);
    tvKczrView = null;
    tvWdgxView.setOnClickListener(null);
    tvWdgxView = null;
    linYouhuiquanView.setOnClickListener(null);
    linYouhuiquanView = null;
    llYdbgView.setOnClickListener(null);
    llYdbgView = null;
    llGsqView.setOnClickListener(null);
    llGsqView = null;
    llSxkView.setOnClickListener(null);
    llSxkView = null;
    llWdsjView.setOnClickListener(null);
    llWdsjView = null;
    rlContactUsView.setOnClickListener(null);
    rlContactUsView = null;
    stgDzglView.setOnClickListener(null);
    stgDzglView = null;
    stgWdddView.setOnClickListener(null);
    stgWdddView = null;
    stgYhqView.setOnClickListener(null);
    stgYhqView = null;
    stgGwcView.setOnClickListener(null);
    stgGwcView = null;
    // After this last detach, no bound view keeps a listener that calls into the fragment.
    rlMineFaqView.setOnClickListener(null);
    rlMineFaqView = null;
  }
}
