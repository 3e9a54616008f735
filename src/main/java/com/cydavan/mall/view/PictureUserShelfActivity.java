/*
 * Shows a user's picture-book shelf as four-column grids. The bought and stored entries come from
 * the presenter, the reading-history grid comes from a local LitePal query, and a class-books grid
 * appears only for users of type 1. initView builds each list and adapter, each with a footer that
 * opens a fuller listing. loadData then registers for events, creates the presenter and requests
 * the shelf. The presenter answers through onGetBookshelfSuccess, which fills the server-backed
 * lists and then reloads history, and a sticky EventBus message can reload history again later.
 * The lists are the same objects the adapters display, so they are filled in place and then
 * notified.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.PictureBookReadHistoryAdapter;
import com.cydavan.mall.adapter.UserShelfPictureAdapter;
import com.cydavan.mall.adapter.UserShelfPictureBooksAdapter;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.bean.ShelfDetail;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.bean.UserShelf;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.IUserPictureShelfPresenter;
import com.cydavan.mall.presenter.impl.UserPictureShelfPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.IPictureUserShelfView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class PictureUserShelfActivity extends BaseActivity implements IPictureUserShelfView {
    @BindView(R.id.shelf_subscribe_recycler_view)
    RecyclerView mShelfSubscribeRv;
    @BindView(R.id.shelf_collection_recycler_view)
    RecyclerView mShelfCollectionRv;
    @BindView(R.id.shelf_download_recycler_view)
    RecyclerView mShelfDownloadRv;
    @BindView(R.id.books_recycler_view)
    RecyclerView mBooksRv;
    @BindView(R.id.books_view)
    View mBooksV;
    private IUserPictureShelfPresenter mPresenter;
    private List<ShelfDetail> mShelfSubscribeList;
    private UserShelfPictureAdapter mShelfSubscribeAdapter;
    private List<ShelfDetail> mShelfCollectionList;
    private UserShelfPictureAdapter mShelfCollectionAdapter;
    private List<DownloadBook> mReadHistoryList;
    private PictureBookReadHistoryAdapter mReadHistoryAdapter;
    /**
     * Stays null, as does mBooksAdapter, unless initView saw a user of type 1;
     * onGetBookshelfSuccess repeats that check before touching either.
     */
    private List<StudentClassBook> mBooksList;
    private UserShelfPictureBooksAdapter mBooksAdapter;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_shelf);
    }

    @Override
    protected void initView() {
        // All four grids use four columns; seven entries (pageSize in selectBookshelf, limit in
        // selectDownloadRecord) plus the footer cell fill exactly two rows of four.
        mShelfSubscribeRv.setLayoutManager(new GridLayoutManager(this, 4));
        mBooksRv.setLayoutManager(new GridLayoutManager(this, 4));
        mShelfCollectionRv.setLayoutManager(new GridLayoutManager(this, 4));
        mShelfDownloadRv.setLayoutManager(new GridLayoutManager(this, 4));

        // One footer per grid, inflated against its own RecyclerView for layout params but not
        // attached (false), since the adapter adds it; fv2 is inflated even when the class-books
        // section stays hidden.
        View fv1 = LayoutInflater.from(this).inflate(R.layout.view_footer_home_book_more, mShelfSubscribeRv, false);
        View fv2 = LayoutInflater.from(this).inflate(R.layout.view_footer_home_book_more, mBooksRv, false);
        View fv3 = LayoutInflater.from(this).inflate(R.layout.view_footer_home_book_more, mShelfCollectionRv, false);
        View fv4 = LayoutInflater.from(this).inflate(R.layout.view_footer_home_book_more, mShelfDownloadRv, false);

        mShelfSubscribeList = new ArrayList<>();
        // Item width is a quarter of the screen width less 14dp, using integer division: on a
        // 1080px screen at 3x density, (1080 - 42) / 4 = 259px.
        mShelfSubscribeAdapter = new UserShelfPictureAdapter(mShelfSubscribeList, (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(14)) / 4);
        mShelfSubscribeAdapter.setFooterView(fv1);
        mShelfSubscribeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-zero seriesId opens the series page using the nested series object's id;
                // otherwise a non-zero bookId opens the prepare-to-read screen; an entry with both
                // zero does nothing.
                if (mShelfSubscribeList.get(position).getSeriesId() != 0) {
                    startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mShelfSubscribeList.get(position).getSeries().getId()));
                } else if (mShelfSubscribeList.get(position).getBookId() != 0) {
                    startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mShelfSubscribeList.get(position).getBookId(), false, null));
                }
            }
        });
        fv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UserShelfMoreActivity.class, UserShelfMoreActivity.setBundle(3, 1));
            }
        });
        // The footer is laid out as a grid cell after the items instead of spanning a full row.
        mShelfSubscribeAdapter.setFooterViewAsFlow(true);
        mShelfSubscribeRv.setAdapter(mShelfSubscribeAdapter);

        mShelfCollectionList = new ArrayList<>();
        mShelfCollectionAdapter = new UserShelfPictureAdapter(mShelfCollectionList, (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(14)) / 4);
        mShelfCollectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mShelfCollectionList.get(position).getSeriesId() != 0) {
                    startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mShelfCollectionList.get(position).getSeries().getId()));
                } else if (mShelfCollectionList.get(position).getBookId() != 0) {
                    startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(mShelfCollectionList.get(position).getBookId(), false, null));
                }
            }
        });
        mShelfCollectionAdapter.setFooterView(fv3);
        fv3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(UserShelfMoreActivity.class, UserShelfMoreActivity.setBundle(1, 1));
            }
        });
        mShelfCollectionAdapter.setFooterViewAsFlow(true);
        mShelfCollectionRv.setAdapter(mShelfCollectionAdapter);

        mReadHistoryList = new ArrayList<>();
        mReadHistoryAdapter = new PictureBookReadHistoryAdapter(mReadHistoryList,
                (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(14)) / 4);
        mReadHistoryAdapter.setFooterView(fv4);
        fv4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(PictureReadHistoryActivity.class);
            }
        });
        mReadHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // History entries open the reader directly, passing the screen type stored with
                // the downloaded book.
                startActivity(ReadBookActivity.class, ReadBookActivity.setBundle(mReadHistoryList.get(position).getBookId(), mReadHistoryList.get(position).getScreenType(), null, false));
            }
        });
        mReadHistoryAdapter.setFooterViewAsFlow(true);
        mShelfDownloadRv.setAdapter(mReadHistoryAdapter);

        // The class-books section is built only for a logged-in user whose type is 1; missing user
        // info hides it just like any other type.
        if (SPreferencesUtil.getInstance().getUserinfo() != null &&
                SPreferencesUtil.getInstance().getUserinfo().getType() == 1) {
            mBooksV.setVisibility(View.VISIBLE);
            mBooksList = new ArrayList<>();
            mBooksAdapter = new UserShelfPictureBooksAdapter(mBooksList, (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(14)) / 4);
            mBooksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mBooksList.get(position).getId()));
                }
            });
            fv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StudentBooksActivity.goIntent(PictureUserShelfActivity.this, 1);
                }
            });
            mBooksAdapter.addFooterView(fv2);
            mBooksAdapter.setFooterViewAsFlow(true);
            mBooksRv.setAdapter(mBooksAdapter);
        }else{
            mBooksV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitle() {
    }


    @Override
    protected void loadData() {
        // The subscriber is sticky, so registering delivers the most recent posted String at once,
        // and a refresh message sent before this screen opened reloads history right away; the
        // history list must already exist by then.
        EventBus.getDefault().register(this);
        mPresenter = new UserPictureShelfPresenterImpl(this);
        selectBookshelf();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // going away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onGetBookshelfSuccess(UserShelf userShelfBean) {
        // Each list is appended to, not cleared; a null shelf or null section still notifies, so
        // that grid shows only its footer.
        if (userShelfBean != null && userShelfBean.getBuy() != null) {
            mShelfSubscribeList.addAll(userShelfBean.getBuy());
        }
        mShelfSubscribeAdapter.notifyDataSetChanged();
        if (userShelfBean != null && userShelfBean.getStore() != null) {
            mShelfCollectionList.addAll(userShelfBean.getStore());
        }
        mShelfCollectionAdapter.notifyDataSetChanged();
        // Relies on the user type being the same as in initView, because mBooksList and
        // mBooksAdapter are only created there for type 1.
        if (SPreferencesUtil.getInstance().getUserinfo() != null &&
                SPreferencesUtil.getInstance().getUserinfo().getType() == 1) {
            if (userShelfBean != null && userShelfBean.getBooks() != null) {
                mBooksList.addAll(userShelfBean.getBooks());
            }
            mBooksAdapter.notifyDataSetChanged();
        }
        // History is reloaded only after the shelf response arrives, so every section refreshes in
        // the same pass.
        selectDownloadRecord();
    }

    /**
     * Requests the first page (pageNo 0) of seven entries for the stored user id, with type and
     * bookType fixed at 0 and 1.
     */
    private void selectBookshelf() {
        Map<String, String> parames = new HashMap<>();
        parames.put("type", "0");
        parames.put("pageNo", "0");
        parames.put("pageSize", "7");
        parames.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        parames.put("bookType", "1");
        mPresenter.selectBookshelf(parames);
    }

    private void selectDownloadRecord() {
        // Cleared first so repeated refresh events replace the grid's contents instead of
        // appending duplicates.
        mReadHistoryList.clear();
        // Downloaded picture books (isDownload 1, bookType 1), newest downloadTime first, at most
        // seven rows.
        List<DownloadBook> list = LitePal.where("isDownload=? and bookType=?", "1", String.valueOf(1))
                .order("downloadTime desc")
                .limit(7)
                .find(DownloadBook.class);
        if (list != null) {
            mReadHistoryList.addAll(list);
        }
        mReadHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread so the adapter can be notified directly; any string other than the
     * exact refresh message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String msg) {
        if (TextUtils.equals("picture_book_refresh_reading_history", msg)) {
            selectDownloadRecord();
        }
    }
}
