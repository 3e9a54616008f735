/*
 * RecyclerView adapter that shows one text tag per string in its list, with refreshData replacing
 * the list and redrawing. It supports an optional header view at position 0. For that position,
 * getItemViewType reports TYPE_HEADER, onCreateViewHolder wraps the header view directly, and the
 * ViewHolder skips its child lookup. The item count equals the data size.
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

public class TsfwAdapter extends RecyclerView.Adapter<TsfwAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    private View mHeaderView;    //HeaderView
    private int currentItem = 0;
    private List<String> data = new ArrayList<String>();



    public TsfwAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header every position is a normal row; with a header, only position 0 is the
        // header.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) return new ViewHolder(mHeaderView);
        View view = inflater.inflate(R.layout.item_tsfw, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data == null) return;

        holder.tvTag.setText(data.get(position));
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies the given strings into the adapter's own list, so later changes to the caller's list
     * show only after the next call.
     */
    public void refreshData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    private void setCurrentItem(int position){
        currentItem = position;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            //HeaderView的ViewHolder不做初始化
            if (itemView == mHeaderView) return;

            // tvTag stays null for the header holder, because the constructor returns before this
            // lookup.
            tvTag = itemView.findViewById(R.id.yhqlll);
        }
    }
}
