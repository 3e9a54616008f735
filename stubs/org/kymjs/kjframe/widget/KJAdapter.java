// Stand-in for the KJFrame library (not served here): a list adapter over a collection that
// inflates one layout per item, reuses item views, and tells convert whether the list is scrolling.
package org.kymjs.kjframe.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class KJAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {

    protected final List<T> mDatas;
    protected final int mItemLayoutId;
    protected final AbsListView mList;
    protected boolean isScrolling;

    @SuppressWarnings("unchecked")
    public KJAdapter(AbsListView view, Collection<T> mDatas, int itemLayoutId) {
        // A list is used as it is, so later changes to it show after notifyDataSetChanged.
        this.mDatas = mDatas == null ? new ArrayList<T>()
                : mDatas instanceof List ? (List<T>) mDatas : new ArrayList<>(mDatas);
        this.mItemLayoutId = itemLayoutId;
        this.mList = view;
        view.setOnScrollListener(this);
    }

    /** Fills the item view of item. */
    public abstract void convert(AdapterHolder helper, T item, boolean isScrolling);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder;
        if (convertView == null) {
            holder = new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false));
        } else {
            holder = (AdapterHolder) convertView.getTag();
        }
        convert(holder, getItem(position), isScrolling);
        return holder.getConvertView();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean wasScrolling = isScrolling;
        isScrolling = scrollState != SCROLL_STATE_IDLE;
        if (wasScrolling && !isScrolling) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
