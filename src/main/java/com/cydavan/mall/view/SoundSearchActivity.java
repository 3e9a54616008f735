/*
 * Search entry screen for audio, offering a keyword box, stored search history shown as tags, four
 * age shortcuts and a grid of classifications requested through the presenter. Each of these opens
 * the search result activity. The history tags and age buttons live in one header view placed
 * above the classification grid. loadData reads history from the LitePal database and starts the
 * classification request, relying on the lists and adapters that initView creates. Typed searches
 * are saved to the database and added to the in-memory list before the result page opens.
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
import com.cydavan.mall.presenter.ISoundSearchPresenter;
import com.cydavan.mall.presenter.impl.SoundSearchPresenterImpl;
import com.cydavan.mall.view.iview.ISoundSearchView;
import com.cydavan.mall.widget.flowlayout.FlowLayout;
import com.cydavan.mall.widget.flowlayout.TagAdapter;
import com.cydavan.mall.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class SoundSearchActivity extends BaseActivity implements ISoundSearchView, View.OnClickListener {

    @BindView(R.id.search_keyword)
    EditText mSearchKeywordEt;

    @BindView(R.id.interest_recycler_view)
    RecyclerView mInterestRv;
    private PictureSearcherClassifyAdapter mClassifyAdapter;

    /**
     * 搜索历史
     */
    private TagFlowLayout mSearchHistoryTfl;
    /**
     * Renders mSearchHistoryList, so the list must be changed and notifyDataChanged called for the
     * tags to update.
     */
    private TagAdapter mSearchHistoryAdapter;
    private List<SearchHistory> mSearchHistoryList;

    private LayoutInflater mInflater;

    private ISoundSearchPresenter mPresenter;

    private List<BookClassify> mBookClassifyList;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_sound);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mInflater = LayoutInflater.from(this);

        // Three classification cells per row.
        mInterestRv.setLayoutManager(new GridLayoutManager(this, 3));
        View headerView = mInflater.inflate(R.layout.view_header_search_sound, mInterestRv, false);
        // The age buttons sit inside the header rather than in the activity layout that the click
        // annotation covers, so they are wired to this activity's onClick by hand.
        headerView.findViewById(R.id.age_1).setOnClickListener(this);
        headerView.findViewById(R.id.age_2).setOnClickListener(this);
        headerView.findViewById(R.id.age_3).setOnClickListener(this);
        headerView.findViewById(R.id.age_4).setOnClickListener(this);

        mSearchHistoryTfl = headerView.findViewById(R.id.search_history_flow_layout);
        mSearchHistoryList = new ArrayList<>();
        mSearchHistoryAdapter = new TagAdapter<SearchHistory>(mSearchHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistory history) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_view_search_history,
                        mSearchHistoryTfl, false);
                tv.setText(history.getKeyword());
                return tv;
            }
        };
        mSearchHistoryTfl.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A history tag searches its stored keyword with classify id 0 and age -1, the
                // same arguments as a typed search.
                jumpPage(0, mSearchHistoryList.get(position).getKeyword(),
                        -1);
                return true;
            }
        });

        mBookClassifyList = new ArrayList<>();
        mClassifyAdapter = new PictureSearcherClassifyAdapter(mBookClassifyList);
        // Attaching the header to the grid adapter puts the history and age shortcuts above the
        // classification cells, within one scrolling list.
        mClassifyAdapter.setHeaderView(headerView);
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A classification is searched by its name passed as the keyword; the classify id
                // passed stays 0.
                jumpPage(0, mBookClassifyList.get(position).getName(),
                        -1);
            }
        });
        mInterestRv.setAdapter(mClassifyAdapter);
    }

    @Override
    protected void loadData() {
        List<SearchHistory> historyList = LitePal.findAll(SearchHistory.class);
        mSearchHistoryList.addAll(historyList);
        mSearchHistoryAdapter.notifyDataChanged();

        // The presenter is created before the request below, which calls it.
        mPresenter = new SoundSearchPresenterImpl(this);

        selectSoundBookClassify();
    }

    @Override
    @OnClick({R.id.back, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.search:
                // An empty keyword does nothing at all: nothing is saved and no page opens.
                if (TextUtils.isEmpty(mSearchKeywordEt.getText())) {
                    return;
                }
                insertSearchKeyword(mSearchKeywordEt.getText().toString());
                break;

            case R.id.age_1:
                // The four age buttons map in order to age values 0 to 3, with no keyword; every
                // other search passes -1 for age.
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
        }
    }

    @Override
    public void onGetBookTypeSuccess(List<BookClassify> data) {
        // The list is replaced rather than appended to, and a null result leaves it empty.
        mBookClassifyList.clear();
        if (data != null) {
            mBookClassifyList.addAll(data);
        }
        mClassifyAdapter.notifyDataSetChanged();
    }

    private void insertSearchKeyword(String keyword) {
        SearchHistory history = new SearchHistory();
        history.setKeyword(keyword);
        history.setTime(System.currentTimeMillis());
        // Each search saves a new record, so searching the same keyword again stores it and shows
        // it again.
        history.save();

        // Also added in memory, so the new tag shows without reading the database again.
        mSearchHistoryList.add(history);
        mSearchHistoryAdapter.notifyDataChanged();

        jumpPage(0, keyword, -1);
    }

    /**
     * Every search path ends here. classifyId is 0 on every call in this class, and only keyword
     * and age vary.
     */
    private void jumpPage(int classifyId, String keyword, int age) {
        startActivity(SoundSearchResultActivity.class, SoundSearchResultActivity.setBundle(classifyId, keyword, age));
    }

    private void selectSoundBookClassify() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "5");
        mPresenter.selectSoundBookClassify(params);
    }
}
