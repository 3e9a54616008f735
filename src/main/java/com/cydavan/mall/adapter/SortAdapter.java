/*
 * ListView adapter that shows the name of each sort entry. notify replaces the list contents and
 * asks for a redraw. getView reuses convertView and finds the title view through getViewCache.
 * getViewCache stores each found child view in the root view's tag under its id, so later binds
 * skip findViewById.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydavan.mall.R;
import com.cydavan.mall.entity.SortEntitiy;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter {
    private Context context;
    private List<SortEntitiy> listData = new ArrayList<>();

    public SortAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the SortEntitiy at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, once per row view; after that the view comes back as
            // convertView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort, null);
        }
        TextView titleTV = (TextView) getViewCache(convertView, R.id.tv_name);
        titleTV.setText(listData.get(position).getName());
        return convertView;
    }

    public void notify(List<SortEntitiy> sortEntitiyList) {
        listData.clear();
        // The list is copied. A null argument makes addAll throw.
        listData.addAll(sortEntitiyList);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder缓存
     */
    protected View getViewCache(View rootView, int id) {
        // Returns null for a null root or an id that isn't found. A result is cached only when
        // found, so a missing view is searched for again on every call. Each id gets its own tag
        // slot on the same root view.
        if (rootView != null) {
            Object object = rootView.getTag(id);
            if (object == null) {
                object = rootView.findViewById(id);
                if (object != null) {
                    rootView.setTag(id, object);
                    return (View) object;
                }
            } else return (View) object;
        }
        return null;
    }

}
