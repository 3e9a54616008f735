/*
 * Connects the Butter Knife fields and back-button handler of StudentClassBookDetailActivity to
 * views under a given root, and undoes that on unbind. The one-argument constructor uses the
 * activity window's decor view as the root. Both fields are required lookups, and clicks on the
 * back view go through a debouncing listener to the activity's onClick. unbind works once: it
 * clears the target, both fields and the back listener, and a second call throws
 * IllegalStateException.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class StudentClassBookDetailActivity_ViewBinding implements Unbinder {
    private StudentClassBookDetailActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View mBackView;

    public StudentClassBookDetailActivity_ViewBinding(StudentClassBookDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudentClassBookDetailActivity_ViewBinding(final StudentClassBookDetailActivity target, View source) {
        this.target = target;

        target.mBookListDetailRv = Utils.findRequiredViewAsType(source, R.id.book_list_detail_recycler_view, "field 'mBookListDetailRv'", RecyclerView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudentClassBookDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookListDetailRv = null;
        target.mTitleTv = null;

        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
