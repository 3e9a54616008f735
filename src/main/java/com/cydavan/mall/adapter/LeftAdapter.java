/*
 * Shows a selectable list of category names and highlights the chosen one. Each bind colours its
 * row white when its position equals currentItem and gray otherwise. A row tap first calls
 * setCurrentItem, which redraws the whole list so the old and new selections swap colours, and
 * then passes the position to the registered OnItemClickListner. refreshData swaps in new
 * contents, and getItemCount counts the data only, without a header slot.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.R;
import com.cydavan.mall.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    private List<CategoryEntity> data = new ArrayList<>();
    private View mHeaderView;
    /**
     * The selected position starts at 0, so the first category shows as selected before any tap.
     */
    private int currentItem = 0;

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 0;

    public LeftAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        View view = inflater.inflate(R.layout.item_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data == null) {
            return;
        }
        holder.tvCateName.setText(data.get(position).getCategoryName());
        // The colour is chosen on every bind, so the full refresh in setCurrentItem is what
        // repaints the previously selected row gray.
        holder.root.setBackgroundColor(BaseApplication.getAppResources().getColor(currentItem == position ? R.color.white : R.color.bg_common_gray));
        // The listener keeps the position from bind time. Every change here calls
        // notifyDataSetChanged, which rebinds rows and so refreshes that value.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
                // The listener is optional; without one, a tap still moves the selection.
                if (null != onItemClickListner) {
                    onItemClickListner.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void refreshData(List<CategoryEntity> newData) {
        // A null list is ignored and the current data stays on screen.
        if (newData == null) {
            return;
        }
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Moving the selection through this method redraws the list but does not call the click
     * listener.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    private OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tvCateName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header view gets no child lookups, so its root and tvCateName stay null.
            if (itemView == mHeaderView){
                return;
            }
            tvCateName = itemView.findViewById(R.id.tv_category_name);
            root = itemView.findViewById(R.id.root);
        }
    }


    /**
     * Receives the tapped position after the selection has already moved there.
     */
    public interface OnItemClickListner {
        void onItemClick(int position);
    }
}
