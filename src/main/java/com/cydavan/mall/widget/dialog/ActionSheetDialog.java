/*
 * Builds a bottom sheet dialog entirely in code. builder() creates the Dialog, a rounded item
 * panel inside a ScrollView and a separate cancel button, and pins the window to the bottom edge
 * at full screen width. addSheetItem only records items in a list; show() turns that list into
 * views each time before showing. builder() has to run before setCancelable,
 * setCanceledOnTouchOutside or show, because they use the dialog and item container it creates.
 */
package com.cydavan.mall.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单: a list of choices sliding up from the bottom of the screen with a cancel
 * button under it. Tapping a choice closes the sheet and calls the choice's listener with its
 * 1-based place in the list.
 *
 * <pre>
 * new ActionSheetDialog(context).builder()
 *         .setCanceledOnTouchOutside(true)
 *         .addSheetItem("男", null, which -> ...)
 *         .show();
 * </pre>
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Each value is a hex string that Color.parseColor reads in createItemView.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final OnSheetItemClickListener listener;
        final SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemContainer;
    /**
     * Items are kept in the order added; an item's index plus one is the which value its listener
     * receives.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the (still empty) sheet; call once before adding items.
     */
    public ActionSheetDialog builder() {
        int padding = dp2px(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The same 8 dp value is reused as the gap above the cancel button.
        root.setPadding(padding, padding, padding, padding);

        ScrollView scrollView = new ScrollView(context);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setBackground(roundBackground());
        scrollView.addView(itemContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView cancel = createItemView("取消", SheetItemColor.Blue.getColor());
        cancel.setBackground(roundBackground());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button only closes the sheet and calls no item listener.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                dp2px(48));
        cancelLp.topMargin = padding;
        root.addView(cancel, cancelLp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means only the two white rounded backgrounds show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // Together with x and y of 0 at START and BOTTOM, this stretches the window over the
            // full display width in pixels.
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param color null for the default blue
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // No view is made here, so an item added after show appears only on the next show.
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void setSheetItems() {
        // Clearing first keeps repeated show calls from adding the items twice.
        itemContainer.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // The count is 1-based, so the first item reports 1.
            final int index = i + 1;
            final SheetItem item = sheetItems.get(i);
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
                // A 1-pixel divider goes only between items, never above the first.
                itemContainer.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            TextView textView = createItemView(item.name, color.getColor());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the listener may open
                    // another dialog.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(index);
                    }
                }
            });
            itemContainer.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48)));
        }
    }

    private TextView createItemView(String text, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    /**
     * Each call builds a new drawable because the panel and the cancel button each need their own
     * background.
     */
    private GradientDrawable roundBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp2px(10));
        return background;
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 6 dp at density 2.625 gives 15.75 + 0.5, which truncates to
        // 16.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
