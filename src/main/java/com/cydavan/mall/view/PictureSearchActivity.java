/*
 * Search screen for picture series. It lists saved search keywords as tags and shows eight age
 * buttons in a header above a three-column grid of categories. Typing a keyword, tapping a saved
 * tag, tapping a category or tapping an age button each open the result screen through jumpPage. A
 * text search sends the keyword with ageIndex -1, and an age button sends a null keyword with an
 * index from 0 to 7. The keyword history is read from and written to the LitePal store, and the
 * categories come from the presenter in onGetBookTypeSuccess.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.PictureSearcherClassifyAdapter;
import com.cydavan.mall.bean.BookClassify;
import com.cydavan.mall.bean.SearchHistory;
import com.cydavan.mall.presenter.IPictureSearchPresenter;
import com.cydavan.mall.presenter.impl.PictureSearchPresenterImpl;
import com.cydavan.mall.view.iview.IPictureSearchView;
import com.cydavan.mall.widget.flowlayout.FlowLayout;
import com.cydavan.mall.widget.flowlayout.TagAdapter;
import com.cydavan.mall.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class PictureSearchActivity extends BaseActivity implements IPictureSearchView, View.OnClickListener {
    @BindView(R.id.search_keyword)
    EditText mSearchKeywordEt;
    @BindView(R.id.interest_recycler_view)
    RecyclerView mInterestRv;
    private LayoutInflater mInflater;
    private TagFlowLayout mSearchHistoryTfl;
    /**
     * Backing list of the tag adapter. It is filled from the database in loadData and grows by one
     * each time a search is made.
     */
    private List<SearchHistory> mSearchHistoryList;
    private TagAdapter mSearchHistoryAdapter;
    private List<BookClassify> mBookClassifyList;
    private PictureSearcherClassifyAdapter mClassifyAdapter;
    private IPictureSearchPresenter mPresenter;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_sound);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * The header view is inflated against mInterestRv and set on the classify adapter, so the age
     * buttons and history tags scroll together with the category grid.
     */
    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);
        mInterestRv.setLayoutManager(new GridLayoutManager(this, 3));
        View headerView = mInflater.inflate(R.layout.view_header_search_picture, mInterestRv, false);
        // The activity is the click listener for the eight age views, and onClick turns each one
        // into an age index.
        headerView.findViewById(R.id.age_1).setOnClickListener(this);
        headerView.findViewById(R.id.age_2).setOnClickListener(this);
        headerView.findViewById(R.id.age_3).setOnClickListener(this);
        headerView.findViewById(R.id.age_4).setOnClickListener(this);
        headerView.findViewById(R.id.age_6).setOnClickListener(this);
        headerView.findViewById(R.id.age_5).setOnClickListener(this);
        headerView.findViewById(R.id.age_7).setOnClickListener(this);
        headerView.findViewById(R.id.age_8).setOnClickListener(this);
        mSearchHistoryTfl = (TagFlowLayout) headerView.findViewById(R.id.search_history_flow_layout);
        mSearchHistoryList = new ArrayList<>();
        mSearchHistoryAdapter = new TagAdapter<SearchHistory>(mSearchHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistory searchHistory) {
                TextView mFlowTv = (TextView) mInflater.inflate(R.layout.item_view_search_history,
                        mSearchHistoryTfl, false);
                mFlowTv.setText(searchHistory.getKeyword());
                return mFlowTv;
            }
        };
        mSearchHistoryTfl.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                jumpPage(0, mSearchHistoryList.get(position).getKeyword(), -1);
                return true;
            }
        });

        mBookClassifyList = new ArrayList<>();
        mClassifyAdapter = new PictureSearcherClassifyAdapter(mBookClassifyList);
        mClassifyAdapter.setHeaderView(headerView);
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpPage(0, mBookClassifyList.get(position).getName(), -1);

            }
        });
        mInterestRv.setAdapter(mClassifyAdapter);
    }

    /**
     * Loads every saved SearchHistory row, in the order LitePal returns them, and then creates the
     * presenter before the category request, which needs it.
     */
    @Override
    protected void loadData() {
        mSearchHistoryList.addAll(LitePal.findAll(SearchHistory.class));
        mSearchHistoryAdapter.notifyDataChanged();

        mPresenter = new PictureSearchPresenterImpl(this);
        selectPictureBookClassify();
    }

    @Override
    @OnClick({R.id.back, R.id.search})
    public void onClick(View v) {
        // Handles back and search, which are bound through the binding class, and the eight age
        // views, which are registered in initView. Other ids are ignored.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // An empty keyword does nothing, so nothing is saved and no new screen opens.
                if (TextUtils.isEmpty(mSearchKeywordEt.getText())) {
                    return;
                }
                insertSearchKeyword(mSearchKeywordEt.getText().toString());
                break;
            case R.id.age_1:
                jumpPage(0, null, 0);
                break;
            case R.id.age_2:
                jumpPage(0, null, 1);
                break;
            case R.id.age_3:
                jumpPage(0, null, 2);
                break;
            case R.id.age_4:
                jumpPage(0, null, 3);
                break;
            case R.id.age_5:
                // The age index follows the view id, not the order of registration: age_5 gives 4
                // and age_6 gives 5.
                jumpPage(0, null, 4);
                break;
            case R.id.age_6:
                jumpPage(0, null, 5);
                break;
            case R.id.age_7:
                jumpPage(0, null, 6);
                break;
            case R.id.age_8:
                jumpPage(0, null, 7);
                break;
        }
    }

    @Override
    public void onGetBookTypeSuccess(List<BookClassify> bookClassifyList) {
        // The list is cleared before adding, so each response replaces the grid, and a null
        // response leaves it empty.
        mBookClassifyList.clear();
        if (bookClassifyList != null) {
            mBookClassifyList.addAll(bookClassifyList);
        }
        mClassifyAdapter.notifyDataSetChanged();
    }

    /**
     * Saves a new row for every search, without checking for an existing keyword, so the same
     * keyword entered twice appears as two tags. The keyword is added to the tags shown before the
     * result screen opens.
     */
    private void insertSearchKeyword(String keyword) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setKeyword(keyword);
        searchHistory.setTime(System.currentTimeMillis());
        searchHistory.save();
        mSearchHistoryList.add(searchHistory);
        mSearchHistoryAdapter.notifyDataChanged();
        jumpPage(0, keyword, -1);
    }

    /**
     * Every call shown passes id 0. Keyword searches pass -1 as ageIndex, and age searches pass a
     * null keyword.
     */
    private void jumpPage(int id, String keyword, int ageIndex) {
        startActivity(PictureSearchResultActivity.class, PictureSearchResultActivity.setBundle(id, keyword, ageIndex));
    }

    /**
     * Asks only for categories of type "4".
     */
    private void selectPictureBookClassify() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "4");
        mPresenter.selectPictureBookClassify(map);
    }
}
