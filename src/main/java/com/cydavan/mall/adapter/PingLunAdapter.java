/*
 * Inflates an item_pinglun row for each of a fixed ten positions, whatever data holds. refreshData
 * replaces the stored strings and triggers a full rebind. When mHeaderView is non-null, position 0
 * reports the header type and uses that view directly.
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

public class PingLunAdapter extends RecyclerView.Adapter<PingLunAdapter.ViewHolder> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 0;
    private LayoutInflater inflater;
    private List<String> data = new ArrayList<>();
    private int currentItem = 0;
    private Context mContext;
    private View mHeaderView;

    @Override
    public int getItemViewType(int position) {
        // With no header view, every position is an ordinary row.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    public PingLunAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) return new ViewHolder(mHeaderView);
        View view = inflater.inflate(R.layout.item_pinglun, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data == null) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // The count is always ten, independent of data.size().
        return 10;
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<String> mList) {
        // mList must not be null, because addAll throws NullPointerException on a null collection
        // after data has already been cleared.
        data.clear();
        data.addAll(mList);
        this.notifyDataSetChanged();

    }


    private void setCurrentItem(int position) {
        currentItem = position;
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCateName;
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header view is returned as is, so its fields stay null.
            if (itemView == mHeaderView) return;
        }
    }
}
