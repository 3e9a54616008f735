// Stand-in for the MVCHelper library (com.shizhefei.mvc, not served here): drives a list (or any view) from an
// IAsyncDataSource. refresh() asks the source for the first page, loadMore() for the next one while hasMore();
// results go to the IDataAdapter (notifyDataChanged(data, isRefresh)); the ILoadView shows loading / empty /
// failed in place of the switch view, the ILoadMoreView is the list footer. A ListView or RecyclerView content
// view gets the adapter (when it is one of its kind) and the footer, and loads the next page when scrolled to
// its end (setAutoLoadMore). Subclasses pass their own IRefreshView (pull-to-refresh) to the constructor.
package com.shizhefei.mvc;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.shizhefei.mvc.ILoadViewFactory.ILoadMoreView;
import com.shizhefei.mvc.ILoadViewFactory.ILoadView;

import java.util.ArrayList;
import java.util.List;

public class MVCHelper<DATA> {

    private final IRefreshView refreshView;
    private final ILoadView loadView;
    private final ILoadMoreView loadMoreView;
    private final View contentView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Footer views added through the FootViewAdder (for a RecyclerView they go in when the adapter is set). */
    private final List<View> footViews = new ArrayList<>();

    private IAsyncDataSource<DATA> dataSource;
    private IDataAdapter<DATA> dataAdapter;
    private boolean autoLoadMore = true;
    private boolean hasMoreData = true;
    private boolean loadMoreFailed;
    private boolean hasFootView;
    /** The running load; a result that arrives for another (older) load is dropped. */
    private Load currentLoad;
    private RequestHandle requestHandle;
    private boolean destroyed;

