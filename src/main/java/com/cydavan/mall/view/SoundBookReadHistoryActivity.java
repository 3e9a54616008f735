/*
 * Shows a three-column grid of sound books stored locally through LitePal with `isDownload` 1 and
 * `bookType` 2, newest `downloadTime` first. `loadData` refills the shared list that the adapter
 * renders. The manage button toggles an edit mode in which taps no longer open the player and the
 * adapter's delete callback removes entries. A delete clears the stored `isDownload` flag rather
 * than removing the row, then posts a string event so other screens can refresh.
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
import com.cydavan.mall.adapter.SoundBookReadHistoryAdapter;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class SoundBookReadHistoryActivity extends BaseActivity {

    @BindView(R.id.book_history_recycler_view)
    RecyclerView mBookHistoryRv;
    @BindView(R.id.manage)
    TextView mManageTv;

    private List<DownloadBook> mReadHistoryList;
    private SoundBookReadHistoryAdapter mReadHistoryAdapter;
    /**
     * Mirrors the flag passed to the adapter through `setEditMode`. It also gates item taps and
     * the manage label.
     */
    private boolean isEditMode = false;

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
        // Item width is the screen width minus 14dp, split over the three columns. For example, a
        // 1080px screen where 14dp is 42px gives (1080 - 42) / 3 = 346px.
        mReadHistoryAdapter = new SoundBookReadHistoryAdapter(mReadHistoryList, (DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(14.0F)) / 3);
        mBookHistoryRv.setAdapter(mReadHistoryAdapter);
        mReadHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap must not open the player, so only the delete callback acts.
                if (isEditMode) {
                    return;
                }
                // Starts the player for the tapped book's id in the download selection mode, with
                // 0 as the first argument.
                startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(0, mReadHistoryList.get(position).getBookId(), SoundBookPlayActivity.SELECT_TYPE_DOWNLOAD));

            }
        });
        mReadHistoryAdapter.setOnDeleteClickListener(new SoundBookReadHistoryAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                deleteReadHistory(mReadHistoryList.get(position));
            }
        });
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void loadData() {
        // The adapter was built on this same list instance, so the list is cleared and refilled in
        // place rather than replaced. Clearing first keeps repeated loads from duplicating
        // entries.
        mReadHistoryList.clear();
        List<DownloadBook> readHistoryList = LitePal.where("isDownload=? and bookType=?", "1", String.valueOf(2)).order("downloadTime desc").find(DownloadBook.class);
        if (null != readHistoryList && readHistoryList.size() > 0) {
            mReadHistoryList.addAll(readHistoryList);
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
                // Edit mode cannot be entered on an empty list, so the toggle and the label change
                // are skipped.
                if (0 == mReadHistoryList.size()) {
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

    private void deleteReadHistory(DownloadBook book) {
        // The book passed in came from this list, so `remove(Object)` drops that entry before the
        // grid is redrawn.
        mReadHistoryList.remove(book);
        mReadHistoryAdapter.notifyDataSetChanged();
        ContentValues values = new ContentValues();
        // Setting `isDownload` to 0 on every row with this `bookId` keeps the record but excludes
        // it from the `loadData` query.
        values.put("isDownload", 0);
        LitePal.updateAll(DownloadBook.class, values, "bookId=?", String.valueOf(book.getBookId()));
        // Once the last entry is gone, the flag and the manage label return to the non-edit state.
        if (0 == mReadHistoryList.size()) {
            isEditMode = false;
            mManageTv.setText(R.string.manage);
        }
        // Other screens listening on the default EventBus for this string can reload their reading
        // history.
        EventBus.getDefault().post("sound_book_refresh_reading_history");
    }
}
