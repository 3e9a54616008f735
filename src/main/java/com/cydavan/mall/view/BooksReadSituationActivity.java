/*
 * Shows a teacher how students have read a chosen book list, optionally narrowed to one series and
 * one class, as a divided RecyclerView list. The base activity's hooks set the layout, read the
 * book list and optional series from the Intent, and build the views; loadData then creates the
 * presenter and runs the first query. Tapping the class, book list or series row does one of two
 * things: if that row's option cache is empty, it asks the presenter for the options, and the
 * matching onGet...Success callback refills the cache and opens a bottom wheel-picker dialog; if
 * the cache is filled, it opens the dialog straight away. Confirming a pick clears the narrower
 * selections below it and re-queries the reading situation with the current class, book list and
 * series ids.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.ReadSituationAdapter;
import com.cydavan.mall.bean.BooksSeriesReadSituation;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.bean.TeacherBooksDetail;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IBooksReadSituationPresenter;
import com.cydavan.mall.presenter.impl.BooksReadSituationPresenterImpl;
import com.cydavan.mall.view.iview.IBooksReadSituationView;
import com.cydavan.mall.widget.RecyclerViewDecoration;
import com.cydavan.mall.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课本、系列阅读情况
 */
public class BooksReadSituationActivity extends BaseActivity implements IBooksReadSituationView {

    /**
     * Intent extra keys shared by goIntent, which writes them, and getIntentData, which reads them
     * back as Serializable values.
     */
    private static String EXTRA_BOOKS = "extra_books";
    private static String EXTRA_SERIES = "extra_series";

    /**
     * The four view fields are filled by BooksReadSituationActivity_ViewBinding from the inflated
     * layout and set back to null by its unbind, so they are usable only between those two points.
     */
    @BindView(R.id.class_name)
    TextView mClassNameTv;

    @BindView(R.id.books_name)
    TextView mBooksNameTv;

    @BindView(R.id.series_name)
    TextView mSeriesNameTv;

    @BindView(R.id.book_read_situation_recycler_view)
    RecyclerView mBooksReadSituationRv;

