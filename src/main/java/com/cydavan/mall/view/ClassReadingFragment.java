/*
 * Shows pages of a class's recent reading in one of two sort orders picked on a spinner, and a tap
 * opens a picture or sound series detail. page, pageSize and orderType are shared state read by
 * selectClassReading. Pull-to-refresh, first visibility and a sort change each reset page to 0 and
 * empty the list before requesting, while load-more increments page. Each response is appended to
 * the list, and a page shorter than pageSize ends load-more.
 */
package com.cydavan.mall.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.ClassRecentlyReadingAdapter;
import com.cydavan.mall.bean.ReadingSituation;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IClassReadingPresenter;
import com.cydavan.mall.presenter.impl.ClassReadingPresenterImpl;
import com.cydavan.mall.view.iview.IClassReadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassReadingFragment extends BaseViewPagerFragment implements IClassReadingView {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.recycler_view)
    RecyclerView mRecentlyReadRv;
    private List<ReadingSituation> mRecentlyReadingList;
    private ClassRecentlyReadingAdapter mRecentlyReadingAdapter;
    private IClassReadingPresenter mPresenter;
    /**
     * Zero-based page, sent as pageNo; set back to 0 whenever the list is cleared.
     */
    private int page = 0;
    /**
     * Also the threshold in onGetClassReadingSituationSuccess: a page with fewer rows than this
     * ends paging.
     */
    private int pageSize = 20;
    /**
     * 0 for the first spinner entry and 1 for the second; it is sent only when non-zero.
     */
    private int orderType;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_class_reading, container, false);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts again at page 0 and empties the list first, because responses are
                // appended.
                page = 0;
                mRecentlyReadingList.clear();
                mRecentlyReadingAdapter.notifyDataSetChanged();
                selectClassReading();
            }
        });
        mRecentlyReadRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecentlyReadingList = new ArrayList<>();
        mRecentlyReadingAdapter = new ClassRecentlyReadingAdapter(mRecentlyReadingList);
        mRecentlyReadingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before the request; its rows are appended after the
                // current ones.
                page++;
                selectClassReading();
            }
        });
        mRecentlyReadingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转到绘本/有声绘本详情
                if (mRecentlyReadingList.get(position).getSeriesType() == 1) {
                    // seriesType 1 opens the picture detail; any other value opens the sound
                    // detail.
                    startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mRecentlyReadingList.get(position).getSeriesId()));
                } else {
                    startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mRecentlyReadingList.get(position).getSeriesId()));
                }
            }
        });
        mRecentlyReadRv.setAdapter(mRecentlyReadingAdapter);

        String[] arr = new String[]{"最近", "人名"};
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, arr);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the chosen label to orderType, 1 for the second entry and 0 otherwise, and
                // compares it with the old value, so picking the same entry again sends nothing.
                int previousOrderType = orderType;
                if (TextUtils.equals("人名", arr[position])) {
                    orderType = 1;
                } else {
                    orderType = 0;
                }
                if (orderType == previousOrderType) {
                    // The initial selection keeps the current sort; the first-visible hook loads page 0.
                    return;
                }
                // A real change gives the adapter the new sort and restarts from page 0 on an
                // empty list.
                mRecentlyReadingAdapter.setSortType(orderType);
                page = 0;
                mRecentlyReadingList.clear();
                mRecentlyReadingAdapter.notifyDataSetChanged();
                selectClassReading();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter = new ClassReadingPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Starts from page 0 on an empty list; while orderType is still 0 the request carries no
        // orderType parameter.
        page = 0;
        mRecentlyReadingList.clear();
        mRecentlyReadingAdapter.notifyDataSetChanged();
        selectClassReading();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetClassReadingSituationSuccess(List<ReadingSituation> result) {
        // A null result counts as zero rows and so also ends paging; with pageSize 20, a page of
        // 20 rows keeps load-more open and a page of 7 ends it.
        int size = 0;
        if (result != null) {
            size = result.size();
            mRecentlyReadingList.addAll(result);
        }
        if (size < pageSize) {
            mRecentlyReadingAdapter.loadMoreEnd(false);
        } else {
            mRecentlyReadingAdapter.loadMoreComplete();
        }
        mRecentlyReadingAdapter.notifyDataSetChanged();
    }

    private void selectClassReading() {
        Map<String, String> params = new HashMap<>();
        // With orderType 0 the request sends only the paging and user parameters.
        if (orderType != 0) {
            params.put("orderType", String.valueOf(orderType));
        }
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectClassReading(params);
    }
}
