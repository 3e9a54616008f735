/*
 * Connects the inherited list views and the tv_ask view to FaqListActivity. A tap on tv_ask goes
 * through a debouncing listener to onViewClicked. unbind detaches that listener and drops the
 * references.
 */
package com.cydavan.mall.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseRecyclerViewActivity_ViewBinding;

public class FaqListActivity_ViewBinding extends BaseRecyclerViewActivity_ViewBinding {
    private FaqListActivity target;

    private View viewTvAsk;

    public FaqListActivity_ViewBinding(FaqListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FaqListActivity_ViewBinding(final FaqListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_ask, "method 'onViewClicked'");
        viewTvAsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        // The listener is removed before the reference is dropped, so the view no longer holds the
        // closure over the activity.
        viewTvAsk.setOnClickListener(null);
        viewTvAsk = null;

        super.unbind();
    }
}
