/*
 * Base ListView adapter that keeps its rows in one list and receives pages from the paging library
 * through notifyDataChanged. A refresh replaces the rows and a load-more appends them; then the
 * view is redrawn and the notifyDataChangedMore hook runs. It also caches row child views in the
 * row's tags and starts activities from the context given to the constructor.
 */
package com.cydavan.mall.widget.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements IDataAdapter<List<T>> {

    protected List<T> listData = new ArrayList<T>();
    protected Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empty hook run after every data change; subclasses override it to react to the page just
     * received.
     */
    public void notifyDataChangedMore(List<T> newData, boolean isRefresh) {

    }

    @Override
    public void notifyDataChanged(List<T> newData, boolean isRefresh) {
        // A refresh clears old rows first; otherwise rows accumulate, e.g. 10 existing rows plus a
        // page of 10 gives 20.
        if (isRefresh) {
            listData.clear();
        }
        listData.addAll(newData);
        notifyDataSetChanged();
        // Called after listData is already merged, so an override sees the full list through
        // getData.
        notifyDataChangedMore(newData, isRefresh);
    }

    @Override
    public List<T> getData() {
        return listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }


    @SuppressWarnings("unchecked")
    protected <V extends View> V getViewCache(final View convertView, int id) {
        // Looks in the tag keyed by id first, then falls back to findViewById and stores the
        // result under that key; returns null when convertView is null or has no such child.
        if (convertView != null) {
            View view = (View) convertView.getTag(id);
            if (view != null) return (V) view;
            view = convertView.findViewById(id);
            if (view != null) {
                convertView.setTag(id, view);
                return (V) view;
            }
        }
        return null;
    }

    /**
     * Delegates to the typed overload with no extras.
     */
    protected void goActivity(Class clazz) {
        goActivity(clazz, null);
    }

    public void goActivity(Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
