/*
 * Shows alert dialogs built with the app's own AlertDialog builder. The most recently shown dialog
 * is kept in a static field so dismiss can close it later. Each show call overwrites that
 * reference, so dismiss only ever reaches the latest dialog.
 */
package com.cydavan.mall.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cydavan.mall.widget.dialog.AlertDialog;

public class CommonWaringDialogUtil {

    private static AlertDialog alertDialog;

    /**
     * Creates and shows the dialog immediately, so context must be able to host a dialog at the
     * time of the call.
     */
    public static void showWaringDialog(Context context, String title, String message, String positive, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener);
        alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Delegates with a null listener, so this class attaches no click callback to the positive
     * button.
     */
    public static void showWaringDialog(Context context, String title, String message, String positive) {
        showWaringDialog(context, title, message, positive, null);
    }

    /**
     * The negative button is labelled with cancel but has no listener attached here.
     */
    public static void showWaringDialog(Context context, String title, String message, String positive, DialogInterface.OnClickListener positiveListener, String cancel) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(cancel, null);
        alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Safe to call before any dialog has been shown, because of the null check.
     */
    public static void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
