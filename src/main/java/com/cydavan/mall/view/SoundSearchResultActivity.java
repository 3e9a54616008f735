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
import com.cydavan.mall.adapter.SoundSeriesAdapter;
import com.cydavan.mall.bean.BookClassify;
import com.cydavan.mall.bean.SearchHistory;
import com.cydavan.mall.bean.Series;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.ISoundBookSearchResultPresenter;
import com.cydavan.mall.presenter.impl.SoundBookSearchResultPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.ISoundBookSearchResultView;
import com.cydavan.mall.widget.flowlayout.FlowLayout;
import com.cydavan.mall.widget.flowlayout.TagAdapter;
import com.cydavan.mall.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Search results screen for sound-book (听书) series, the sound side of
 * PictureSearchResultActivity. The age and classify tag rows sit in a header above a 3-column
 * grid, and any change to a filter or the keyword restarts paging from page 0.
 */
public class SoundSearchResultActivity extends BaseActivity implements ISoundBookSearchResultView {

    private static final String EXTRA_CLASSIFY_ID = "extra_classify_id";
    private static final String EXTRA_KEYWORD = "extra_keyword";
    private static final String EXTRA_AGE_INDEX = "extra_age_index";

    @BindView(R.id.sound_book_search_result_recycler_view)
    RecyclerView mSoundBookSearchResultRv;
    @BindView(R.id.search_keyword)
    EditText mKeywordEt;

    private TagFlowLayout mAgeTypeTfl;
    private List<String> mAgeTypeList;
    private TagAdapter mAgeTypeAdapter;
    private String ages;
    private Set<Integer> ageSet;
    private TagFlowLayout mClassifyTypeTfl;
    private TagAdapter mBookClassifyAdapter;
    private String classifyIds;
    private List<BookClassify> mBookClassifyList;
    private List<Series> mSeriesList;
    private SoundSeriesAdapter mSeriesAdapter;
    private View mEmptyView;
    private int classifyId;
    private String keyword;
    private ISoundBookSearchResultPresenter mPresenter;
    private int pageNo = 0;
    private final int pageSize = 12;

