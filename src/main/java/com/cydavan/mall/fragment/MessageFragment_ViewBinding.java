/*
 * Connects MessageFragment's annotated view fields and its click handler to a given root view, and
 * disconnects them in unbind. The constructor looks up each id as a required view and assigns it
 * to the matching field. It attaches a forwarding click listener to each of the two header rows.
 * It keeps those two views so that unbind can detach their listeners after it has cleared every
 * field.
 */
package com.cydavan.mall.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View sysMessageView;
    private View sysServiceView;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;


        // This is a required lookup; if the view is missing, ButterKnife throws with this
        // description naming the field and method.
        view = Utils.findRequiredView(source, R.id.layout_sys_message, "field 'layoutSysMessage' and method 'onViewClick'");
        target.layoutSysMessage = Utils.castView(view, R.id.layout_sys_message, "field 'layoutSysMessage'", LinearLayout.class);
        sysMessageView = view;
        // The debouncing listener filters rapid repeated clicks before it forwards them to
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvSysInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_sys_info_title, "field 'tvSysInfoTitle'", TextView.class);
        target.tvSysInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_info_time, "field 'tvSysInfoTime'", TextView.class);
        target.tvSysInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_sys_info_content, "field 'tvSysInfoContent'", TextView.class);
        // The service row gets the same lookup and forwarding listener, so both rows reach one
        // handler, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.layout_sys_service, "field 'layoutSysService' and method 'onViewClick'");
        target.layoutSysService = Utils.castView(view, R.id.layout_sys_service, "field 'layoutSysService'", LinearLayout.class);
        sysServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvSysServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_sys_service_title, "field 'tvSysServiceTitle'", TextView.class);
        target.tvSysServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_service_time, "field 'tvSysServiceTime'", TextView.class);
        target.tvSysServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_sys_service_content, "field 'tvSysServiceContent'", TextView.class);
        target.recycleMessage = Utils.findRequiredViewAsType(source, R.id.recycle_message, "field 'recycleMessage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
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
        target.recycleMessage = null;


        // Removing the listeners drops the anonymous classes' reference to target.
        sysMessageView.setOnClickListener(null);
        sysMessageView = null;
        sysServiceView.setOnClickListener(null);
        sysServiceView = null;
    }
}
