/*
 * Wires WszlActivity's views. It stores the avatar image, its label, both text fields and the
 * confirm button in the activity's fields. It routes clicks on the avatar, the label, confirm and
 * tv_action to the activity's onClick. Each clickable view is also kept in a field here so that
 * unbind can detach its listener. unbind then nulls the activity's fields and these references,
 * and it may be called only once.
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

public class WszlActivity_ViewBinding implements Unbinder {
    private WszlActivity target;

    /**
     * These are kept so that unbind can remove listeners. tv_action has no matching field on the
     * activity, so tvActionView is the only reference to that view.
     */
    private View ivAvatarView;
    private View tvAvatarView;
    private View tvActionView;
    private View tvConfirmView;

    public WszlActivity_ViewBinding(WszlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WszlActivity_ViewBinding(final WszlActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and its message names the
        // field and the method. castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap produces a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_avatar, "field 'tvAvatar' and method 'onClick'");
        target.tvAvatar = Utils.castView(view, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
        tvAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two text fields take no clicks, so each is found and cast in one step and needs no
        // listener cleanup in unbind.
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.etCommandCode = Utils.findRequiredViewAsType(source, R.id.et_command_code, "field 'etCommandCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_action is looked up only for its click and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_action, "method 'onClick'");
        tvActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WszlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvAvatar = null;
        target.etNickname = null;
        target.etCommandCode = null;
        target.tvConfirm = null;

        // Listeners are cleared so that the views no longer hold the anonymous classes that
        // capture target.
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        tvAvatarView.setOnClickListener(null);
        tvAvatarView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvActionView.setOnClickListener(null);
        tvActionView = null;
    }
}
