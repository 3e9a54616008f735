/*
 * Wires ReadAttendanceActivity's views with ButterKnife. The constructor finds each required view
 * by id, stores five of them in the activity's fields and routes clicks on four ids to the
 * activity's onClick. The clicked views are kept here so unbind can detach their listeners and
 * drop every reference, and unbind may be called only once.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;

public class ReadAttendanceActivity_ViewBinding implements Unbinder {
    private ReadAttendanceActivity target;

    private View blockView;
    private View backView;
    private View shareView;
    private View attendanceCalendarView;

    public ReadAttendanceActivity_ViewBinding(ReadAttendanceActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public ReadAttendanceActivity_ViewBinding(final ReadAttendanceActivity target, View source) {
        this.target = target;

        target.mToolbarContentLl = Utils.findRequiredViewAsType(source, R.id.toolbar_content, "field 'mToolbarContentLl'", LinearLayout.class);
        target.mTodayDateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTodayDateTv'", TextView.class);
        target.mTimeLengthTv = Utils.findRequiredViewAsType(source, R.id.time_length, "field 'mTimeLengthTv'", TextView.class);
        target.mTopImageIv = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'mTopImageIv'", ImageView.class);
        // The block view is both a field and a click target, so one lookup serves both; the text
        // names them in the error thrown if the id is missing.
        View view = Utils.findRequiredView(source, R.id.block, "field 'mBlockTv' and method 'onClick'");
        target.mBlockTv = Utils.castView(view, R.id.block, "field 'mBlockTv'", TextView.class);
        blockView = view;
        // Debouncing ignores a click that follows another before the main thread re-enables
        // clicks, so a double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_view, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.attendance_calendar, "method 'onClick'");
        attendanceCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReadAttendanceActivity target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarContentLl = null;
        target.mTodayDateTv = null;
        target.mTimeLengthTv = null;
        target.mTopImageIv = null;
        target.mBlockTv = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        blockView.setOnClickListener(null);
        blockView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        attendanceCalendarView.setOnClickListener(null);
        attendanceCalendarView = null;
    }
}
