/*
 * Builds and shows a Dialog from a fluent Builder that records the content view, texts, click
 * handlers, window size, gravity, animation, cancel flag and listeners into one
 * DialogController.AlertParams. create() makes the dialog, whose constructor pairs it with a
 * DialogController over its window. It then has the params assemble the content and window
 * settings through that controller, and applies the Dialog-level flags and listeners after that.
 * show() does the same and displays the result unless its Activity is finishing.
 */
package com.cydavan.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.cydavan.mall.R;

public class ApplicationDialog extends Dialog {

    /**
     * Pairs this dialog with its window; AlertParams.assemble later gives it the helper that owns
     * the content view.
     */
    private final DialogController controller;

    /**
     * Private, so instances come only from Builder.create.
     */
    private ApplicationDialog(Context context, int themeResId) {
        super(context, themeResId);
        controller = new DialogController(this, getWindow());
    }

    public static class Builder {

        /**
         * Collects every setting until create() reads them.
         */
        private final DialogController.AlertParams params;

        /**
         * Uses the app's default dialog style as the theme.
         */
        public Builder(Context context) {
            this(context, R.style.dialog);
        }

        public Builder(Context context, int themeResId) {
            this.params = new DialogController.AlertParams(context, themeResId);
        }

        /**
         * Clears the layout id so only this View is used; whichever setContentView runs last wins.
         */
        public Builder setContentView(View contentView) {
            this.params.contentView = contentView;
            this.params.contentViewResId = 0;
            return this;
        }

        public Builder setContentView(int contentViewResId) {
            this.params.contentView = null;
            this.params.contentViewResId = contentViewResId;
            return this;
        }


        /**
         * Texts are keyed by view id, and a repeated id replaces the earlier text; they are
         * applied only in create().
         */
        public Builder setText(int textViewIds, CharSequence title) {
            this.params.textArray.put(textViewIds, title);
            return this;
        }

        public Builder setOnClickListener(int viewIds, View.OnClickListener listener) {
            this.params.clickArray.put(viewIds, listener);
            return this;
        }


        /**
         * 全屏
         */
        public Builder fullScreenWidth() {
            this.params.width = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * Gravity becomes bottom in both cases; false leaves any animation set earlier untouched.
         */
        public Builder fromBottom(boolean isAnimation) {
            if (isAnimation ) {
                this.params.animation = R.style.dialog_from_bottom_anim;
            }
            this.params.gravity = Gravity.BOTTOM;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.params.gravity = gravity;
            return this;
        }

        /**
         * Takes raw pixels or LayoutParams constants; both default to WRAP_CONTENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.params.width = width;
            this.params.height = height;
            return this;
        }

        public Builder addDefaultAnim() {
            this.params.animation = R.style.dialog_from_bottom_anim;
            return this;
        }

        /**
         * 0 keeps the theme's window animation, since assemble skips the call.
         */
        public Builder setAnim(int animStyle) {
            this.params.animation = animStyle;
            return this;
        }


        /************************************************************ Dialog Attribute **************************************************************************/

        public Builder setCancelAble(boolean cancelable) {
            // Also decides touch-outside cancelling in create().
            this.params.cancelAble = cancelable;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.params.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.params.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.params.onKeyListener = onKeyListener;
            return this;
        }


        /**
         * Throws IllegalArgumentException, through assemble, when neither a content View nor a
         * layout id was set.
         */
        ApplicationDialog create() {
            final ApplicationDialog dialog = new ApplicationDialog(this.params.context, this.params.themeResId);
            this.params.assemble(dialog.controller);
            dialog.setCancelable(this.params.cancelAble);
            // Touch-outside cancelling follows the cancel flag, so false blocks both the back key
            // and outside taps.
            if (this.params.cancelAble) {
                dialog.setCanceledOnTouchOutside(true);
            } else {
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.setOnCancelListener(this.params.onCancelListener);
            dialog.setOnDismissListener(this.params.onDismissListener);
            dialog.setOnKeyListener(this.params.onKeyListener);
            return dialog;
        }

        public ApplicationDialog show() {
            ApplicationDialog dialog = create();
            // Showing is skipped for a finishing Activity; the dialog is still returned, unshown,
            // with isShowing() false.
            if (dialog.getContext() instanceof Activity) {
                if (!((Activity) dialog.getContext()).isFinishing()) {
                    dialog.show();
                }
            } else {
                dialog.show();
            }
            return dialog;
        }
    }
}
