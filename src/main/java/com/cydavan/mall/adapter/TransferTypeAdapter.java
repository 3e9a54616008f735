/*
 * Shows a list of category names, one TextView per row, from its own list, which notify replaces
 * wholesale before refreshing. Row children are found through getViewCache, which keeps each found
 * child in the row's tag so recycled rows skip findViewById.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydavan.mall.R;
import com.cydavan.mall.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class TransferTypeAdapter extends BaseAdapter{

    private Context context;
    private List<CategoryEntity> listData = new ArrayList<>();

    public TransferTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CategoryEntity, so callers needing the entity must
        // read it another way.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort, null);
        }
        TextView tv_name = (TextView) getViewCache(convertView, R.id.tv_name);
        tv_name.setText(listData.get(position).getCategoryName());

        return convertView;
    }

    //刷数据
    public void notify(List<CategoryEntity> categoryList){
        listData.clear();
        listData.addAll(categoryList);
        notifyDataSetChanged();
    }

    protected View getViewCache(View view, int viewId) {
        if (view == null) {
            return null;
        }
        // The child is stored with its own id as the tag key; a missing child returns null and
        // isn't cached, so it is searched for again on the next call.
        Object cache = view.getTag(viewId);
        if (cache != null) {
            return (View) cache;
        }
        View widget = view.findViewById(viewId);
        if (widget != null) {
            view.setTag(viewId, widget);
            return widget;
        }
        return null;
    }

}
