/*
 * ButterKnife binding for XgsjhActivity. The constructor finds each view by id under a root view,
 * assigns it to the matching activity field, and sets click listeners on the three buttons that
 * forward to onViewClicked. unbind undoes all of this, and the three clickable views are kept as
 * fields so their listeners can be removed there.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class XgsjhActivity_ViewBinding implements Unbinder {
    private XgsjhActivity target;

    /**
     * Held only so that unbind can detach the click listeners; the activity's own fields are
     * cleared separately.
     */
    private View tvGetSmsCodeView;
    private View tvGetSmsCode1View;
    private View tvSureView;

    public XgsjhActivity_ViewBinding(XgsjhActivity target) {
        // Uses the window's decor view as the lookup root, so it has to run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public XgsjhActivity_ViewBinding(final XgsjhActivity target, View source) {
        this.target = target;


        target.ivYzm = Utils.findRequiredViewAsType(source, R.id.iv_yzm, "field 'ivYzm'", ImageView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        tvGetSmsCodeView = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onViewClicked'");
        target.tvGetSmsCode = Utils.castView(tvGetSmsCodeView, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
        // ButterKnife's DebouncingOnClickListener drops clicks that follow another too quickly,
        // which limits double taps on the code button.
        tvGetSmsCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.et_phone1, "field 'etPhone1'", EditText.class);
        target.ivYzm1 = Utils.findRequiredViewAsType(source, R.id.iv_yzm1, "field 'ivYzm1'", ImageView.class);
        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code1, "field 'etCode1'", EditText.class);
        tvGetSmsCode1View = Utils.findRequiredView(source, R.id.tv_get_sms_code1, "field 'tvGetSmsCode1' and method 'onViewClicked'");
        target.tvGetSmsCode1 = Utils.castView(tvGetSmsCode1View, R.id.tv_get_sms_code1, "field 'tvGetSmsCode1'", TextView.class);
        tvGetSmsCode1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        tvSureView = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(tvSureView, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        XgsjhActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivYzm = null;
        target.etCode = null;
        target.tvGetSmsCode = null;
        target.etPhone1 = null;
        target.ivYzm1 = null;
        target.etCode1 = null;
        target.tvGetSmsCode1 = null;
        target.tvSure = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener objects.
        tvGetSmsCodeView.setOnClickListener(null);
        tvGetSmsCodeView = null;
        tvGetSmsCode1View.setOnClickListener(null);
        tvGetSmsCode1View = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
