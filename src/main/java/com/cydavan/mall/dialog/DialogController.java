/*
 * Links one ApplicationDialog and its Window to a DialogHelper that owns the content view, and
 * forwards text, lookup and click calls to it. The nested AlertParams holds every Builder setting.
 * Its assemble method creates the helper and installs that helper's view as the dialog's content.
 * It then applies the queued texts and clicks and sets gravity, animation and size on the window.
 * The helper is null until assemble runs, so setText, getView and setOnClickListener need that
 * call first.
 */
package com.cydavan.mall.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class DialogController {

    private Window window;
    /**
     * Set only by setViewHelper or setHelper; the forwarding methods below need it non-null.
     */
    private DialogHelper dialogHelper;
    private ApplicationDialog dialog;

    public DialogController(ApplicationDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public void setViewHelper(DialogHelper mDialgHelper) {
        this.dialogHelper = mDialgHelper;
    }

    /**
     * Same assignment as setViewHelper.
     */
    public void setHelper(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    public void setText(int viewId, CharSequence text) {
        dialogHelper.setText(viewId, text);
    }

    public <T extends View> T getView(int viewId) {
        return dialogHelper.getView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        dialogHelper.setOnClickListener(viewId, onClickListener);
    }

    public ApplicationDialog getDialog() {
        return this.dialog;
    }

    public Window getWindow() {
        return this.window;
    }

    public static class AlertParams {

        public Context context;
        public int themeResId;
        /* Dialog Attribute*/
        public boolean cancelAble = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        /* contentView */
        public View contentView;
        public int contentViewResId;
        /* Window Attribute */
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int gravity = Gravity.CENTER;
        /**
         * 0 means setWindowAnimations is never called, leaving the theme's animation.
         */
        public int animation = 0;

        /**
         * Keyed by view id; assemble walks each array in ascending key order, the order
         * SparseArray keeps.
         */
        public SparseArray<CharSequence> textArray = new SparseArray<>();
        public SparseArray<View.OnClickListener> clickArray = new SparseArray<>();

        public AlertParams(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * 绑定和设置参数
         */
        public void assemble(DialogController dialogController) {
            DialogHelper mDialgHelper = null;

            // If both a layout id and a View were set, the View branch runs second and replaces
            // the inflated helper.
            if (this.contentViewResId != 0) {
                mDialgHelper = new DialogHelper(this.context, this.contentViewResId);
            }
            if (this.contentView != null) {
                mDialgHelper = new DialogHelper();
                mDialgHelper.setContentView(this.contentView);
            }
            // With neither set, it fails before touching the dialog.
            if (mDialgHelper == null) {
                throw new IllegalArgumentException("Please Call Builder.setContentView method before Builder.assemble!");
            }
            dialogController.getDialog().setContentView(mDialgHelper.getContentView());
            // The helper must be stored before the loops below, because setText and
            // setOnClickListener call through it.
            dialogController.setViewHelper(mDialgHelper);
            // Text操作
            int textSize = this.textArray.size();
            for (int i = 0; i < textSize; i++) {
                dialogController.setText(this.textArray.keyAt(i), this.textArray.valueAt(i));
            }
            // Click操作
            int clickSize = clickArray.size();
            for (int i = 0; i < clickSize; i++) {
                dialogController.setOnClickListener(this.clickArray.keyAt(i), this.clickArray.valueAt(i));
            }
            Window window = dialogController.getWindow();
            // Window settings come last and override the theme's gravity, size and, when non-zero,
            // animation.
            window.setGravity(this.gravity);
            if (this.animation != 0) {
                window.setWindowAnimations(this.animation);
            }
            // Changes to this attributes object take effect only once setAttributes hands it back.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = this.width;
            attributes.height = this.height;
            window.setAttributes(attributes);
        }

    }


}
