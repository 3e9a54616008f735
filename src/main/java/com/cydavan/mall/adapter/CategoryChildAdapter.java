/*
 * Shows the second-level categories of one top-level category as a vertical list. Each row holds a
 * non-scrolling three-column grid of that row's third-level categories. The outer adapter owns the
 * second-level list, which refreshData replaces wholesale. Each bind builds a fresh inner
 * ThirdAdapter for that row's children. A tap in an inner grid calls back into the outer adapter's
 * search, which combines the fixed top-level id with the tapped second- and third-level ids into
 * an intent for the search results screen.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydavan.mall.R;
import com.cydavan.mall.activity.SearchResultActivity;
import com.cydavan.mall.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-level categories of one top-level category, each with a grid of its third-level
 * categories. Tapping one searches the courses of that category; the "全部" entry, which carries
 * its parent's id, searches the whole second-level category.
 */
public class CategoryChildAdapter extends RecyclerView.Adapter<CategoryChildAdapter.ViewHolder> {

    private Context context;
    /**
     * The top-level category whose id goes into every search intent. It is fixed for the life of
     * the adapter.
     */
    private CategoryEntity categoryEntity;
    /**
     * The adapter's own list. refreshData clears and refills it and does not keep the caller's
     * list object.
     */
    private List<CategoryEntity.ChildListBeanX> data = new ArrayList<>();

    public CategoryChildAdapter(Context context, CategoryEntity categoryEntity) {
        this.context = context;
        this.categoryEntity = categoryEntity;
    }

    /**
     * Replaces the second-level categories shown.
     */
    public void refreshData(List<CategoryEntity.ChildListBeanX> list) {
        data.clear();
        // A null list leaves the view empty instead of throwing.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryEntity.ChildListBeanX sub = data.get(position);
        holder.tvName.setText(sub.getCategoryName());
        List<CategoryEntity.ChildListBeanX> thirds = sub.getChildList();
        // A null child list becomes an empty grid, so ThirdAdapter.getItemCount never sees null. A
        // new inner adapter on every bind keeps a recycled row from showing the previous row's
        // third-level entries.
        holder.rvChild.setAdapter(new ThirdAdapter(sub, thirds == null ? new ArrayList<CategoryEntity.ChildListBeanX>() : thirds));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Picks the search scope by comparing ids. If the tapped entry has the sub's own id (the "全部"
     * entry), only categoryId and subCategoryId are sent, with the sub's name. Otherwise
     * thirdCategoryId and the third's name are added. For example, with top 5, sub 12 and thirds
     * 12 and 31: tapping 12 sends 5 and 12; tapping 31 sends 5, 12 and 31.
     */
    private void search(CategoryEntity.ChildListBeanX sub, CategoryEntity.ChildListBeanX third) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("categoryId", categoryEntity.getCategoryId());
        intent.putExtra("subCategoryId", sub.getCategoryId());
        if (third.getCategoryId() == sub.getCategoryId()) {
            intent.putExtra("categoryName", sub.getCategoryName());
        } else {
            intent.putExtra("thirdCategoryId", third.getCategoryId());
            intent.putExtra("categoryName", third.getCategoryName());
        }
        context.startActivity(intent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private RecyclerView rvChild;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            rvChild = itemView.findViewById(R.id.rv_child);
            // The grid sits inside the outer list, so it takes its full height instead of
            // scrolling on its own.
            rvChild.setLayoutManager(new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Turning nested scrolling off leaves scroll gestures that start over the grid to the
            // outer list.
            rvChild.setNestedScrollingEnabled(false);
        }
    }

    /**
     * The third-level categories of one second-level category.
     */
    private class ThirdAdapter extends RecyclerView.Adapter<ThirdAdapter.ThirdHolder> {
        /**
         * The owning second-level entry. It is passed to search so the "全部" check and
         * subCategoryId can be worked out.
         */
        private CategoryEntity.ChildListBeanX sub;
        private List<CategoryEntity.ChildListBeanX> thirds;

        ThirdAdapter(CategoryEntity.ChildListBeanX sub, List<CategoryEntity.ChildListBeanX> thirds) {
            this.sub = sub;
            this.thirds = thirds;
        }

        @Override
        public ThirdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_category_child_item, parent, false);
            return new ThirdHolder(view);
        }

        @Override
        public void onBindViewHolder(ThirdHolder holder, int position) {
            final CategoryEntity.ChildListBeanX third = thirds.get(position);
            holder.tvName.setText(third.getCategoryName());
            // The listener captures the bound entry itself, not a position, so each tap searches
            // exactly the category shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(sub, third);
                }
            });
        }

        @Override
        public int getItemCount() {
            return thirds.size();
        }

        class ThirdHolder extends RecyclerView.ViewHolder {
            private TextView tvName;

            ThirdHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