    public MVCHelper(IRefreshView refreshView, ILoadView loadView, ILoadMoreView loadMoreView) {
        this.refreshView = refreshView;
        this.loadView = loadView;
        this.loadMoreView = loadMoreView;
        this.contentView = refreshView.getContentView();
        refreshView.setOnRefreshListener(new IRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        loadView.init(refreshView.getSwitchView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        if (loadMoreView != null && (contentView instanceof ListView || contentView instanceof RecyclerView)) {
            hasFootView = true;
            loadMoreView.init(new ILoadViewFactory.FootViewAdder() {
                @Override
                public View addFootView(View view) {
                    footViews.add(view);
                    if (contentView instanceof ListView) {
                        ((ListView) contentView).addFooterView(view, null, false);
                    }
                    return view;
                }

                @Override
                public View getContentView() {
                    return contentView;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMoreFailed = false;
                    loadMore();
                }
            });
        }
        listenForEnd();
    }

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
    }

    public IAsyncDataSource<DATA> getDataSource() {
        return dataSource;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(IDataAdapter<DATA> adapter) {
        this.dataAdapter = adapter;
        if (contentView instanceof ListView && adapter instanceof ListAdapter) {
            ((ListView) contentView).setAdapter((ListAdapter) adapter);
        } else if (contentView instanceof RecyclerView && adapter instanceof RecyclerView.Adapter) {
            RecyclerView.Adapter inner = (RecyclerView.Adapter) adapter;
            ((RecyclerView) contentView).setAdapter(footViews.isEmpty() ? inner : new FootAdapter(inner, footViews));
        }
    }

    public IDataAdapter<DATA> getAdapter() {
        return dataAdapter;
    }

    /** Whether scrolling to the end of the list loads the next page by itself (else the footer is tapped). */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** Loads the first page again; what is shown is replaced by the result. */
    public void refresh() {
        if (dataSource == null || dataAdapter == null || destroyed) {
            return;
        }
        cancelRequest();
        Load load = new Load(true);
        currentLoad = load;
        loadMoreFailed = false;
        if (dataAdapter.isEmpty()) {
            loadView.showLoading();
            refreshView.showRefreshComplete();
        } else {
            loadView.restore();
            refreshView.showRefreshing();
        }
        try {
            requestHandle = dataSource.refresh(load);
        } catch (Exception e) {
            load.finish(null, e);
        }
    }

    /** Loads the next page, if there is one and nothing else is loading. */
    public void loadMore() {
        if (dataSource == null || dataAdapter == null || destroyed || currentLoad != null || !hasMoreData) {
            return;
        }
        if (dataAdapter.isEmpty()) {
            refresh();
            return;
        }
        Load load = new Load(false);
        currentLoad = load;
        if (hasFootView) {
            loadMoreView.showLoading();
        }
        try {
            requestHandle = dataSource.loadMore(load);
        } catch (Exception e) {
            load.finish(null, e);
        }
    }

    /** Stops the running load; later results are dropped. */
    public void destory() {
        destroyed = true;
        cancelRequest();
        handler.removeCallbacksAndMessages(null);
    }

    private void cancelRequest() {
        if (requestHandle != null) {
            requestHandle.cancle();
            requestHandle = null;
        }
        currentLoad = null;
    }

    private void onResult(Load load, DATA data, Exception exception) {
        if (load != currentLoad || destroyed) {
            return;
        }
        currentLoad = null;
        requestHandle = null;
        if (load.refresh) {
            refreshView.showRefreshComplete();
            if (data == null) {
                if (dataAdapter.isEmpty()) {
                    loadView.showFail(exception);
                } else {
                    loadView.tipFail(exception);
                }
                showFootState();
                return;
            }
            dataAdapter.notifyDataChanged(data, true);
            if (dataAdapter.isEmpty()) {
                loadView.showEmpty();
            } else {
                loadView.restore();
            }
        } else {
            if (data == null) {
                loadMoreFailed = true;
                if (hasFootView) {
                    loadMoreView.showFail(exception);
                }
                return;
            }
            dataAdapter.notifyDataChanged(data, false);
        }
        hasMoreData = dataSource.hasMore();
        showFootState();
    }

    private void showFootState() {
        if (hasFootView) {
            if (hasMoreData) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        }
    }

    /** Loads the next page when a ListView or RecyclerView content view is scrolled to its last item. */
    private void listenForEnd() {
        if (contentView instanceof ListView) {
            ((ListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        autoLoadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        } else if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && atEnd(recyclerView)) {
                        autoLoadMore();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && atEnd(recyclerView)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    private static boolean atEnd(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (manager == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        return last >= adapter.getItemCount() - 1;
    }

    private void autoLoadMore() {
        if (autoLoadMore && !loadMoreFailed) {
            loadMore();
        }
    }

    /** The sender of one load: its result is handed over on the main thread, once. */
    private class Load implements ResponseSender<DATA> {
        final boolean refresh;
        private boolean sent;

        Load(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void sendData(DATA data) {
            finish(data, null);
        }

        void finish(final DATA data, Exception exception) {
            synchronized (this) {
                if (sent) {
                    return;
                }
                sent = true;
            }
            final Exception e = data == null && exception == null ? new Exception("no data") : exception;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult(Load.this, data, e);
                }
            });
        }
    }

    /** A RecyclerView adapter that shows the given adapter's items followed by the footer views. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class FootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_FOOT = Integer.MIN_VALUE + 1000;
        private final RecyclerView.Adapter inner;
        private final List<View> footViews;

        FootAdapter(RecyclerView.Adapter inner, List<View> footViews) {
            this.inner = inner;
            this.footViews = footViews;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int count = inner.getItemCount();
            return position < count ? inner.getItemViewType(position) : TYPE_FOOT + position - count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= TYPE_FOOT && viewType < TYPE_FOOT + footViews.size()) {
                FrameLayout box = new FrameLayout(parent.getContext());
                box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FootHolder(box);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FootHolder) {
                View foot = footViews.get(position - inner.getItemCount());
                FrameLayout box = (FrameLayout) holder.itemView;
                if (foot.getParent() != box) {
                    if (foot.getParent() != null) {
                        ((ViewGroup) foot.getParent()).removeView(foot);
                    }
                    box.removeAllViews();
                    box.addView(foot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                if (box.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) box.getLayoutParams()).setFullSpan(true);
                }
                return;
            }
            inner.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof FootHolder) {
                onBindViewHolder(holder, position);
            } else {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position >= inner.getItemCount() ? grid.getSpanCount() : old.getSpanSize(position);
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FootHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FootHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FootHolder)) {
                inner.onViewRecycled(holder);
            }
        }
    }

    private static class FootHolder extends RecyclerView.ViewHolder {
        FootHolder(View itemView) {
            super(itemView);
        }
    }
}
