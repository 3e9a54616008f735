/*
 * RecyclerView adapter base that holds its items in one list fed by the paging library:
 * notifyDataChanged clears the list on refresh, appends the new page otherwise, and redraws
 * everything. Item count and emptiness both come from that list, while subclasses supply the view
 * holders and binding.
 */
package com.cydavan.mall.widget.listview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> implements IDataAdapter<List<T>> {

    protected List<T> listData = new ArrayList<T>();
    protected Context context;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void notifyDataChanged(List<T> newData, boolean isRefresh) {
        // A refresh drops earlier items; a load-more keeps them and adds the new page after them.
        if (isRefresh) listData.clear();
        listData.addAll(newData);
        this.notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        return listData;
    }

    @Override
    public boolean isEmpty() {
        // True when no items have been loaded, as reported to the library through IDataAdapter.
        return listData.size() == 0;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
