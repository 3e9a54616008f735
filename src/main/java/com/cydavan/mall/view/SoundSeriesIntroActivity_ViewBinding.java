/*
 * Binds SoundSeriesIntroActivity to its layout: the constructor looks up three required views by
 * id and assigns them to the activity's fields. It also attaches debounced click listeners to the
 * back, comment-input and share views, and each listener forwards to the activity's onClick.
 * unbind undoes this once by clearing the fields and detaching the listeners.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class SoundSeriesIntroActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. The null value afterwards marks the bindings as
     * cleared.
     */
    private SoundSeriesIntroActivity target;

    /**
     * The clicked views are kept only so unbind can remove their listeners later.
     */
    private View view7f0900e6;
    private View view7f0901cb;
    private View view7f09080f;

    public SoundSeriesIntroActivity_ViewBinding(SoundSeriesIntroActivity target) {
        // Uses the window's decor view as the root. The required lookups fail if a view is
        // missing, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SoundSeriesIntroActivity_ViewBinding(final SoundSeriesIntroActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbarContentLl = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'mToolbarContentLl'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mSeriesCommentRv = Utils.findRequiredViewAsType(source, R.id.series_comment_recycler_view, "field 'mSeriesCommentRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0900e6 = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to onClick,
        // which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_input, "method 'onClick'");
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_view, "method 'onClick'");
        view7f09080f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SoundSeriesIntroActivity target = this.target;
        // A second unbind throws, because the target is nulled here on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarContentLl = null;
        target.mRefreshLayout = null;
        target.mSeriesCommentRv = null;

        // The listeners are removed so these views stop holding a reference to the activity.
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f09080f.setOnClickListener(null);
        view7f09080f = null;
    }
}
