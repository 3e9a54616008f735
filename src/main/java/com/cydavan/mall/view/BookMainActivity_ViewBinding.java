/*
 * Wires BookMainActivity's layout into its fields and its click handling. The constructor looks up
 * each required view under one root view and stores it in the activity. It then attaches click
 * listeners that all forward to the activity's single onClick(View). Views that carry a listener
 * are also kept in this object's own fields, so that unbind() can detach those listeners later.
 * unbind() reverses the constructor's work and must run at most once, because a second call
 * throws.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cydavan.mall.R;
import com.cydavan.mall.widget.progress.RoundProgressBarWidthNumber;

public class BookMainActivity_ViewBinding implements Unbinder {
    /**
     * unbind() sets this to null, and that is how a repeated unbind() is detected.
     */
    private BookMainActivity target;

    /**
     * These are the clickable views captured in the constructor. They are kept only so that
     * unbind() can remove their listeners, and nothing else reads them.
     */
    private View view918;
    private View view1284;
    private View view1259;
    private View view1258;
    private View view1257;
    private View view1255;

    public BookMainActivity_ViewBinding(BookMainActivity target) {
        // The window's decor view is the search root, so every bound id must exist somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public BookMainActivity_ViewBinding(final BookMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or if the view is not of the given
        // class. The quoted description is used only in that error message.
        target.mHomePageIconIv = Utils.findRequiredViewAsType(source, R.id.home_page_icon, "field 'mHomePageIconIv'", LottieAnimationView.class);
        target.mHomePageTextTv = Utils.findRequiredViewAsType(source, R.id.home_page_text, "field 'mHomePageTextTv'", TextView.class);
        target.mLookPictureBookIconIv = Utils.findRequiredViewAsType(source, R.id.look_picture_book_icon, "field 'mLookPictureBookIconIv'", LottieAnimationView.class);
        target.mLookPictureBookTextTv = Utils.findRequiredViewAsType(source, R.id.look_picture_book_text, "field 'mLookPictureBookTextTv'", TextView.class);
        target.mListenBookIconIv = Utils.findRequiredViewAsType(source, R.id.listen_book_icon, "field 'mListenBookIconIv'", LottieAnimationView.class);
        target.mListenBookTextTv = Utils.findRequiredViewAsType(source, R.id.listen_book_text, "field 'mListenBookTextTv'", TextView.class);
        target.mReadingReportIconIv = Utils.findRequiredViewAsType(source, R.id.reading_report_icon, "field 'mReadingReportIconIv'", LottieAnimationView.class);
        target.mReadingReportTextTv = Utils.findRequiredViewAsType(source, R.id.reading_report_text, "field 'mReadingReportTextTv'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", RoundProgressBarWidthNumber.class);
        // A view that is both a field and a click target is found once, cast separately for the
        // field, and then reused for the listener, so one lookup serves both bindings.
        view = Utils.findRequiredView(source, R.id.book_thumb, "field 'mBookThumbIv' and method 'onClick'");
        target.mBookThumbIv = Utils.castView(view, R.id.book_thumb, "field 'mBookThumbIv'", ImageView.class);
        view1255 = view;
        // The debouncing listener filters out rapid repeat clicks before calling doClick. Every
        // listener here forwards to the same target.onClick, which must branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start, "field 'mStartIv' and method 'onClick'");
        target.mStartIv = Utils.castView(view, R.id.start, "field 'mStartIv'", ImageView.class);
        view918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four tab containers, starting with this one, are bound for clicks only and have no
        // field on the activity. onClick can tell them apart only by their ids.
        view = Utils.findRequiredView(source, R.id.home_page_view, "method 'onClick'");
        view1284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.look_picture_book_view, "method 'onClick'");
        view1259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.listen_book_view, "method 'onClick'");
        view1258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reading_report_view, "method 'onClick'");
        view1257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookMainActivity target = this.target;
        // Because target is cleared right below, this guard fires on any second unbind().
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields releases its references to the view tree.
        target.mHomePageIconIv = null;
        target.mHomePageTextTv = null;
        target.mLookPictureBookIconIv = null;
        target.mLookPictureBookTextTv = null;
        target.mListenBookIconIv = null;
        target.mListenBookTextTv = null;
        target.mReadingReportIconIv = null;
        target.mReadingReportTextTv = null;
        target.mProgress = null;
        target.mBookThumbIv = null;
        target.mStartIv = null;

        // The listeners are removed because each anonymous listener captures the activity, which
        // would otherwise stay reachable through these views.
        view1255.setOnClickListener(null);
        view1255 = null;
        view918.setOnClickListener(null);
        view918 = null;
        view1284.setOnClickListener(null);
        view1284 = null;
        view1259.setOnClickListener(null);
        view1259 = null;
        view1258.setOnClickListener(null);
        view1258 = null;
        view1257.setOnClickListener(null);
        view1257 = null;
    }
}
