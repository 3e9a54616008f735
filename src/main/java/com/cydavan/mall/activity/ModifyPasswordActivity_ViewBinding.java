/*
 * Connects the activity's annotated fields to the views of a layout and routes clicks on four of
 * them to onViewClick. The constructor looks each view up by id in the source view and stores it
 * on the target; unbind later clears those fields and detaches the listeners. Each binder serves
 * one bind followed by at most one unbind.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how a second unbind is
     * detected.
     */
    private ModifyPasswordActivity target;

    /**
     * The four clickable views are kept here only so unbind can remove their listeners.
     */
    private View view7f090955;
    private View view7f090442;
    private View view7f090443;
    private View view7f090936;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Binding an activity directly searches its whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type fails with the quoted
        // field description rather than leaving a null field.
        target.ivYzm = Utils.findRequiredViewAsType(source, R.id.iv_yzm, "field 'ivYzm'", ImageView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'onViewClick'");
        target.tvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
        view7f090955 = view;
        // Clicks pass through a debouncing listener that suppresses repeats arriving in quick
        // succession, then call onViewClick with the clicked view, which is how the activity tells
        // the four apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivPwd1 = Utils.findRequiredViewAsType(source, R.id.iv_pwd1, "field 'ivPwd1'", ImageView.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onViewClick'");
        target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
        view7f090442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ivPwd2 = Utils.findRequiredViewAsType(source, R.id.iv_pwd2, "field 'ivPwd2'", ImageView.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onViewClick'");
        target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
        view7f090443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view7f090936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call throws instead of touching fields
        // already set to null.
        this.target = null;

        target.ivYzm = null;
        target.etCode = null;
        target.tvGetSmsCode = null;
        target.ivPwd1 = null;
        target.etNewPwd = null;
        target.ivEye1 = null;
        target.ivPwd2 = null;
        target.etConfirmPwd = null;
        target.ivEye2 = null;
        target.tvConfirm = null;

        // Removing the listeners drops the anonymous classes' references to the activity, then the
        // view references themselves are released.
        view7f090955.setOnClickListener(null);
        view7f090955 = null;
        view7f090442.setOnClickListener(null);
        view7f090442 = null;
        view7f090443.setOnClickListener(null);
        view7f090443 = null;
        view7f090936.setOnClickListener(null);
        view7f090936 = null;
    }
}
