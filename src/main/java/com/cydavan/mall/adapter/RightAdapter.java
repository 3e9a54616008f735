/*
 * Shows a category list in which one row, the current selection, is drawn in red. refreshData
 * copies a new list into the adapter's own list. Tapping a row calls setCurrentItem, which redraws
 * every row so only the tapped position stays red, and then passes the position to the optional
 * listener. A header view type exists, but mHeaderView has no setter here, so while it stays null
 * every row uses the normal layout.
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

/**
 * 分类列表adapter
 */
public class RightAdapter extends RecyclerView.Adapter<RightAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<CategoryEntity.ChildListBeanX> data = new ArrayList<CategoryEntity.ChildListBeanX>();
    private OnItemClickListner onItemClickListner;

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    private Context mContext;
    private View mHeaderView;

    /**
     * Index of the highlighted row. It starts at 0, so the first category shows as selected before
     * any tap.
     */
    private int currentItem = 0;//默认选中的index

    public RightAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header view, every position, including 0, is a normal row.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RightAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        // Inflating with the parent and attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching to the RecyclerView.
        View v = inflater.inflate(R.layout.item_right, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data == null) {
            return;
        }
        // position indexes data directly, which lines up only because no header row sits in front.
        holder.tvCateName.setText(data.get(position).getCategoryName());
        holder.tvCategoryNum.setText("");
        // The colour is worked out again on every bind, so a recycled holder never keeps an old
        // red highlight.
        holder.tvCateName.setTextColor(BaseApplication.getAppResources().getColor(currentItem == position ? R.color.text_money_red : R.color.text_black));
        // The click handler captures the bound position. setCurrentItem rebinds all rows, so the
        // captured positions are renewed after each tap.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
                if (onItemClickListner != null) onItemClickListner.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCateName;
        TextView tvCategoryNum;
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            // A header view has none of these child views, so its fields stay null.
            if (itemView == mHeaderView) return;
            tvCateName = (TextView) itemView.findViewById(R.id.tv_category_name);
            tvCategoryNum = (TextView) itemView.findViewById(R.id.tv_category_num);
            root = itemView.findViewById(R.id.root);
        }
    }

    public void refreshData(List<CategoryEntity.ChildListBeanX> data) {
        // A null list is ignored and the current rows stay. An empty list clears them. The
        // caller's list is copied, so later changes to it show only after the next refresh.
        if (data == null) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setCurrentItem(int position) {
        // Redraws every row so the old highlight is cleared and the new one is drawn.
        currentItem = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        void onItemClick(int position);
    }
}