    /**
     * Reads the launch filters. With no extras, ageIndex stays -1, which leaves ageSet empty and
     * ages null, so no age filter is sent. A classifyId of 0 means no classify filter, and
     * classifyIds becomes "".
     */
    @Override
    protected boolean getIntentData() {
        Bundle arguments = getIntent().getExtras();
        int ageIndex = -1;
        if (arguments != null) {
            classifyId = arguments.getInt(EXTRA_CLASSIFY_ID);
            keyword = arguments.getString(EXTRA_KEYWORD);
            ageIndex = arguments.getInt(EXTRA_AGE_INDEX);
        }
        ageSet = new HashSet<>();
        if (ageIndex != -1) {
            ageSet.add(ageIndex);
        }
        ages = getAges(ageIndex);
        // For example, classifyId 7 gives "7", the same comma-separated form that getClassifyIds
        // builds.
        classifyIds = classifyId == 0 ? "" : String.valueOf(classifyId);
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sound_search_result);
    }

    @OnClick({R.id.back, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                insertSearchKeyword(mKeywordEt.getText().toString());
                break;
        }
    }

    @Override
    protected void initView() {
        mKeywordEt.setText(keyword);
        // The span count of 3 must match the divisor used for the item width below.
        mSoundBookSearchResultRv.setLayoutManager(new GridLayoutManager(this, 3));

        mSeriesList = new ArrayList<>();
        // Item width is the screen width minus 14dp, split over three columns. For example, 1080px
        // at 3x density gives (1080 - 42) / 3 = 346px.
        mSeriesAdapter = new SoundSeriesAdapter(mSeriesList, (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(14)) / 3);

        final View view = LayoutInflater.from(this).inflate(R.layout.view_header_picture_book_search_result, mSoundBookSearchResultRv, false);
        mAgeTypeTfl = view.findViewById(R.id.age_type);
        mClassifyTypeTfl = view.findViewById(R.id.book_classify);
        // The order of these labels is the index contract with getAges. Reordering one without the
        // other sends the wrong ages.
        mAgeTypeList = new ArrayList<>();
        mAgeTypeList.add("2-3岁");
        mAgeTypeList.add("3-4岁");
        mAgeTypeList.add("4-5岁");
        mAgeTypeList.add("5-6岁");
        mAgeTypeList.add("6-8岁");
        mAgeTypeList.add("8-10岁");
        mAgeTypeList.add("10-12岁");
        mAgeTypeList.add("12岁以上");
        mAgeTypeAdapter = new TagAdapter<String>(mAgeTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) LayoutInflater.from(SoundSearchResultActivity.this)
                        .inflate(R.layout.item_view_search_result_type, mClassifyTypeTfl, false);
                tv.setText(bean);
                return tv;
            }
        };
        mAgeTypeTfl.setAdapter(mAgeTypeAdapter);
        mAgeTypeTfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first selected position is used, so the age filter always holds a
                // single range.
                int i = selectPosSet.iterator().next();
                ages = getAges(i);
                // Paging is reset and the shown items are cleared before the request, so the new
                // first page doesn't append to old results.
                pageNo = 0;
                mSeriesList.clear();
                mSeriesAdapter.notifyDataSetChanged();
                selectSoundSeries();
            }
        });
        mAgeTypeAdapter.setSelectedList(ageSet);

        mBookClassifyList = new ArrayList<>();
        mBookClassifyAdapter = new TagAdapter<BookClassify>(mBookClassifyList) {
            @Override
            public View getView(FlowLayout parent, int position, BookClassify bean) {
                TextView tv = (TextView) LayoutInflater.from(SoundSearchResultActivity.this)
                        .inflate(R.layout.item_view_search_result_type, mClassifyTypeTfl, false);
                tv.setText(bean.getName());
                return tv;
            }
        };
        mClassifyTypeTfl.setAdapter(mBookClassifyAdapter);
        mClassifyTypeTfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // This is null when every classify tag is deselected, and selectPictureSeries then
                // leaves out typeIds.
                classifyIds = getClassifyIds(selectPosSet);
                pageNo = 0;
                mSeriesList.clear();
                mSeriesAdapter.notifyDataSetChanged();
                selectSoundSeries();
            }
        });

        // The tag rows live in the adapter header. The empty-result view is therefore added as a
        // further header rather than replacing this one.
        mSeriesAdapter.setHeaderView(view);
        mSoundBookSearchResultRv.setAdapter(mSeriesAdapter);
        mSeriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mSeriesList.get(position).getId()));
            }
        });
        mSeriesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is zero-based and is advanced before the request.
                // onGetPictureSeriesSuccess appends the new page to mSeriesList.
                pageNo++;
                selectSoundSeries();
            }
        }, mSoundBookSearchResultRv);
    }

    @Override
    protected void loadData() {
        // The presenter is created after initView. selectPictureSeries returns early while it is
        // null, so tag callbacks that fire before this point do nothing.
        mPresenter = new SoundBookSearchResultPresenterImpl(this);
        // The series search is chained from onGetBookTypeSuccess, so the first page waits until
        // the classify list arrives.
        selectSoundBookClassify();
    }

    @Override
    public void onGetBookTypeSuccess(List<BookClassify> bookClassifies) {
        if (bookClassifies != null) {
            mBookClassifyList.addAll(bookClassifies);
        }

        // Maps the launch classifyId to tag positions. An id that isn't in the list selects no
        // tag, but classifyIds still carries it from the launch extras.
        Set<Integer> cIdSet = new HashSet<>();
        if (classifyId != 0 && mBookClassifyList.size() > 0) {
            for (int j = 0; j < mBookClassifyList.size(); j++) {
                if (mBookClassifyList.get(j).getId() == classifyId) {
                    cIdSet.add(j);
                }
            }
        }
        mBookClassifyAdapter.setSelectedList(cIdSet);
        mBookClassifyAdapter.notifyDataChanged();
        selectSoundSeries();
    }

    @Override
    public void onGetPictureSeriesSuccess(List<Series> result) {
        int size = 0;
        if (result != null) {
            size = result.size();
            mSeriesList.addAll(result);
        }

        // A page shorter than pageSize (12) is treated as the last one. A final page of exactly 12
        // keeps load-more active, and the next request then returns fewer items.
        if (size < pageSize) {
            mSeriesAdapter.loadMoreEnd(false);
        } else {
            mSeriesAdapter.loadMoreComplete();
        }
        mSeriesAdapter.notifyDataSetChanged();

        // Any earlier empty view is removed first so repeated searches don't stack it. It is added
        // again only while the list is still empty.
        mSeriesAdapter.removeHeaderView(mEmptyView);
        if (mSeriesList.size() == 0) {
            // The empty view is inflated once and reused for later empty results.
            if (mEmptyView == null) {
                mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mSoundBookSearchResultRv, false);
                TextView textView = mEmptyView.findViewById(R.id.title_text);
                textView.setText("请换个条件试试~");
            }
            mSeriesAdapter.addHeaderView(mEmptyView);
        }
    }

    private void selectSoundBookClassify() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        mPresenter.selectPictureBookClassify(map);
    }

    /**
     * Builds the series query. The optional keys key, typeIds and ages are left out entirely when
     * empty. bookType is fixed at "2" (sound books), matching type in selectSoundBookClassify.
     */
    private void selectSoundSeries() {
        if (mPresenter == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        map.put("bookType", "2");
        if(!TextUtils.isEmpty(keyword)){
            map.put("key", keyword);
        }
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(classifyIds))
            map.put("typeIds", classifyIds);
        if (!TextUtils.isEmpty(ages)) {
            map.put("ages", ages);
        }
        mPresenter.searchPictureSeries(map);
    }

    /**
     * Saves a non-blank entry to search history, then reruns the search from page 0. A blank entry
     * still searches, just without the key parameter.
     */
    private void insertSearchKeyword(String keyword) {
        if (!TextUtils.isEmpty(mKeywordEt.getText())) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setKeyword(keyword);
            searchHistory.setTime(System.currentTimeMillis());
            searchHistory.save();
        }

        this.keyword = keyword;
        pageNo = 0;
        mSeriesList.clear();
        mSeriesAdapter.notifyDataSetChanged();
        selectSoundSeries();
    }

    /**
     * Turns selected tag positions into comma-joined classify ids. For example, positions {0, 2}
     * over ids 5, 9, 11 give "5,11". The order follows HashSet iteration, and an empty set returns
     * null.
     */
    private String getClassifyIds(Set<Integer> selectPosSet) {
        Iterator<Integer> iterator = selectPosSet.iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            int i = iterator.next();
            sb.append(mBookClassifyList.get(i).getId() + ",");
        }
        if (sb.length() > 0)
            return sb.substring(0, sb.length() - 1);
        return null;
    }

    /**
     * Use this overload to launch without an age filter. -1 is the "no age" value that
     * getIntentData checks for.
     */
    public static Bundle setBundle(int classifyId, String keyword) {
        return setBundle(classifyId, keyword, -1);
    }

    public static Bundle setBundle(int classifyId, String keyword, int ageIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_CLASSIFY_ID, classifyId);
        bundle.putString(EXTRA_KEYWORD, keyword);
        bundle.putInt(EXTRA_AGE_INDEX, ageIndex);
        return bundle;
    }

    /**
     * Maps an age tag index to the ages sent to the server, listing each year covered by the
     * label. Index 7 sends only "13". Any other index, including -1, returns null, so no ages
     * filter is sent.
     */
    private String getAges(int index) {
        String ages = null;
        switch (index) {
            case 0://2-3岁
                ages = "2,3";
                break;
            case 1:
                ages = "3,4";
                break;
            case 2:
                ages = "4,5";
                break;
            case 3:
                ages = "5,6";
                break;
            case 4:
                ages = "6,7,8";
                break;
            case 5:
                ages = "8,9,10";
                break;
            case 6:
                ages = "10,11,12";
                break;
            case 7:
                ages = "13";
                break;
        }
        return ages;
    }
}
