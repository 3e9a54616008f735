/*
 * RecyclerView adapter for student and parent reviews, using the same header-at-position-0 scheme
 * as the other list adapters here. getItemViewType returns TYPE_HEADER for position 0 only when a
 * header view is set, and the holder skips its setup for the header. Every other row inflates
 * item_xsjzpj, and binding sets nothing, so each row shows the layout as inflated. The item count
 * is fixed at 10 and does not follow the strings that refreshData stores.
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

/**
 * 学生家长评价
 */
public class XsjzpjAdapter extends RecyclerView.Adapter<XsjzpjAdapter.ViewHolder>{

    private LayoutInflater inflater;
    private Context mContext;

        public static final int TYPE_HEADER = 0;  //说明是带有Header的
        public static final int TYPE_NORMAL = 1;

        private View mHeaderView;    //HeaderView
    private int currentItem = 0;
        private List<String> data = new ArrayList<String>();



    public XsjzpjAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

        @Override
        public int getItemViewType(int position) {
            // With no header every position is normal; with one, only position 0 is the header.
            if (mHeaderView == null) return TYPE_NORMAL;
            if (position == 0) return TYPE_HEADER;
            return TYPE_NORMAL;
        }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) return new ViewHolder(mHeaderView);
        View view = inflater.inflate(R.layout.item_xsjzpj, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data == null) return;
    }

    /**
     * Copies the given strings into the adapter's own list and redraws; a null list makes addAll
     * throw.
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

    @Override
    public int getItemCount() {
        // Always ten rows, whatever the list holds.
        return 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tvCateName;

        public ViewHolder(View itemView) {
            super(itemView);
            //HeaderView的ViewHolder不做初始化
            if (itemView == mHeaderView) return;
        }
    }
}
