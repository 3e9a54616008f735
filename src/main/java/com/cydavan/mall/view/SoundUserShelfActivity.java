/*
 * Shows the user's sound-book shelf as grid sections: subscribed and collected items fetched
 * through the presenter, downloaded books read from the local LitePal database, and a class-books
 * section for users whose stored type is 1. initView builds every list, adapter and footer.
 * loadData then registers for events, creates the presenter and requests the shelf. The
 * presenter's success callback fills the two remote lists and then reloads the download list. Each
 * list is shared by reference with its adapter, so a refresh clears and refills the same list in
 * place and then notifies the adapter.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.SoundDownloadBookAdapter;
import com.cydavan.mall.adapter.UserShelfSoundAdapter;
import com.cydavan.mall.adapter.UserShelfSoundBooksAdapter;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.bean.ShelfDetail;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.bean.UserShelf;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IUserSoundShelfPresenter;
import com.cydavan.mall.presenter.impl.UserSoundShelfPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.ISoundUserShelfView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class SoundUserShelfActivity extends BaseActivity implements ISoundUserShelfView {

    @BindView(R.id.shelf_subscribe_recycler_view)
    RecyclerView mShelfSubscribeRv;
    @BindView(R.id.shelf_collection_recycler_view)
    RecyclerView mShelfCollectionRv;
    @BindView(R.id.shelf_download_recycler_view)
    RecyclerView mShelfDownloadRv;
    @BindView(R.id.title_text)
    TextView mTitleTv;
    @BindView(R.id.books_view)
    View mBooksV;
    @BindView(R.id.books_recycler_view)
    RecyclerView mBooksRv;

    private IUserSoundShelfPresenter mPresenter;
    /**
     * These lists are created once in initView and handed to their adapters. They are only cleared
     * and refilled, never replaced, so the adapters keep seeing the same list.
     */
    private List<ShelfDetail> mShelfSubscribeList;
    private List<ShelfDetail> mShelfCollectionList;
    private List<DownloadBook> mReadHistoryList;
    /**
     * Stays null, along with mBooksAdapter, unless initView shows the class-books section.
     */
    private List<StudentClassBook> mBooksList;

    private UserShelfSoundAdapter mShelfSubscribeAdapter;
    private UserShelfSoundAdapter mShelfCollectionAdapter;
    private UserShelfSoundBooksAdapter mBooksAdapter;
    private SoundDownloadBookAdapter mReadHistoryAdapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_shelf);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        mTitleTv.setText(R.string.my_cd_shelf);
        // Both play-all buttons are made visible here, and their taps are handled in onClick.
        findViewById(R.id.play_all_series).setVisibility(View.VISIBLE);
        findViewById(R.id.play_all_download).setVisibility(View.VISIBLE);

        // Item width for a four-column grid
        int width = (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(40)) / 4;
        // The cell width is the screen width less 40dp, split four ways. On a 1080px screen where
        // 40dp is 120px, each cell is (1080 - 120) / 4 = 240px. Every grid uses four spans so its
        // cells match that width.
        mShelfSubscribeRv.setLayoutManager(new GridLayoutManager(this, 4));
        mShelfCollectionRv.setLayoutManager(new GridLayoutManager(this, 4));
        mShelfDownloadRv.setLayoutManager(new GridLayoutManager(this, 4));
        mBooksRv.setLayoutManager(new GridLayoutManager(this, 4));

        // Each grid gets its own inflated footer, because a View can have only one parent.
        // Inflating with the RecyclerView as parent but without attaching gives
        // RecyclerView.LayoutParams, which the casts below rely on.
        View shelfSubscribeFooterView = LayoutInflater.from(this).inflate(R.layout.view_footer_home_sound_book_more, mShelfSubscribeRv, false);
        View shelfReadHistoryFooterView = LayoutInflater.from(this).inflate(R.layout.view_footer_home_sound_book_more, mShelfDownloadRv, false);
        View shelfCollectionFooterView = LayoutInflater.from(this).inflate(R.layout.view_footer_home_sound_book_more, mShelfCollectionRv, false);
        View booksFootView = LayoutInflater.from(this).inflate(R.layout.view_footer_home_sound_book_more, mBooksRv, false);

        // Footers are one cell wide and a little shorter. With a 240px cell and 10dp as 30px, the
        // height is 240 - 30 = 210px.
        RecyclerView.LayoutParams subscribeLp = (RecyclerView.LayoutParams) shelfSubscribeFooterView.getLayoutParams();
        subscribeLp.width = width;
        subscribeLp.height = width - DisplayUtil.dp2px(10);

        RecyclerView.LayoutParams booksLp = (RecyclerView.LayoutParams) booksFootView.getLayoutParams();
        booksLp.width = width;
        booksLp.height = width - DisplayUtil.dp2px(10);

        RecyclerView.LayoutParams collectionLp = (RecyclerView.LayoutParams) shelfCollectionFooterView.getLayoutParams();
        collectionLp.width = width;
        collectionLp.height = width - DisplayUtil.dp2px(10);

        RecyclerView.LayoutParams readHistoryLp = (RecyclerView.LayoutParams) shelfReadHistoryFooterView.getLayoutParams();
        readHistoryLp.width = width;
        readHistoryLp.height = width - DisplayUtil.dp2px(10);

        shelfSubscribeFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(UserShelfMoreActivity.class, UserShelfMoreActivity.setBundle(3, 2));
            }
        });

        shelfCollectionFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(UserShelfMoreActivity.class, UserShelfMoreActivity.setBundle(1, 2));
            }
        });

        shelfReadHistoryFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SoundBookReadHistoryActivity.class);
            }
        });

        mShelfSubscribeList = new ArrayList<>();
        mShelfSubscribeAdapter = new UserShelfSoundAdapter(mShelfSubscribeList, width);
        mShelfSubscribeAdapter.addFooterView(shelfSubscribeFooterView);
        // As flow, the footer is laid out as one more grid cell after the items rather than a
        // full-width row, which is why it was given cell-sized params above.
        mShelfSubscribeAdapter.setFooterViewAsFlow(true);
        mShelfSubscribeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A series entry opens the series detail. Otherwise an entry with a book opens the
                // player on that book in series mode, and an entry with neither does nothing. No
                // header is added, so position indexes the data list directly.
                if (mShelfSubscribeList.get(position).getSeries() != null) {
                    startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mShelfSubscribeList.get(position).getSeries().getId()));
                } else if(mShelfSubscribeList.get(position).getTbBook() != null) {
                    startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(mShelfSubscribeList.get(position).getSeriesId(), mShelfSubscribeList.get(position).getBookId(), SoundBookPlayActivity.SELECT_TYPE_SERIES));
                }
            }
        });
        mShelfSubscribeRv.setAdapter(mShelfSubscribeAdapter);

        mShelfCollectionList = new ArrayList<>();
        // Collections reuse the subscription setup: the same adapter type, the same footer sizing
        // and the same click routing.
        mShelfCollectionAdapter = new UserShelfSoundAdapter(mShelfCollectionList, width);
        mShelfCollectionAdapter.addFooterView(shelfCollectionFooterView);
        mShelfCollectionAdapter.setFooterViewAsFlow(true);
        mShelfCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mShelfCollectionList.get(position).getSeries() != null) {
                    startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mShelfCollectionList.get(position).getSeries().getId()));
                } else if(mShelfCollectionList.get(position).getTbBook() != null) {
                    startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(mShelfCollectionList.get(position).getSeriesId(), mShelfCollectionList.get(position).getBookId(), SoundBookPlayActivity.SELECT_TYPE_SERIES));
                }
            }
        });
        mShelfCollectionRv.setAdapter(mShelfCollectionAdapter);

        mReadHistoryList = new ArrayList<>();
        mReadHistoryAdapter = new SoundDownloadBookAdapter(mReadHistoryList, width);
        mReadHistoryAdapter.addFooterView(shelfReadHistoryFooterView);
        mReadHistoryAdapter.setFooterViewAsFlow(true);
        mReadHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A downloaded book opens the player in download mode, with series id 0 and the
                // tapped book's id.
                startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(0, mReadHistoryList.get(position).getBookId(), SoundBookPlayActivity.SELECT_TYPE_DOWNLOAD));
            }
        });
        mShelfDownloadRv.setAdapter(mReadHistoryAdapter);

        // The class-books section is built only when stored user info exists and its type is 1.
        // Otherwise the section is hidden, and its list and adapter stay null.
        if (SPreferencesUtil.getInstance().getUserinfo() != null && SPreferencesUtil.getInstance().getUserinfo().getType() == 1) {
            mBooksV.setVisibility(View.VISIBLE);
            mBooksList = new ArrayList<>();
            mBooksAdapter = new UserShelfSoundBooksAdapter(mBooksList, width);
            mBooksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mBooksList.get(position).getId()));
                }
            });
            booksFootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing 2 makes StudentBooksActivity open on its sound page.
                    StudentBooksActivity.goIntent(SoundUserShelfActivity.this, 2);
                }
            });
            mBooksAdapter.addFooterView(booksFootView);
            mBooksAdapter.setFooterViewAsFlow(true);
            mBooksRv.setAdapter(mBooksAdapter);
        } else {
            mBooksV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // The subscriber is sticky, so a previously posted refresh string is delivered as soon as
        // this registers. That handler needs the download list and adapter from initView to exist
        // already.
        EventBus.getDefault().register(this);
        // The presenter gets this view so that it can report back through onGetBookshelfSuccess.
        mPresenter = new UserSoundShelfPresenterImpl(this);
        selectBookshelf();
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the bus from holding a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.play_all_series, R.id.play_all_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.play_all_series:
                // Play-all for subscriptions passes 0 for both ids in subscribe mode.
                startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(0, 0, SoundBookPlayActivity.SELECT_TYPE_SUBSCRIBE));
                break;
            case R.id.play_all_download:
                // With no downloads there is no book to start from, and get(0) would throw, so the
                // tap is ignored. Otherwise playback starts from the first entry, which is the
                // newest download because selectDownloadRecord sorts by downloadTime descending.
                if (mReadHistoryList.size() == 0) {
                    return;
                }
                startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(0, mReadHistoryList.get(0).getBookId(), SoundBookPlayActivity.SELECT_TYPE_DOWNLOAD));
                break;
        }
    }

    @Override
    public void onGetBookshelfSuccess(UserShelf data) {
        // Both lists are cleared first, so null data or a null buy or store list leaves that
        // section empty rather than stale.
        mShelfSubscribeList.clear();
        mShelfCollectionList.clear();
        if (data != null && data.getBuy() != null)
            mShelfSubscribeList.addAll(data.getBuy());
        mShelfSubscribeAdapter.notifyDataSetChanged();
        if (data != null && data.getStore() != null)
            mShelfCollectionList.addAll(data.getStore());
        mShelfCollectionAdapter.notifyDataSetChanged();

        // The download section is reloaded only here and in event, so it refreshes after each
        // successful shelf response.
        selectDownloadRecord();
    }

    private void selectBookshelf() {
        // Asks for page 0 with at most 7 entries of book type 2 for the stored user id. The local
        // download query below uses the same cap of 7 and the same book type.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("pageNo", "0");
        map.put("pageSize", "7");
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        map.put("bookType", String.valueOf(2));
        mPresenter.selectBookshelf(map);
    }

    private void selectDownloadRecord() {
        mReadHistoryList.clear();
        // Reads downloaded rows (isDownload 1) of book type 2, newest downloadTime first, limited
        // to 7. A null result just leaves the list empty.
        List<DownloadBook> mBooks = LitePal.where("isDownload=? and bookType=?", "1", String.valueOf(2)).order("downloadTime desc").limit(7).find(DownloadBook.class);
        if (mBooks != null)
            mReadHistoryList.addAll(mBooks);
        mReadHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because it touches an adapter, and it ignores any other string.
     * Being sticky, it also receives the last posted sticky String right when loadData registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String msg) {
        if (TextUtils.equals("sound_book_refresh_reading_history", msg)) {
            selectDownloadRecord();
        }
    }

}
