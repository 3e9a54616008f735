/*
 * Shows month tiles and tracks one selected month. Each item holds two parts joined by "-", shown
 * as year and month. monthChar holds the selected item and is compared by text. A tap selects the
 * tile, rebinds every tile and then notifies the listener. setMonthChar sets the selection from
 * outside without notifying.
 */
package com.cydavan.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydavan.mall.R;

import java.util.List;

public class PastPeriodReadingMonthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The selected item string. While it is null, no non-null item is highlighted.
     */
    private String monthChar;

    public interface OnMonthChangeListener {
        void onMonthChecked(String month);
    }

    private OnMonthChangeListener onMonthChangeListener;

    public PastPeriodReadingMonthAdapter(List<String> data) {
        super(R.layout.item_view_reading_month, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        final LinearLayout itemView = (LinearLayout) helper.getView(R.id.item_view);
        // Posting defers the resize until the tile has been laid out, so getWidth returns its
        // measured width. The height is width × 200 / 216, so a 216px tile becomes 200px tall and
        // a 108px tile 100px.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.width = itemView.getWidth();
                params.height = itemView.getWidth() * 200 / 216;
                itemView.setLayoutParams(params);
            }
        });

        // The selected tile gets the checked background and white text. All others get the normal
        // background and blue text.
        if (TextUtils.equals(item, monthChar)) {
            helper.setBackgroundRes(R.id.item_view, R.drawable.ic_reading_report_calender_checked);
            helper.setTextColor(R.id.year, ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.month, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.item_view, R.drawable.ic_reading_report_calender_normal);
            helper.setTextColor(R.id.year, ContextCompat.getColor(mContext, R.color.color_6698ff));
            helper.setTextColor(R.id.month, ContextCompat.getColor(mContext, R.color.color_6698ff));
        }

        // An item with no "-" gives a single-part array, and reading arr[1] then throws
        // ArrayIndexOutOfBoundsException.
        String[] arr = item.split("-");
        helper.setText(R.id.year, arr[0] + "年");
        helper.setText(R.id.month, arr[1] + "月");

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the rebind so the new tile is highlighted, and
                // before the callback so the listener receives the new value.
                monthChar = item;
                notifyDataSetChanged();
                if (onMonthChangeListener != null){
                    onMonthChangeListener.onMonthChecked(monthChar);
                }
            }
        });
    }

    /**
     * Rebinds so the highlight moves, but does not call onMonthChangeListener.
     */
    public void setMonthChar(String monthChar) {
        this.monthChar = monthChar;
        notifyDataSetChanged();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }
}
