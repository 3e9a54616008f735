/*
 * Fills PictureSeriesIntroActivity's bound fields and click handler. The two-argument constructor
 * finds the toolbar content, refresh layout and comment RecyclerView in the given root and assigns
 * them into the activity, then gives back, comment_input and share_view a debounced listener that
 * forwards to onClick. The one-argument form uses the window's decor view as root. unbind reverses
 * all of this and may run only once.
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

public class PictureSeriesIntroActivity_ViewBinding implements Unbinder {
    private PictureSeriesIntroActivity target;

    private View backView;
    private View commentInputView;
    private View shareView;

    public PictureSeriesIntroActivity_ViewBinding(PictureSeriesIntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PictureSeriesIntroActivity_ViewBinding(final PictureSeriesIntroActivity target,
                                                  View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.mToolbarContentLl = Utils.findRequiredViewAsType(source, R.id.toolbar_content,
                "field 'mToolbarContentLl'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mSeriesCommentRv = Utils.findRequiredViewAsType(source,
                R.id.series_comment_recycler_view, "field 'mSeriesCommentRv'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // Clickable views are kept so unbind can detach their listeners.
        backView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not open the
        // comment screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_input, "method 'onClick'");
        commentInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_view, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PictureSeriesIntroActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarContentLl = null;
        target.mRefreshLayout = null;
        target.mSeriesCommentRv = null;

        // Clearing the listeners drops the anonymous classes' hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
        commentInputView.setOnClickListener(null);
        commentInputView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
