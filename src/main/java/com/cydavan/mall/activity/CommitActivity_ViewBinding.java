/*
 * Connects CommitActivity's annotated fields and click handler to the views of its layout, in
 * ButterKnife's style. The constructor looks up the RecyclerView and EditText by id and assigns
 * them to the activity. It then finds the four clickable views, keeps a reference to each and
 * forwards their clicks to onViewClicked through debouncing listeners. unbind reverses this by
 * detaching every listener and nulling every field. unbind may run only once, because a second
 * call finds the target already cleared and throws.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class CommitActivity_ViewBinding implements Unbinder {
    private CommitActivity target;

    private View ratingBarNeirongView;
    private View ratingBarJiaoshiView;
    private View ratingBarHuanjingView;
    private View ivPicView;

    public CommitActivity_ViewBinding(CommitActivity target) {
        // The one-argument form searches the activity's whole window decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public CommitActivity_ViewBinding(final CommitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different class;
        // the quoted text names the field in that error.
        target.rvPinglun = Utils.findRequiredViewAsType(source, R.id.rv_pinglun, "field 'rvPinglun'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rating_bar_neirong, "method 'onViewClicked'");
        ratingBarNeirongView = view;
        // The debouncing listener suppresses a quick burst of clicks so that only the first
        // reaches doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rating_bar_jiaoshi, "method 'onViewClicked'");
        ratingBarJiaoshiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rating_bar_huanjing, "method 'onViewClicked'");
        ratingBarHuanjingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onViewClicked'");
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local before clearing the field lets the lines below still reach the
        // activity.
        CommitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPinglun = null;
        target.etContent = null;

        // Removing the listeners stops the views from keeping anonymous listeners that capture the
        // activity after unbinding.
        ratingBarNeirongView.setOnClickListener(null);
        ratingBarNeirongView = null;
        ratingBarJiaoshiView.setOnClickListener(null);
        ratingBarJiaoshiView = null;
        ratingBarHuanjingView.setOnClickListener(null);
        ratingBarHuanjingView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
    }

}
