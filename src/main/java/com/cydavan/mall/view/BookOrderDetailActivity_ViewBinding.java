/*
 * Connects BookOrderDetailActivity's annotated fields to views in its layout and routes the back
 * button's clicks to the activity's onClick(View). The constructor performs every lookup and
 * attaches the listener. unbind() undoes this work once by clearing the fields and the listener,
 * and it throws if called again.
 */
package com.cydavan.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydavan.mall.R;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

public class BookOrderDetailActivity_ViewBinding implements Unbinder {
    private BookOrderDetailActivity target;

    /**
     * This is kept only so that unbind() can detach the back button's listener.
     */
    private View view746;

    public BookOrderDetailActivity_ViewBinding(BookOrderDetailActivity target) {
        // The decor view is the lookup root, so every bound id must be present in the activity's
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public BookOrderDetailActivity_ViewBinding(final BookOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumberTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.pictureBookThumb = Utils.findRequiredViewAsType(source, R.id.pictureBookThumb, "field 'pictureBookThumb'", PictureBookThumb.class);
        target.soundBookThumb = Utils.findRequiredViewAsType(source, R.id.soundBookThumb, "field 'soundBookThumb'", SoundBookThumb.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkTv'", TextView.class);
        target.originPriceTv = Utils.findRequiredViewAsType(source, R.id.originPrice, "field 'originPriceTv'", TextView.class);
        // The field is declared as a plain View, so no cast is made and any view type with this id
        // fits.
        target.freeView = Utils.findRequiredView(source, R.id.freeView, "field 'freeView'");
        target.freePriceTv = Utils.findRequiredViewAsType(source, R.id.freePrice, "field 'freePriceTv'", TextView.class);
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
        target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payTypeTv'", TextView.class);
        // The back button is bound for clicks only, and the activity has no field for it. A
        // missing id throws here, naming the method.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookOrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so any later unbind() hits the exception above.
        this.target = null;

        target.orderNumberTv = null;
        target.dateTv = null;
        target.imageView = null;
        target.pictureBookThumb = null;
        target.soundBookThumb = null;
        target.remarkTv = null;
        target.originPriceTv = null;
        target.freeView = null;
        target.freePriceTv = null;
        target.amountTv = null;
        target.payTypeTv = null;

        // Removing the listener drops the view's hold on the anonymous class, which captures the
        // activity.
        view746.setOnClickListener(null);
        view746 = null;
    }
}
