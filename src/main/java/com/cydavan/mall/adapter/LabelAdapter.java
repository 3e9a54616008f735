/*
 * RecyclerView adapter for a list of strings, with an optional header slot at position 0. When
 * mHeaderView is set, getItemViewType marks position 0 as the header, onCreateViewHolder wraps
 * that view, and getItemCount adds one for it. refreshData replaces the list contents and redraws
 * everything.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * The list is created once and refreshData clears and refills it in place, so it never becomes
     * a different object.
     */
    private List<String> data = new ArrayList<>();
    private View mHeaderView;
    private int currentItem = 0;

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 0;

    public LabelAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row; with a header, only position 0 is.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every header holder wraps the same mHeaderView instance, so only one header view exists.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        View view = inflater.inflate(R.layout.item_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data == null) {
            return;
        }

    }

    /**
     * A null newData makes addAll throw NullPointerException after the old contents have already
     * been cleared.
     */
    public void refreshData(List<String> newData) {
        this.data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    private void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a header the count is one more than the data size, so 4 labels plus a header gives
        // 5 positions.
        return mHeaderView == null ? data.size() : data.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tvCateName;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView){
                return;
            }
        }
    }
}