    /**
     * Created in loadData; every select method calls through it, so none of them may run before
     * loadData.
     */
    private IBooksReadSituationPresenter mPresenter;
    /**
     * Never reassigned after initView; it is cleared and refilled in place and followed by
     * notifyDataSetChanged, since mSituationAdapter was built from this instance.
     */
    private List<BooksSeriesReadSituation> mReadSituationList;
    private ReadSituationAdapter mSituationAdapter;
    /**
     * Option caches for the three pickers. An empty cache makes the next tap on its row fetch from
     * the presenter instead of opening the dialog, and a selection higher up clears the caches
     * below it.
     */
    private List<TeacherBooks> mBooksList;
    private List<TeacherBooksDetail> mSeriesList;
    private List<ClassInfo> mClassList;
    /**
     * Kept so the confirm handler inside each dialog can dismiss it; reassigned every time that
     * dialog is built.
     */
    private ApplicationDialog mChooseClassDialog;
    private ApplicationDialog mChooseBooksDialog;
    private ApplicationDialog mChooseSeriesDialog;
    /**
     * Current filters: a null classInfo means all classes and a null series means all series.
     * books must be set on entry, but it becomes null when a class is picked, meaning all book
     * lists until one is chosen.
     */
    private ClassInfo classInfo;
    private TeacherBooks books;
    private TeacherBooksDetail series;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_books_read_situation);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected boolean getIntentData() {
        // series may be absent, because goIntent(Context, TeacherBooks) passes null; only a
        // missing books stops the screen.
        books = (TeacherBooks) getIntent().getSerializableExtra(EXTRA_BOOKS);
        series = (TeacherBooksDetail) getIntent().getSerializableExtra(EXTRA_SERIES);

        if (books == null) {
            showToast("参数错误");
            finish();
            // The toast and finish happen here; false reports the unusable Intent to the caller.
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        // The caches start empty, so the first tap on each row triggers a fetch.
        mBooksList = new ArrayList<>();
        mSeriesList = new ArrayList<>();
        mClassList = new ArrayList<>();
        // 显示课本名称
        mBooksNameTv.setText(books.getName());
        // 显示系列名称
        if (series != null) {
            mSeriesNameTv.setText(series.getName());
        } else {
            // A null series from the Intent means the query runs across all series of the book
            // list.
            mSeriesNameTv.setText("所有系列");
        }
        // 设置recyclerView
        mBooksReadSituationRv.setLayoutManager(new LinearLayoutManager(this));
        mReadSituationList = new ArrayList<>();
        mSituationAdapter = new ReadSituationAdapter(mReadSituationList);
        mBooksReadSituationRv.setAdapter(mSituationAdapter);
        // 设置分隔线
        mBooksReadSituationRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(RecyclerViewDecoration.MODE_HORIZONTAL)
                .color(getResources().getColor(R.color.color_ddd))
                .thickness(2)
                .firstLineVisible(false)
                .lastLineVisible(true)
                .create());
    }

    @Override
    protected void loadData() {
        // No class is chosen yet, so the first query carries only userId plus the book-list and
        // series ids taken from the Intent.
        mPresenter = new BooksReadSituationPresenterImpl(this);
        selectBooksSeriesReadSituation();
    }

    @OnClick({R.id.back, R.id.class_view, R.id.books_name_view, R.id.series_name_view})
    public void onClick(View view) {
        // Each selection row follows the same pattern: it fetches when its cache is empty, and the
        // success callback then opens the picker; otherwise it opens the picker from the cache.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.class_view:
                if (mClassList.size() == 0) {
                    selectTeacherClassList();
                } else {
                    buildChooseClassDialog();
                }
                break;
            case R.id.books_name_view:
                if (mBooksList.size() == 0) {
                    selectBooksList();
                } else {
                    buildChooseBooksDialog();
                }
                break;
            case R.id.series_name_view:
                // books is null after a class has been picked and before a book list is chosen.
                // The series query needs a book-list id, so the user is asked to pick a book list
                // first.
                if (books == null) {
                    showToast("请先选择一个书单");
                } else {
                    if (mSeriesList.size() == 0) {
                        selectBooksSeriesList();
                    } else {
                        buildChooseSeriesDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取系列阅读情况成功
     *
     * @param data 系列阅读情况列表
     */
    @Override
    public void onGetBooksSeriesReadSituationSuccess(List<BooksSeriesReadSituation> data) {
        // The list is cleared before the null check, so a null response empties the list rather
        // than leaving stale rows.
        mReadSituationList.clear();
        if (data != null) {
            mReadSituationList.addAll(data);
        }
        mSituationAdapter.notifyDataSetChanged();
    }

    /**
     * 获取老师班级列表成功
     *
     * @param data 班级列表
     */
    @Override
    public void onGetClassSuccess(List<ClassInfo> data) {
        mClassList.clear();
        if (data != null) {
            mClassList.addAll(data);
        }
        // An empty result opens no dialog and leaves the cache empty, so the next tap on the class
        // row fetches again.
        if (mClassList.size() > 0) {
            buildChooseClassDialog();
        } else {
            showToast("请先去创建一个班级");
        }
    }

    /**
     * 获取老师书单列表成功
     *
     * @param data 书单列表
     */
    @Override
    public void onGetTeacherBooksListSuccess(List<TeacherBooks> data) {
        mBooksList.clear();
        if (data != null) {
            mBooksList.addAll(data);
        }
        // As with classes, an empty result keeps the cache empty so the next tap retries the
        // fetch.
        if (mBooksList.size() > 0) {
            buildChooseBooksDialog();
        } else {
            showToast("请先去创建书单");
        }
    }

    /**
     * 获取书单的系列列表成功
     *
     * @param data 系列列表
     */
    @Override
    public void onGetTeacherBooksDetailSuccess(List<TeacherBooksDetail> data) {
        mSeriesList.clear();
        if (data != null) {
            mSeriesList.addAll(data);
        }
        if (mSeriesList.size() > 0) {
            buildChooseSeriesDialog();
        } else {
            showToast("此书单下没有系列");
        }
    }

    /**
     * 获取书单系列阅读情况
     */
    private void selectBooksSeriesReadSituation() {
        // Only userId is sent on every query; booksId, seriesId and classId are added only when
        // set, and a missing key stands for all. Example: after a class is picked and before a
        // book list is chosen, the map holds only userId and classId.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        if (books != null) {
            map.put("booksId", String.valueOf(books.getId()));
        }
        if (series != null) {
            map.put("seriesId", String.valueOf(series.getId()));
        }
        if (classInfo != null) {
            map.put("classId", String.valueOf(classInfo.getId()));
        }
        mPresenter.selectBooksSeriesReadSituation(map);
    }

    /**
     * 查询老师的班级列表
     */
    private void selectTeacherClassList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectTeacherClass(map);
    }

    /**
     * 获取老师的书单列表
     */
    private void selectBooksList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        // When a class is chosen, the book-list query is narrowed to that class.
        if (classInfo != null) {
            map.put("classId", String.valueOf(classInfo.getId()));
        }
        mPresenter.selectTeacherBooksList(map);
    }

    /**
     * 获取书单的系列列表
     */
    private void selectBooksSeriesList() {
        Map<String, String> map = new HashMap<>();
        // Reads books.getId() with no null check; the series_name_view branch of onClick only
        // calls this when books is non-null.
        map.put("booksId", String.valueOf(books.getId()));
        mPresenter.selectBooksSeriesList(map);
    }

    /**
     * 弹出选择班级的对话框
     */
    private void buildChooseClassDialog() {
        List<String> list = new ArrayList<>();
        // Entry 0 is the all-classes choice, so picker position p maps to mClassList index p-1.
        // For example, with classes A and B, position 2 selects B and position 0 clears the class
        // filter.
        list.add("所有班级");
        for (int i = 0; i < mClassList.size(); i++) {
            list.add(mClassList.get(i).getClassName());
        }

        View view =  LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_class, null);
        // 标题
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText("请选择班级");
        // 列表
        WheelPicker classPicker = viewById(view, R.id.age_type_picker);
        classPicker.setData(list);
        // 确认按钮
        viewById(view, R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseClassDialog != null) {
                    mChooseClassDialog.dismiss();
                }
                // 显示所选的班级
                if (classPicker.getCurrentItemPosition() == 0) {
                    classInfo = null;
                    mClassNameTv.setText("所有班级");
                } else {
                    classInfo = mClassList.get(classPicker.getCurrentItemPosition() - 1);
                    mClassNameTv.setText(classInfo.getClassName());
                }
                // 清空所收集到的书单列表和系列列表
                mBooksList.clear();
                // A new class makes the cached book lists and series stale, so both caches and
                // both selections are reset and the next tap re-fetches them.
                mSeriesList.clear();
                books = null;
                series = null;
                mBooksNameTv.setText("所有书单");
                mSeriesNameTv.setText("所有系列");
                // Old rows are cleared before the new query so they are not shown under the new
                // filters while it loads.
                mReadSituationList.clear();
                mSituationAdapter.notifyDataSetChanged();
                // 查询出此班级下所有书单系列阅读情况
                selectBooksSeriesReadSituation();
            }
        });
        mChooseClassDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    /**
     * 弹出选择书单的对话框
     */
    private void buildChooseBooksDialog() {
        List<String> list = new ArrayList<>();
        // Unlike the class picker there is no all entry here, so the picker position indexes
        // mBooksList directly.
        for (int i = 0; i < mBooksList.size(); i++) {
            list.add(mBooksList.get(i).getName());
        }

        View view =  LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_class, null);
        // 标题
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText("请选择书单");
        // 列表
        WheelPicker booksPicker = viewById(view, R.id.age_type_picker);
        booksPicker.setData(list);
        // 确认按钮
        viewById(view, R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseBooksDialog != null) {
                    mChooseBooksDialog.dismiss();
                }
                // 显示所选的书单名称
                books = mBooksList.get(booksPicker.getCurrentItemPosition());
                mBooksNameTv.setText(books.getName());
                // 清空所收集到的系列列表
                mSeriesList.clear();
                // Picking a book list keeps the class filter but drops the series, whose cached
                // options belonged to the previous book list.
                series = null;
                mSeriesNameTv.setText("所有系列");
                mReadSituationList.clear();
                mSituationAdapter.notifyDataSetChanged();
                // 查询此书单的系列阅读情况
                selectBooksSeriesReadSituation();
            }
        });
        mChooseBooksDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    /**
     * 弹出选择系列的对话框
     */
    private void buildChooseSeriesDialog() {
        List<String> list = new ArrayList<>();
        // Like the book-list picker, the position maps one-to-one onto mSeriesList.
        for (int i = 0; i < mSeriesList.size(); i++) {
            list.add(mSeriesList.get(i).getName());
        }

        View view =  LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_class, null);
        // 标题
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText("请选择系列");
        // 列表
        WheelPicker seriesPicker = viewById(view, R.id.age_type_picker);
        seriesPicker.setData(list);
        // 确认按钮
        viewById(view, R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseSeriesDialog != null) {
                    mChooseSeriesDialog.dismiss();
                }
                // 显示所选的系列名称
                series = mSeriesList.get(seriesPicker.getCurrentItemPosition());
                mSeriesNameTv.setText(series.getName());
                // 清空阅读情况列表
                mReadSituationList.clear();
                mSituationAdapter.notifyDataSetChanged();
                // 查询此系列的阅读情况
                selectBooksSeriesReadSituation();
            }
        });
        // A full-width, cancellable sheet shown from the bottom. Only the confirm button updates
        // the filters, so cancelling leaves every selection unchanged.
        mChooseSeriesDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    /* 跳转 */
    public static void goIntent(Context context, TeacherBooks books) {
        // Opens the screen for a book list across all of its series.
        goIntent(context, books, null);
    }

    public static void goIntent(Context context, TeacherBooks books, TeacherBooksDetail series) {
        Intent intent = new Intent(context, BooksReadSituationActivity.class);
        intent.putExtra(EXTRA_BOOKS, books);
        // A null series reads back as null in getIntentData, which the screen treats as all
        // series.
        intent.putExtra(EXTRA_SERIES, series);
        context.startActivity(intent);
    }
}
