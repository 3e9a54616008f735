/*
 * Backs a plain Android list view with string labels, inflating item_label rows and reusing
 * recycled views. notify either replaces the held labels or appends to them and then redraws.
 * getViewCache saves repeated child lookups by storing the found TextView in the row view's tag
 * under its id.
 */
package com.cydavan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydavan.mall.R;

import java.util.ArrayList;
import java.util.List;

public class CommentLabelAdapter extends BaseAdapter{

    /**
     * The adapter keeps its own list and copies the caller's elements in, so later changes to the
     * caller's list show only after another notify call.
     */
    private List<String> dataList = new ArrayList<>();
    private Context context;


    public CommentLabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when labels are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_label,null);
        }

        TextView tvName = (TextView) getViewCache(convertView,R.id.tv_label);

        tvName.setText(dataList.get(position));

        return convertView;
    }

    /**
     * refresh true replaces every label, for example 3 held plus 2 given leaves 2; false appends,
     * leaving 5.
     */
    public void notify(List<String> dataList, boolean refresh) {

        if(refresh) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }else {
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the cached view from the tag if present, otherwise looks it up and caches it;
     * returns null when the root is null or the id is not found.
     */
    protected View getViewCache(View rootView, int id) {
        if (null != rootView) {
            Object v = rootView.getTag(id);
            if (null != v) {
                return (View) v;
            }
            v = rootView.findViewById(id);
            if (null != v) {
                rootView.setTag(id, v);
                return (View) v;
            }
            return null;
        }

        return null;
    }
}
