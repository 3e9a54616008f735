/*
 * ButterKnife binding that assigns YuErActivity's one RecyclerView from a root view and clears it
 * in unbind; a second unbind throws because target is already null.
 */
package com.cydavan.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class YuErActivity_ViewBinding implements Unbinder {
    private YuErActivity target;

    public YuErActivity_ViewBinding(YuErActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YuErActivity_ViewBinding(YuErActivity target, View source) {
        this.target = target;


        // Throws if rv_hongbao is missing or the view is not a RecyclerView.
        target.rvHongbao = Utils.findRequiredViewAsType(source, R.id.rv_hongbao, "field 'rvHongbao'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YuErActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHongbao = null;
    }
}
