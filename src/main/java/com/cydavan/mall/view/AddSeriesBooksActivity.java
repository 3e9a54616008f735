/*
 * Lets a teacher choose existing book lists to add the series passed in through goIntent, and
 * create new lists on the spot. goIntent stores the series id in the intent and getIntentData
 * closes the page when it is missing. initView binds mClassBookList to the adapter, then loadData
 * creates the presenter and requests the user's lists. The presenter callbacks refill or extend
 * that same list, or close the page. Item taps toggle each entry's checked flag, and
 * addSeries2Books reads those flags to build the id string it sends.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.ChooseBooksAdapter;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IAddSeriesBooksPresenter;
import com.cydavan.mall.presenter.impl.AddSeriesBooksPresenterImpl;
import com.cydavan.mall.view.iview.IAddSeriesBooksView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 教师添加系列书籍的页面
 */
public class AddSeriesBooksActivity extends BaseActivity implements IAddSeriesBooksView {

    /**
     * Intent key written by goIntent and read back by getIntentData.
     */
    private static final String EXTRA_SERIES_ID = "extra_series_id";

    @BindView(R.id.books_recycler_view)
    RecyclerView mBooksRv;

    /**
     * Zero means no series was passed, because getIntExtra returns the default 0 when the extra is
     * absent.
     */
    private int seriesId;
    private IAddSeriesBooksPresenter mPresenter;

    /**
     * The one list instance handed to the adapter; callbacks change it in place and never reassign
     * it, so the adapter keeps seeing its contents.
     */
    private List<TeacherBooks> mClassBookList;
    private ChooseBooksAdapter mBooksAdapter;

    /**
     * Holds the most recently shown create dialog so its buttons can dismiss it; null until
     * create_class is first tapped.
     */
    private ApplicationDialog mCreateBookListDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_series_books);
    }

    @Override
    protected boolean getIntentData() {
        seriesId = getIntent().getIntExtra(EXTRA_SERIES_ID, 0);
        // A missing extra and an explicit 0 both land here; the page shows an error toast and
        // finishes before any data is requested.
        if (seriesId == 0) {
            showToast("参数错误");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        mBooksRv.setLayoutManager(new LinearLayoutManager(this));
        mClassBookList = new ArrayList<>();
        mBooksAdapter = new ChooseBooksAdapter(mClassBookList);
        mBooksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped entry's checked flag, then a full refresh redraws its check
                // state.
                mClassBookList.get(position).setChecked(!mClassBookList.get(position).isChecked());
                mBooksAdapter.notifyDataSetChanged();
            }
        });
        mBooksRv.setAdapter(mBooksAdapter);
    }

    @Override
    protected void loadData() {
        // mPresenter is null until this line, so every method below that calls it relies on
        // loadData having run.
        mPresenter = new AddSeriesBooksPresenterImpl(this);
        selectBookList();
    }

    @OnClick({R.id.back, R.id.confirm, R.id.create_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                addSeries2Books();
                break;
            case R.id.create_class:
                buildCreateBookListDialog();
                break;
        }
    }

    @Override
    public void onGetTeacherBooksListSuccess(List<TeacherBooks> data) {
        // Clears and refills the same instance instead of replacing it; a null response leaves the
        // list empty.
        mClassBookList.clear();
        if (data != null) mClassBookList.addAll(data);
        mBooksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateBooksSuccess(TeacherBooks data) {
        mClassBookList.add(data);
        // The new list is appended at the end, so its position is size − 1: with three existing
        // lists it becomes item 3 after the add.
        mBooksAdapter.notifyItemInserted(mClassBookList.size() - 1);
    }

    @Override
    public void onAddSeriesToBooksSuccess() {
        showToast("添加成功");
        finish();
    }

    private void selectBookList() {
        Map<String, String> map = new HashMap<>();
        // This map holds String values, so the id is converted; createBooks and addSeries2Books
        // use Object maps and pass the id unconverted.
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectTeacherBookList(map);
    }

    private void createBooks(String booksName) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", booksName);
        map.put("userId", SPreferencesUtil.getInstance().getUserId());
        mPresenter.teacherCreateBooks(map);
    }

    private void addSeries2Books() {
        StringBuffer buffer = new StringBuffer();
        // Joins the ids of the checked entries, each followed by a comma: with ids 3 and 7
        // checked, the buffer is "3,7,".
        for (int i = 0; i < mClassBookList.size(); i++) {
            if (mClassBookList.get(i).isChecked()) {
                buffer.append(mClassBookList.get(i).getId() + ",");
            }
        }
        // An empty buffer means nothing is checked, so the request is not sent.
        if (TextUtils.isEmpty(buffer)) {
            showToast("请选择要添加的书单");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The StringBuffer object itself goes into the map under booksIds.
        map.put("booksIds", buffer);
        map.put("seriesId", seriesId);
        map.put("userId", SPreferencesUtil.getInstance().getUserId());
        mPresenter.addSeries2Books(map);
    }

    private void buildCreateBookListDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_create_book_list, null);
        EditText mBooksNameEt = view.findViewById(R.id.class_input);
        view.findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and leaves the dialog open for another try.
                if (TextUtils.isEmpty(mBooksNameEt.getText())) {
                    showToast("请输入书单名称");
                    return;
                }
                // The dialog closes before the create request; the new list appears when
                // onCreateBooksSuccess appends it.
                if (mCreateBookListDialog != null)
                    mCreateBookListDialog.dismiss();
                createBooks(mBooksNameEt.getText().toString());
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCreateBookListDialog != null)
                    mCreateBookListDialog.dismiss();
            }
        });
        // Each tap of create_class inflates a fresh view and overwrites the field with the new
        // dialog.
        mCreateBookListDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view).show();
    }

    /**
     * Entry point for this page; a seriesId of 0 makes it close immediately.
     */
    public static final void goIntent(Context context, int seriesId) {
        Intent intent = new Intent(context, AddSeriesBooksActivity.class);
        intent.putExtra(AddSeriesBooksActivity.EXTRA_SERIES_ID, seriesId);
        context.startActivity(intent);
    }
}
