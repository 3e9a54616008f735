/*
 * Shows locally stored picture books in a three-column grid, most recently downloaded first. The
 * rows come from LitePal with `isDownload=1` and `bookType=1`. Tapping an item opens the reader,
 * except in edit mode. The manage button toggles edit mode, and the adapter's delete callback then
 * removes an entry from the list and clears its `isDownload` flag in the database. Each delete
 * also posts an EventBus string so other screens can refresh their reading history.
 */
package com.cydavan.mall.view;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.PictureBookReadHistoryAdapter;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class PictureReadHistoryActivity extends BaseActivity {

    @BindView(R.id.book_history_recycler_view)
    RecyclerView mBookHistoryRv;
    @BindView(R.id.manage)
    TextView mManageTv;

    private List<DownloadBook> mReadHistoryList;
    private PictureBookReadHistoryAdapter mReadHistoryAdapter;

    /**
     * While true, item taps are ignored. It is toggled by the manage button and reset after the
     * last entry is deleted.
     */
    private boolean isEditMode = false;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture_book_read_history);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mBookHistoryRv.setLayoutManager(new GridLayoutManager(this, 3));
        mReadHistoryList = new ArrayList<>();
        int screenWidth = DisplayUtil.getDisplayMetrics(this).widthPixels;
        // Item width is (screen width − 14dp) / 3. For example, a 1080 px screen where `dp2px(14)`
        // gives 42 comes to (1080 − 42) / 3 = 346 px.
        mReadHistoryAdapter = new PictureBookReadHistoryAdapter(mReadHistoryList, (screenWidth - DisplayUtil.dp2px(14)) / 3);
        mBookHistoryRv.setAdapter(mReadHistoryAdapter);
        mReadHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEditMode) {
                    return;
                }
                // Passes the entry's book id and screen type; the last two arguments are `null`
                // and `false`.
                startActivity(ReadBookActivity.class, ReadBookActivity.setBundle(mReadHistoryList.get(position).getBookId(), mReadHistoryList.get(position).getScreenType(),null,false));
            }
        });

        mReadHistoryAdapter.setOnDeleteClickListener(new PictureBookReadHistoryAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                deleteReadHistory(mReadHistoryList.get(position));
            }
        });
    }

    @Override
    protected void loadData() {
        // Clearing first means reloading replaces the list instead of appending duplicates.
        mReadHistoryList.clear();
        // Matches rows by string values "1" and "1", newest `downloadTime` first. An empty or null
        // result leaves the grid empty.
        List<DownloadBook> downloadBooks = LitePal.where("isDownload=? and bookType=?", "1", String.valueOf(1)).order("downloadTime desc").find(DownloadBook.class);
        if (downloadBooks != null && downloadBooks.size() > 0) {
            mReadHistoryList.addAll(downloadBooks);
        }
        mReadHistoryAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back, R.id.manage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.manage:
                // Edit mode cannot be entered while there is nothing to manage.
                if (mReadHistoryList.size() == 0) {
                    return;
                }
                isEditMode = !isEditMode;
                mReadHistoryAdapter.setEditMode(isEditMode);
                if (isEditMode) {
                    mManageTv.setText(R.string.complete);
                } else {
                    mManageTv.setText(R.string.manage);
                }
                break;
        }
    }

    private void deleteReadHistory(DownloadBook downloadBook) {
        // `remove(Object)` drops the first list element equal to this entry, then the grid is
        // redrawn.
        mReadHistoryList.remove(downloadBook);
        mReadHistoryAdapter.notifyDataSetChanged();
        ContentValues values = new ContentValues();
        values.put("isDownload", 0);
        // The row is not deleted. Setting `isDownload` to 0 on every row with this book id keeps
        // it out of the `loadData` query.
        LitePal.updateAll(DownloadBook.class, values, "bookId=?", String.valueOf(downloadBook.getBookId()));
        // Leaves edit mode after the last entry is removed, so the manage label matches the state.
        if (mReadHistoryList.size() == 0) {
            isEditMode = false;
            mManageTv.setText(R.string.manage);
        }
        // Subscribers are notified with this plain string event.
        EventBus.getDefault().post("picture_book_refresh_reading_history");
    }

}
