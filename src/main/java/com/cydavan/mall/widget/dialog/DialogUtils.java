/*
 * Static helpers that build and show dialogs and return them so callers can dismiss them later.
 * Waiting dialogs are ProgressDialogs; the short showMsg overloads route through the four-argument
 * version to this package's AlertDialog with confirm and cancel buttons, while the five-argument
 * showMsg and the input dialog use the AndroidX AlertDialog builder. The showWaiting and
 * five-argument showMsg helpers return null if anything is thrown while building or showing, so
 * callers must check the result.
 */
package com.cydavan.mall.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.finalteam.toolsfinal.StringUtils;

import com.cydavan.mall.R;

public class DialogUtils {
    public static final int REQUEST_CALL_PHONE = 4096;

    /**
     * Private so the class is used only through its static methods.
     */
    private DialogUtils() {

    }

    /**
     * 显示等待对话框
     *
     * @param context
     * @return
     */
    public static Dialog showWaiting(Context context) {
        return showWaiting(context, "拼命加载中...", true);
    }

    /**
     * 显示等待窗口
     *
     * @param context
     * @param content
     * @return
     */
    public static Dialog showWaiting(Context context, String content) {
        return showWaiting(context, content, true);
    }

    /**
     * @param context
     * @param msg
     * @param cancelable
     * @return
     */
    public static Dialog showWaiting(Context context, String msg, boolean cancelable) {
        // Any Throwable from creating or showing the dialog is swallowed and becomes a null
        // return.
        try {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(msg);
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 显示消息对话框
     *
     * @param context
     * @param content
     * @param positive
     * @param negative
     * @return
     */
    public static AlertDialog showMsg(Context context, String content, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        // Both labels are non-empty, so the builder shows two buttons and never takes its
        // single-button path; with null listeners the buttons only dismiss the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("确定", positive);
        builder.setNegativeButton("取消", negative);
        builder.setMessage(content);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 显示消息对话框
     *
     * @param context
     * @param content
     * @return
     */
    public static AlertDialog showMsg(Context context, String content) {
        return showMsg(context, content, null, null);
    }

    /**
     * 显示消息对话框
     *
     * @param context
     * @param content
     * @return
     */
    public static Dialog showMsg(Context context, String content, DialogInterface.OnClickListener listener) {
        return showMsg(context, content, listener, null);
    }


    public static Dialog showMsg(Context context, String content, DialogInterface.OnClickListener dialogPositiveClick, DialogInterface.OnClickListener dialogNegativeClick, boolean cacelable) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setMessage(content);
            // This first setCancelable is replaced by the later call with the parameter, which is
            // the value that applies.
            builder.setCancelable(true);
            builder.setPositiveButton("确定", dialogPositiveClick);

            // The cancel button appears only if at least one listener is given; with both null the
            // dialog has just the confirm button.
            if (dialogPositiveClick != null || dialogNegativeClick != null) {
                builder.setNegativeButton("取消", dialogNegativeClick);
            }

            builder.setCancelable(cacelable);

            // show creates the dialog and displays it in one step.
            return builder.show();
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * 弹框输入
     *
     * @param context
     * @param title
     * @return
     */
    public static Dialog showInputDialog(final Context context, String title, final InputDialogListener inputDialogListener) {
        return showInputDialog(context, title, null, inputDialogListener);
    }

    /**
     * The listener is required, since both buttons call it without a null check; confirm passes
     * the field's current text, which may be empty.
     */
    public static Dialog showInputDialog(final Context context, String title, String content, final InputDialogListener inputDialogListener) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_input2, null);
        builder.setView(layout);
        // When StringUtils reports the title empty no title is set, and the content is copied into
        // the field only when it is not empty.
        if (!StringUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        final EditText etInput = (EditText) layout.findViewById(R.id.et_input);
        if (!StringUtils.isEmpty(content)) {
            etInput.setText(content);
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                inputDialogListener.onPositive(etInput.getText().toString());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                inputDialogListener.onNegative();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        return dialog;
    }

    public interface OnPickerClick {
        void onClick(int position);
    }

    public interface OnArrayClick {
        void onClick(int position, String data);
    }

    public interface InputDialogListener {
        void onPositive(String inputContent);

        void onNegative();
    }

}
