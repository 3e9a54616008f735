/*
 * Custom dialog whose nested Builder collects title, message, button labels and click listeners;
 * create then inflates or reuses a layout, fills or hides each part and installs it as the
 * dialog's content. The dialog itself only sizes its window in the constructor, at half the screen
 * width and centered. The Builder always uses the themed constructor, so the extra vertical offset
 * from the one-argument constructor does not apply to dialogs it builds. Positive-button dismissal
 * depends on the close flag, while the negative button always dismisses before its listener runs.
 */
package com.cydavan.mall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydavan.mall.R;

public class AlertDialog extends Dialog {
    private RelativeLayout view;

    public AlertDialog(Context context) {
        super(context);
        // Screen size comes from the default display metrics; for example a 1080x1920 screen gives
        // a window 540 pixels wide and a y offset of 960.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (screenWidth * 0.5);//dialog 宽高比例设置
        lp.gravity = Gravity.CENTER;
        // With CENTER gravity, y shifts the window away from the centered position, here by half
        // the screen height.
        lp.y = (int) (screenHeight * 0.5);

        getWindow().setAttributes(lp);
    }

    public AlertDialog(Context context, int theme) {
        super(context, theme);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (screenWidth * 0.5);//dialog 宽高比例设置
        lp.gravity = Gravity.CENTER;
        // Same width rule as above but no y offset, so the window stays centered.
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {
        private View contentView;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private Context context;
        /**
         * Defaults to true; it only controls whether the positive button dismisses the dialog, not
         * the negative one.
         */
        private boolean isCloseDialog = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setCloseDialog(boolean isCloseDialog) {
            this.isCloseDialog = isCloseDialog;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public AlertDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The DialogStyle theme selects the constructor without the vertical offset.
            final AlertDialog dialog = new AlertDialog(context, R.style.DialogStyle);
            View layout = contentView;
            // A caller-supplied view must contain the same ids as the default layout (the
            // container, title, message, both buttons and the separator), because every lookup
            // below is cast or used without a null check.
            if (layout == null) {
                // With no parent given, getRootView returns the inflated view itself.
                layout = inflater.inflate(R.layout.layout_alert_dialog, null, false).getRootView();
            }
            dialog.view = (RelativeLayout) layout.findViewById(R.id.relativeLayout_view);
            TextView tv_title = (TextView) layout.findViewById(R.id.title);
            // An empty or null title hides the title view instead of showing blank text; the
            // message below follows the same rule.
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
            }

            TextView tv_message = (TextView) layout.findViewById(R.id.message);
            if (TextUtils.isEmpty(message)) {
                tv_message.setVisibility(View.GONE);
            } else {
                tv_message.setText(message);
            }
            if (TextUtils.isEmpty(positiveButtonText)) {
                (layout.findViewById(R.id.positiveButton)).setVisibility(View.GONE);
            } else {
                Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
                positiveButton.setText(positiveButtonText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Dismissal happens before the listener call, so when the close flag is
                        // true the listener receives an already dismissed dialog.
                        if (isCloseDialog) {
                            dialog.dismiss();
                        }
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }

            if (TextUtils.isEmpty(negativeButtonText)) {
                (layout.findViewById(R.id.negativeButton)).setVisibility(View.GONE);
            } else {
                Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
                negativeButton.setText(negativeButtonText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The negative button dismisses unconditionally, ignoring isCloseDialog.
                        dialog.dismiss();
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }

            //单个按钮同样的处理
            if (!TextUtils.isEmpty(positiveButtonText) && TextUtils.isEmpty(negativeButtonText)) {
                // Only a positive label is set: the button gets the single-button background and
                // the separator is hidden so it stands alone.
                Button button = (layout.findViewById(R.id.positiveButton));
                button.setBackgroundResource(R.drawable.selector_single_btn);
                button.setVisibility(View.VISIBLE);
                (layout.findViewById(R.id.view_sep)).setVisibility(View.GONE);
                button.setText(positiveButtonText);
                if (positiveButtonClickListener == null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (isCloseDialog) {
                                dialog.dismiss();
                            }
                            if (positiveButtonClickListener != null) {
                                positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        }

                    });
                }
            }
            // The content is set last, after every child has been filled in or hidden.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
