/*
 * Shows the signed-in teacher's book lists in a pull-to-refresh list. Each row expands to load its
 * series on demand, and the teacher can create lists, delete checked lists and series, and assign
 * a list to a class. User actions go through private request builders to the presenter, which
 * answers through the IClassBooksView callbacks here; those callbacks refill the shared lists and
 * notify the adapters. mClassBookList and mBookAdapterList stay index-aligned: row i's book list
 * and the adapter holding its series. Every request uses mPresenter, which loadData creates, so
 * loadData has to run before any of them.
 */
package com.cydavan.mall.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.ClassBookListAdapter;
import com.cydavan.mall.adapter.ClassBookListBookAdapter;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.bean.TeacherBooksDetail;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IClassBooksPresenter;
import com.cydavan.mall.presenter.impl.ClassBooksPresenterImpl;
import com.cydavan.mall.view.iview.IClassBooksView;
import com.cydavan.mall.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级图书
 */
public class ClassBooksFragment extends BaseViewPagerFragment implements View.OnClickListener, IClassBooksView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mClassBookListRv;

    /**
     * Outer adapter; it is given both lists so each row can render its series through the child
     * adapter at the same index.
     */
    private ClassBookListAdapter mBookListAdapter;
    private IClassBooksPresenter mPresenter;
    /**
     * Book lists on screen; index i always pairs with mBookAdapterList index i, and both are
     * rebuilt together in onGetTeacherBooksListSuccess.
     */
    private List<TeacherBooks> mClassBookList;
    /**
     * One series adapter per row, created empty and filled only when that row is first expanded.
     */
    private List<ClassBookListBookAdapter> mBookAdapterList;
    /**
     * Book list id requested for each row position, checked when the series result comes back.
     */
    private Map<Integer, Integer> mSeriesRequestIds = new HashMap<>();
    @BindView(R.id.delete)
    TextView mDeleteTv;
    @BindView(R.id.mange_class)
    TextView mManageClassTv;

    /**
     * The teacher's classes, fetched on the first assign tap and reused afterwards; while it is
     * empty, each assign tap fetches again.
     */
    private List<ClassInfo> mClassList;
    private ApplicationDialog mCreateBookListDialog;
    private ApplicationDialog mDistributeClassDialog;
    private ApplicationDialog mChooseClassDialog;
    /**
     * Class picked in the choose dialog; cleared on every assign tap so the assign button needs a
     * fresh pick each time.
     */
    private ClassInfo mClassInfo;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_class_books, container, false);
    }

    @Override
    protected void initView() {
        mClassList = new ArrayList<>();
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads only the top-level lists; dismiss stops the spinner.
                selectBookList();
            }
        });
        mClassBookListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mClassBookList = new ArrayList<>();
        mBookAdapterList = new ArrayList<>();
        mBookListAdapter = new ClassBookListAdapter(mClassBookList, mBookAdapterList);
        mBookListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // For an expand, series are fetched only when the row's child adapter is still
                // empty, so collapsing and re-expanding reuses loaded data; after a refresh every
                // child adapter is empty again, so the next expand fetches.
                switch (view.getId()) {
                    case R.id.book_list_name_view:
                        mClassBookList.get(position).setExpand(!mClassBookList.get(position).isExpand());
                        mBookListAdapter.notifyDataSetChanged();
                        if (mClassBookList.get(position).isExpand() && (mBookAdapterList.get(position).getData() == null || mBookAdapterList.get(position).getData().size() == 0)) {
                            selectBooksSeriesList(position);
                        }
                        break;
                    case R.id.distribute_to_class:
                        mClassInfo = null;
                        // With no cached classes the fetch runs first, and onGetClassSuccess opens
                        // the dialog only if classes come back.
                        if (mClassList.size() == 0) {
                            selectTeacherClass(position);
                        } else {
                            buildDistributeClassDialog(position);
                        }
                        break;
                    case R.id.checkbox:
                        // Toggles the row's delete selection and redraws just that row.
                        mClassBookList.get(position).setChecked(!mClassBookList.get(position).isChecked());
                        mBookListAdapter.refreshNotifyItemChanged(position);
                        break;
                    case R.id.books_read_preview:
                        BooksReadSituationActivity.goIntent(getActivity(), mClassBookList.get(position));
                        break;
                }
            }
        });
        mBookListAdapter.setOnReadPreviewListener(new ClassBookListAdapter.OnReadPreviewListener() {
            @Override
            public void onClick(int bookPosition, int seriesPosition) {
                // seriesPosition indexes into the data of the expanded row's child adapter.
                BooksReadSituationActivity.goIntent(getActivity(), mClassBookList.get(bookPosition), mBookAdapterList.get(bookPosition).getData().get(seriesPosition));
            }
        });
        mClassBookListRv.setAdapter(mBookListAdapter);

    }

    @Override
    protected void loadData() {
        mPresenter = new ClassBooksPresenterImpl(this);
    }

    @OnClick({R.id.create_book_list, R.id.delete, R.id.mange_class})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_book_list:
                buildCreateBookListDialog();
                break;
            case R.id.mange_class:
                // Leaving manage mode clears every list and series check, so a later delete cannot
                // send stale selections.
                mBookListAdapter.setEditMode(!mBookListAdapter.isEditMode());
                mBookListAdapter.notifyDataSetChanged();
                if (mBookListAdapter.isEditMode()) {
                    mManageClassTv.setText("退出管理");
                    mDeleteTv.setVisibility(View.VISIBLE);
                } else {
                    mManageClassTv.setText("管理书单");
                    mDeleteTv.setVisibility(View.GONE);
                    for (int i = 0; i < mClassBookList.size(); i++) {
                        mClassBookList.get(i).setChecked(false);
                    }

                    for (int i = 0; i < mBookAdapterList.size(); i++) {
                        for (int j = 0; j < mBookAdapterList.get(i).getData().size(); j++) {
                            mBookAdapterList.get(i).getData().get(j).setChecked(false);
                        }
                    }
                }
                break;
            case R.id.delete:
                deleteTeacherBooks();
                break;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading dialog stays up until the first list request ends and dismiss is called.
        showDialog("加载中...");
        selectBookList();
    }

    @Override
    public void dismiss() {
        // Also stops the pull-to-refresh spinner; the null check covers a call while the views are
        // not bound.
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetTeacherBooksListSuccess(List<TeacherBooks> teacherBooksList) {
        // Rebuilds both lists in step, giving each returned list a fresh empty series adapter, so
        // loaded series are dropped and refetched on the next expand; a null result leaves both
        // lists empty.
        mClassBookList.clear();
        mBookAdapterList.clear();
        if (teacherBooksList != null) {
            for (int i = 0; i < teacherBooksList.size(); i++) {
                List<TeacherBooksDetail> bookDetailList = new ArrayList<>();
                ClassBookListBookAdapter bookBookAdapter = new ClassBookListBookAdapter(bookDetailList);
                mBookAdapterList.add(bookBookAdapter);
                mClassBookList.add(teacherBooksList.get(i));
            }
        }
        mBookListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetTeacherBooksDetailSuccess(List<TeacherBooksDetail> bookDetailList, int bookPosition) {
        // The recorded id is removed in every case, and the reply is dropped if no request was
        // recorded, the position is out of range, or the row there now has a different id. For
        // example, if a refresh moves list 7 away from position 2 and list 9 takes its place, a
        // late reply for list 7 at position 2 is ignored.
        Integer requestedId = mSeriesRequestIds.remove(bookPosition);
        if (requestedId == null || bookPosition < 0 || bookPosition >= mClassBookList.size()
                || bookPosition >= mBookAdapterList.size()
                || requestedId != mClassBookList.get(bookPosition).getId()) {
            return;
        }
        // Cleared before the null check, so a null reply empties the row's series.
        mBookAdapterList.get(bookPosition).getData().clear();
        if (bookDetailList != null) {
            mBookAdapterList.get(bookPosition).getData().addAll(bookDetailList);
            mBookAdapterList.get(bookPosition).notifyDataSetChanged();
        }
        mBookListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCreateBooksSuccess(TeacherBooks teacherBooks) {
        // Reloads the whole list rather than inserting the returned item, so order and ids come
        // from the server.
        selectBookList();
    }

    @Override
    public void onDeleteBooksAndSeriesSuccess() {
        //重置数据
        mManageClassTv.setText("管理书单");
        mDeleteTv.setVisibility(View.GONE);
        for (int i = 0; i < mClassBookList.size(); i++) {
            mClassBookList.get(i).setChecked(false);
        }
        mBookListAdapter.setEditMode(false);
        for (int i = 0; i < mBookAdapterList.size(); i++) {
            for (int j = 0; j < mBookAdapterList.get(i).getData().size(); j++) {
                mBookAdapterList.get(i).getData().get(j).setChecked(false);
                mBookAdapterList.get(i).setEditMode(false);
            }
        }
        selectBookList();
    }

    @Override
    public void onGetClassSuccess(List<ClassInfo> classInfoList, int bookPosition) {
        mClassList.clear();
        if (classInfoList != null) {
            mClassList.addAll(classInfoList);
        }
        if (mClassList.size() == 0) {
            showToast("请先去创建班级");
        } else {
            buildDistributeClassDialog(bookPosition);
        }
    }

    // ---------------------------- NetWork ----------------------------
    private void selectBookList() {
        Map<String, String> map = new HashMap<>();
        // userId is sent as a string in this request map.
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectTeacherBookList(map);
    }

    private void selectBooksSeriesList(int bookPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("booksId", String.valueOf(mClassBookList.get(bookPosition).getId()));
        // Records which list id was requested for this position so the reply can be matched; a
        // second request for the same row overwrites the entry.
        mSeriesRequestIds.put(bookPosition, mClassBookList.get(bookPosition).getId());
        mPresenter.selectBooksSeriesList(map, bookPosition);
    }

    /**
     * 创建书单
     */
    private void createBooks(String booksName) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", booksName);
        // Unlike the list query, userId goes in unconverted because this map holds Objects.
        map.put("userId", SPreferencesUtil.getInstance().getUserId());
        mPresenter.teacherCreateBooks(map);
    }

    /**
     * 删除书单和系列
     */
    private void deleteTeacherBooks() {
        StringBuffer booksIds = new StringBuffer();
        for (int i = 0; i < mClassBookList.size(); i++) {
            if (mClassBookList.get(i).isChecked()) {
                // Ids are comma-terminated, e.g. checked lists 3 and 5 give "3,5,".
                booksIds.append(mClassBookList.get(i).getId() + ",");
            }
        }
        StringBuffer seriesIds = new StringBuffer();
        // Series checks are gathered from every loaded child adapter, including rows that are now
        // collapsed.
        for (int i = 0; i < mBookAdapterList.size(); i++) {
            for (int j = 0; j < mBookAdapterList.get(i).getData().size(); j++) {
                if (mBookAdapterList.get(i).getData().get(j).isChecked()) {
                    seriesIds.append(mBookAdapterList.get(i).getData().get(j).getId() + ",");
                }
            }
        }
        // With nothing checked, no request is sent.
        if (TextUtils.isEmpty(booksIds) && TextUtils.isEmpty(seriesIds)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Book list ids go under "booksIds" and series ids under "ids".
        map.put("booksIds", booksIds);
        map.put("ids", seriesIds);
        mPresenter.deleteTeacherBooks(map);
    }

    /**
     * 获取班级信息
     */
    private void selectTeacherClass(int bookPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectTeacherClass(map, bookPosition);
    }

    /**
     * 分配班级
     */
    private void distribute2class(int classId, int booksId) {
        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        // A single list id is sent under the plural key "booksIds".
        map.put("booksIds", booksId);
        mPresenter.distribute2class(map);
    }

    // ---------------------------- Dialog ----------------------------

    private void buildCreateBookListDialog() {
        View createBookListDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_view_create_book_list, null);
        final EditText mBooksNameEt = createBookListDialog.findViewById(R.id.class_input);
        createBookListDialog.findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(mBooksNameEt.getText())) {
                    showToast("请输入书单名称");
                    return;
                }
                // The dialog closes before the request is sent; the new list appears once
                // onCreateBooksSuccess reloads.
                if (mCreateBookListDialog != null) {
                    mCreateBookListDialog.dismiss();
                }
                createBooks(mBooksNameEt.getText().toString());
            }
        });
        createBookListDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCreateBookListDialog != null) {
                    mCreateBookListDialog.dismiss();
                }
            }
        });
        // The reference is kept so the create and close buttons can dismiss this dialog.
        mCreateBookListDialog = new ApplicationDialog.Builder(getActivity(), R.style.dialog_scale_anim).setContentView(createBookListDialog).show();
    }

    private void buildDistributeClassDialog(final int bookPosition) {
        View distributeClassDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_view_distribute_to_class, null);
        final TextView mClassNameTv = distributeClassDialog.findViewById(R.id.class_name);
        TextView mDescTv = distributeClassDialog.findViewById(R.id.desc);
        // The description embeds a value read from the stored system settings.
        mDescTv.setText("老师创建的书单，新学生可以免费读" + SPreferencesUtil.getInstance().getSystemSetting(36).getValue() + "个系列的多本好书。");
        distributeClassDialog.findViewById(R.id.choose_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildChooseClassDialog(mClassNameTv);
            }
        });
        distributeClassDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDistributeClassDialog != null) {
                    mDistributeClassDialog.dismiss();
                }
            }
        });
        distributeClassDialog.findViewById(R.id.distribute_to_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigning needs a class picked through the choose dialog first.
                if (mClassInfo == null) {
                    showToast("请先选择一个班级");
                    return;
                }
                if (mDistributeClassDialog != null) {
                    mDistributeClassDialog.dismiss();
                }
                // bookPosition was captured when the dialog was built, so the list id is read from
                // whatever row sits at that position now.
                distribute2class(mClassInfo.getId(), mClassBookList.get(bookPosition).getId());
            }
        });
        // Not cancelable, so only the close or assign buttons dismiss it.
        mDistributeClassDialog = new ApplicationDialog.Builder(getActivity(), R.style.dialog_scale_anim).setContentView(distributeClassDialog).setCancelAble(false).show();
    }

    /**
     * 构建班级选择框
     */
    private void buildChooseClassDialog(final TextView mClassNameTv) {
        List<String> classNameList = new ArrayList<>();
        // Picker item i matches mClassList entry i, which the confirm handler relies on.
        for (int i = 0; i < mClassList.size(); i++) {
            classNameList.add(mClassList.get(i).getClassName());
        }
        View mChooseClassDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_view_choose_class, null);
        TextView mTitleTv = mChooseClassDialogView.findViewById(R.id.title);
        mTitleTv.setText("请选择要分配的班级");
        final WheelPicker classPicker = viewById(mChooseClassDialogView, R.id.age_type_picker);
        classPicker.setData(classNameList);
        viewById(mChooseClassDialogView, R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseClassDialog != null) {
                    mChooseClassDialog.dismiss();
                }
                // Maps the picker index back to the class and shows its name in the assign
                // dialog's label.
                mClassInfo = mClassList.get(classPicker.getCurrentItemPosition());
                mClassNameTv.setText(mClassInfo.getClassName());
            }
        });
        mChooseClassDialog = new ApplicationDialog.Builder(getActivity(), R.style.dialog_from_bottom_anim)
                .setContentView(mChooseClassDialogView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }


}
