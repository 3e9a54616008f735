/*
 * Keeps at most one loading dialog in static fields. build shows a fixed-size, non-cancelable
 * dialog from the loading layout, or only updates its tip text while one is already showing;
 * dismiss hides it.
 */
package com.cydavan.mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydavan.mall.R;
import com.cydavan.mall.utils.DisplayUtil;

public class LoadingDialog {

    private static ApplicationDialog requestDialog;
    private static TextView mTipTv;

    public static void build(Context context, String str) {
        // A dialog that was dismissed or never shown is rebuilt with the given context.
        if (requestDialog == null || !requestDialog.isShowing()) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_view_loading, null);
            mTipTv = dialogView.findViewById(R.id.tip_text);
            requestDialog = new ApplicationDialog.Builder(context, R.style.LoadingDialogStyle)
                    .setContentView(dialogView)
                    .setWidthAndHeight(DisplayUtil.dp2px(120), DisplayUtil.dp2px(100))
                    .setCancelAble(false)
                    .show();
        }
        // Null or empty text leaves the layout's text or the previous tip in place.
        if (!TextUtils.isEmpty(str)) {
            mTipTv.setText(str);
        }
    }

    public static void dismiss() {
        // Does nothing when no dialog exists or it is already hidden.
        if (requestDialog != null && requestDialog.isShowing()) {
            requestDialog.dismiss();
        }
    }
}
