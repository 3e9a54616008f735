/*
 * Shows a list of child categories, each with its name and the number of its own children, and
 * highlights the selected row in yellow. refreshData replaces the rows. A tap first records the
 * row as currentItem and rebinds everything, then passes the position to the registered listener.
 * When mHeaderView is non-null, position 0 is reported as the header type and uses that view
 * directly.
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

public class MidAdapter extends RecyclerView.Adapter<MidAdapter.ViewHolder> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 0;
    private LayoutInflater inflater;
    /**
     * Starts empty and is only changed in place, through clear and addAll in refreshData.
     */
    private List<CategoryEntity.ChildListBeanX> data = new ArrayList<>();
    /**
     * Index of the highlighted row. Starting at 0 means the first row shows as selected before any
     * tap.
     */
    private int currentItem = 0;
    private OnItemClickListner onItemClickListner;
    private Context mContext;
    private View mHeaderView;

    public interface OnItemClickListner {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // With no header view, every position is an ordinary category row.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    public MidAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view itself becomes the item view, and the ViewHolder skips its child lookups
        // for it.
        if (mHeaderView != null && viewType == TYPE_HEADER) return new ViewHolder(mHeaderView);
        View view = inflater.inflate(R.layout.item_right, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (data == null) {
            return;
        }
        CategoryEntity.ChildListBeanX category = data.get(position);
        holder.tvCateName.setText(data.get(position).getCategoryName());
        List<?> childList = category.getChildList();
        // Shows how many children this category has. For example, a child list of three entries
        // displays "3".
        holder.tvCategoryNum.setText("" + childList.size());
        holder.tvCateName.setTextColor(BaseApplication.getAppResources().getColor(currentItem == position ? R.color.text_yellow : R.color.text_black));
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is updated before the listener runs. The position passed is the
                // one captured when this row was bound.
                setCurrentItem(position);
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<CategoryEntity.ChildListBeanX> mList) {
        // A null list is ignored and the current rows are kept.
        if (mList == null) return;
        data.clear();
        data.addAll(mList);
        this.notifyDataSetChanged();

    }


    public void setCurrentItem(int position) {
        currentItem = position;
        // A full rebind is needed because both the old and the new highlighted rows change colour.
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCateName;
        TextView tvCategoryNum;
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            // The header view has none of the category widgets, so its fields stay null.
            if (itemView == mHeaderView) return;
            tvCateName = itemView.findViewById(R.id.tv_category_name);
            tvCategoryNum = itemView.findViewById(R.id.tv_category_num);
            root = itemView.findViewById(R.id.root);
        }
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
