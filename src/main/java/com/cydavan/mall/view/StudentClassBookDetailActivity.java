/*
 * Shows the series in one class book list for a student and lets the student claim series from it.
 * The activity reads a class id and a StudentClassBook from its intent. It titles the screen with
 * the list name and creation date, then asks the presenter for the series, and the presenter
 * answers through the IStudentClassBookDetailView callbacks. Claiming takes several steps: tapping
 * a row's receive view requests the student's claimed count, that reply opens a confirmation
 * dialog, confirming sends the claim, and success marks the row as bought. Tapping a row elsewhere
 * opens a picture or sound series detail screen, chosen by the row's type.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.ClassSeriesAdapter;
import com.cydavan.mall.bean.ClassSeries;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IStudentClassBookDetailPresenter;
import com.cydavan.mall.presenter.impl.StudentClassBookDetailPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.IStudentClassBookDetailView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentClassBookDetailActivity extends BaseActivity implements IStudentClassBookDetailView {

    private static final String EXTRA_CLASS_ID = "extra_class_id";
    private static final String EXTRA_BOOKS = "extra_books";
    /**
     * Zero means the extra was missing, and getIntentData rejects it.
     */
    private int classId;
    private StudentClassBook mClassBook;
    private ClassSeriesAdapter mSeriesAdapter;
    /**
     * The adapter is given this same list instance in initView, so the list is changed in place
     * and the adapter notified; it is never replaced.
     */
    private List<ClassSeries> mClassSeriesList;
    /**
     * Holds the current free-count dialog, so that its button handlers and the next build can
     * dismiss it.
     */
    private ApplicationDialog mFreeCountTipDialog;
    @BindView(R.id.book_list_detail_recycler_view)RecyclerView mBookListDetailRv;
    @BindView(R.id.title)TextView mTitleTv;
    /**
     * Assigned only in loadData; every request helper below uses it, so they all rely on loadData
     * having run first.
     */
    private IStudentClassBookDetailPresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_student_class_book_detail);
    }

    @Override
    protected boolean getIntentData() {
        classId = getIntent().getIntExtra(EXTRA_CLASS_ID, 0);
        mClassBook = (StudentClassBook) getIntent().getSerializableExtra(EXTRA_BOOKS);
        // If either extra is missing, setup stops: a parameter-error toast is shown, the activity
        // finishes and false is returned.
        if (classId == 0 || mClassBook == null){
            showToast("参数错误");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        mBookListDetailRv.setLayoutManager(new LinearLayoutManager(this));
        mClassSeriesList = new ArrayList<>();
        mSeriesAdapter = new ClassSeriesAdapter(mClassSeriesList);
        mSeriesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping receive does not claim at once; it first asks for the student's claimed
                // count, and that callback opens the confirmation dialog.
                if (view.getId() == R.id.receive){
                    selectFreeReceiveCount(position);
                }
            }
        });
        mSeriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassSeries item = mClassSeriesList.get(position);
                // Type 1 opens the picture series detail; any other type value opens the sound
                // series detail.
                if (item.getType() == 1){
                    startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(mClassSeriesList.get(position).getId()));

                }else {
                    startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(mClassSeriesList.get(position).getId()));
                }
            }
        });
        mBookListDetailRv.setAdapter(mSeriesAdapter);
    }

    @Override
    protected void initTitle() {
        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time;
        // Cuts a date-time string down to its date part; a string that does not match the
        // date-time pattern is shown as it is.
        try {
            Date date = sdf0.parse(mClassBook.getCreateDate());
            time = sdf.format(date);
        }catch (ParseException e){
            time = mClassBook.getCreateDate();
        }

        mTitleTv.setText(mClassBook.getName()+"("+time+")");
    }

    @Override
    protected void loadData() {
        // Created before the first request because selectClassBookDetail uses it.
        mPresenter = new StudentClassBookDetailPresenterImpl(this);
        selectClassBookDetail();
    }

    @OnClick({R.id.back})
    public void onClick(View v){
        if (v.getId() == R.id.back)
            finish();
    }

    @Override
    public void onGetClassSeriesSuccess(List<ClassSeries> list) {
        mClassSeriesList.clear();
        // A null list leaves the screen empty rather than keeping the old rows.
        if (list != null)mClassSeriesList.addAll(list);
        mSeriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReceiveClassBookSeriesSuccess(int position) {
        showToast("领取成功");
        // Updates the local row instead of fetching the list again; position is the one captured
        // when receive was tapped, so it must still point at the same item.
        mClassSeriesList.get(position).setIsBuy(1);
        mSeriesAdapter.notifyItemChanged(position);
    }

    @Override
    public void onGetFreeReceiveCountCallback(Integer count, int position) {
        buildFreeCountTipDialog(count, position);
    }


    private void selectClassBookDetail(){
        Map<String, String> map = new HashMap<>();
        map.put("booksId",String.valueOf(mClassBook.getBooksId()));
        map.put("classId",String.valueOf(classId));
        map.put("userId",String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectClassBookDetail(map);
    }

    private void selectFreeReceiveCount(int position){
        Map<String, String> map = new HashMap<>();
        // Unlike the detail and claim requests, the count query sends no classId.
        map.put("booksId",String.valueOf(mClassBook.getBooksId()));
        map.put("userId",String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectFreeReceiveCount(map, position);
    }

    private void receiveClassBooksSeries(int position){
        Map<String, Object> map = new HashMap<>();
        // This map takes Object values, so userId and seriesId go in as their own types while the
        // two ids above are strings.
        map.put("booksId",String.valueOf(mClassBook.getBooksId()));
        map.put("classId",String.valueOf(classId));
        map.put("userId",SPreferencesUtil.getInstance().getUserId());
        map.put("seriesId",mClassSeriesList.get(position).getId());
        mPresenter.receiveClassBooksSeries(map, position);
    }

    private void buildFreeCountTipDialog(Integer receiveCount, final int position){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_show_free_count, null);
        TextView desc = view.findViewById(R.id.desc);
        TextView free = view.findViewById(R.id.free);
        TextView count = view.findViewById(R.id.receive_count);
        // One system setting value fills both the description and the allowance line; receiveCount
        // is shown exactly as received.
        desc.setText("每名新加入本班级的学生，可以从老师创建的书单中免费领取"+SPreferencesUtil.getInstance().getSystemSetting(36).getValue() +"套图书");
        free.setText("免费额度："+SPreferencesUtil.getInstance().getSystemSetting(36).getValue() +"套");
        count.setText("已经领取："+receiveCount +"套");
        // Confirm closes the dialog and sends the claim for the captured position; close only
        // dismisses.
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFreeCountTipDialog.dismiss();
                receiveClassBooksSeries(position);
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFreeCountTipDialog.dismiss();
            }
        });
        // Any earlier dialog is dismissed before the field is replaced; the handlers above read
        // the field at click time, so they act on the new dialog.
        if (mFreeCountTipDialog != null) mFreeCountTipDialog.dismiss();
        // Not cancelable, so the dialog goes away only through confirm or close.
        mFreeCountTipDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    /**
     * Puts the two extras that getIntentData requires; the book travels as a Serializable extra.
     */
    public static void goIntent(Context context, int classId, StudentClassBook book){
        Intent intent = new Intent(context, StudentClassBookDetailActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        intent.putExtra(EXTRA_BOOKS, book);
        context.startActivity(intent);
    }
}
