/*
 * ButterKnife binding that assigns the two RecyclerViews of XueShengJiaZhangActivity from a root
 * view and sets them back to null in unbind. target is cleared on the first unbind, so calling it
 * again throws IllegalStateException.
 */
package com.cydavan.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class XueShengJiaZhangActivity_ViewBinding implements Unbinder {
    private XueShengJiaZhangActivity target;

    public XueShengJiaZhangActivity_ViewBinding(XueShengJiaZhangActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XueShengJiaZhangActivity_ViewBinding(XueShengJiaZhangActivity target, View source) {
        this.target = target;


        // Throws if either id is missing or the view found is not a RecyclerView.
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
        target.rvPinglun = Utils.findRequiredViewAsType(source, R.id.rv_pinglun, "field 'rvPinglun'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        XueShengJiaZhangActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTag = null;
        target.rvPinglun = null;
    }
}
