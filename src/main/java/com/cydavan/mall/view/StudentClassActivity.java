/*
 * Lists the current student's classes, each with an expandable list of class books loaded on
 * demand, and handles leaving and joining classes. Each user action builds a parameter map for the
 * presenter, and results return through the IStudentClassView callbacks, which update mClassList
 * and mBookAdapterList. These two lists are kept index-aligned: entry i of mBookAdapterList holds
 * the books of class i, and onGetClassSuccess rebuilds both together. When started with a class
 * id, loadData also fetches that class's details and then asks in a dialog whether to join it.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cydavan.mall.adapter.StudentClassAdapter;
import com.cydavan.mall.adapter.StudentClassBookAdapter;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.StudentClassBook;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IStudentOwnerClassPresenter;
import com.cydavan.mall.presenter.impl.StudentOwnerClassPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.IStudentClassView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentClassActivity extends BaseActivity implements IStudentClassView {
    @BindView(R.id.class_recycler_view)
    RecyclerView mStudentClassRv;

    @BindView(R.id.exit_class)
    TextView mExitClassTv;

    /**
     * Intent extra key written by goIntent and read back in getIntentData.
     */
    private static final String EXTRA_CLASS_ID = "extra_class_id";

    /**
     * Class id from the launching intent; when null or empty no join dialog is shown.
     */
    private String classId;

    private List<ClassInfo> mClassList;

    /**
     * One child adapter per class at the same index as mClassList; handed to StudentClassAdapter
     * together with the class list.
     */
    private List<StudentClassBookAdapter> mBookAdapterList;

    private StudentClassAdapter mClassAdapter;

    private IStudentOwnerClassPresenter mPresenter;

    private ApplicationDialog mJoinClassDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_student_class);
    }

    @Override
    protected boolean getIntentData() {
        classId = getIntent().getStringExtra(EXTRA_CLASS_ID);
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mStudentClassRv.setLayoutManager(new LinearLayoutManager(this));
        mClassList = new ArrayList<>();
        mBookAdapterList = new ArrayList<>();
        mClassAdapter = new StudentClassAdapter(mClassList, mBookAdapterList);
        mClassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Toggles the class's checked flag, then relabels the exit button so its
                        // text matches what a click on it will do, using the same getChecked test
                        // as onClick.
                        mClassList.get(position).setChecked(!mClassList.get(position).isChecked());
                        mClassAdapter.notifyItemChanged(position);
                        if (getChecked().size() > 0) {
                            mExitClassTv.setText("确认退出");
                        } else {
                            mExitClassTv.setText("退出班级");
                        }
                        break;
                    case R.id.class_compare:
                        // Passes the whole class list and the tapped position to the compare
                        // screen.
                        StudentClassCompareActivity.goIntent(StudentClassActivity.this, mClassList, position);
                        break;
                    case R.id.item_view:
                        // While in edit mode a row tap neither loads books nor expands the row.
                        if (mClassAdapter.isEditMode()) {
                            return;
                        }
                        // The first tap on a class with no loaded books fetches them, and
                        // expansion happens in onGetStudentClassBookSuccess; later taps only
                        // toggle expansion. A class whose fetch returned no books is fetched again
                        // on each tap.
                        if (mBookAdapterList.get(position).getData() == null || mBookAdapterList.get(position).getData().size() == 0) {
                            selectStudentClassBook(position);
                        } else {
                            mClassList.get(position).setExpand(!mClassList.get(position).isExpand());
                            mClassAdapter.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });
        mClassAdapter.setOnChildItemClickListener(new StudentClassAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(int parentPosition, int childPosition) {
                // parentPosition selects the class and its book adapter, childPosition the book
                // within that adapter's data.
                StudentClassBookDetailActivity.goIntent(StudentClassActivity.this,
                        mClassList.get(parentPosition).getClassId(),
                        mBookAdapterList.get(parentPosition).getData().get(childPosition));
            }
        });
        mStudentClassRv.setAdapter(mClassAdapter);
    }

    @Override
    protected void loadData() {
        mPresenter = new StudentOwnerClassPresenterImpl(this);
        selectClass();
        // The join flow runs only when a class id was supplied in the intent.
        if (!TextUtils.isEmpty(classId))
            selectClassDetail();
    }

    @OnClick({R.id.back, R.id.change_role, R.id.exit_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change_role:
                startActivity(ChooseRoleActivity.class);
                finish();
                break;
            case R.id.exit_class:
                // The button has two roles: with any class checked it sends the exit request,
                // otherwise it switches edit mode on or off.
                if (getChecked().size() > 0) {
                    studentExitClass();
                } else {
                    mClassAdapter.setEditMode(!mClassAdapter.isEditMode());
                }
                break;
        }
    }

    @Override
    public void onGetClassSuccess(List<ClassInfo> infos) {
        // Both lists are cleared and refilled together so indexes stay aligned; each class gets a
        // fresh, empty book adapter, so books loaded earlier are dropped and fetched again on the
        // next tap.
        mClassList.clear();
        mBookAdapterList.clear();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                List<StudentClassBook> list = new ArrayList<>();
                StudentClassBookAdapter adapter = new StudentClassBookAdapter(list);
                mBookAdapterList.add(adapter);
                mClassList.add(infos.get(i));
            }
        }
        mClassAdapter.notifyDataSetChanged();
        // With no classes the exit button is hidden, so edit mode cannot be entered.
        if (mClassList.size() > 0) {
            mExitClassTv.setVisibility(View.VISIBLE);
        } else {
            mExitClassTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetStudentClassBookSuccess(List<StudentClassBook> books, int position) {
        // position is the class index passed to selectStudentClassBook and returned by the
        // presenter with the result.
        mBookAdapterList.get(position).getData().clear();
        if (books != null) {
            mBookAdapterList.get(position).getData().addAll(books);
            mBookAdapterList.get(position).notifyDataSetChanged();
        }
        // Toggled after the books arrive, so the first tap opens the row only once its data is in
        // place.
        mClassList.get(position).setExpand(!mClassList.get(position).isExpand());
        mClassAdapter.notifyItemChanged(position);
    }

    @Override
    public void onExitClassSuccess() {
        showToast("退出成功");
        // Leaves edit mode and restores the default label before reloading the class list.
        mClassAdapter.setEditMode(false);
        mExitClassTv.setText("退出班级");
        selectClass();
    }

    @Override
    public void onGetClassInfoSuccess(ClassInfo info) {
        // The dialog is built only after the class details arrive, since its title and class name
        // come from them.
        buildJoinClassDialog(info);
    }

    @Override
    public void onJoinClassSuccess() {
        showToast("加入班级成功");
        // Reloads the list so the newly joined class appears.
        selectClass();
    }

    /**
     * 查询班级
     */
    private void selectClass() {
        Map<String, String> params = new HashMap<>();
        // Only the user id is sent; onGetClassSuccess handles the response.
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectStudentClass(params);
    }

    /**
     * 查询班级绘本
     */
    private void selectStudentClassBook(int position) {
        Map<String, String> params = new HashMap<>();
        // The position is passed through to the presenter so the reply can be matched to the right
        // class.
        params.put("classId", String.valueOf(mClassList.get(position).getClassId()));
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectStudentClassBook(params, position);
    }

    /**
     * 查询班级信息
     */
    private void selectClassDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("classId", classId);
        mPresenter.selectClassDetail(params);
    }

    /**
     * 学生退出多个班级
     */
    private void studentExitClass() {
        Map<String, Object> params = new HashMap<>();
        StringBuffer buffer = new StringBuffer();
        // Each checked id is followed by a comma, e.g. ids 3 and 8 give "3,8,".
        for (int i = 0; i < getChecked().size(); i++) {
            buffer.append(getChecked().get(i).getId() + ",");
        }
        // This map is Object-typed, so the user id is put in without string conversion, unlike the
        // query methods.
        params.put("userId", SPreferencesUtil.getInstance().getUserId());
        params.put("ids", buffer.toString());
        mPresenter.studentExitClass(params);
    }

    /**
     * 学生加入班级
     */
    private void joinClass(int classId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPreferencesUtil.getInstance().getUserId());
        // classId is the join dialog's class id, captured when the dialog was built.
        params.put("classId", classId);
        mPresenter.joinClass(params);
    }

    /**
     * 获取选中的班级
     */
    private List<ClassInfo> getChecked() {
        // Builds a new list of the classes whose checked flag is set; empty when none is.
        List<ClassInfo> infoList = new ArrayList<>();
        for (int i = 0; i < mClassList.size(); i++) {
            if (mClassList.get(i).isChecked())
                infoList.add(mClassList.get(i));
        }
        return infoList;
    }

    private void buildJoinClassDialog(ClassInfo info) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_join_class_tip, null);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView classNameView = (TextView) view.findViewById(R.id.class_name);
        titleView.setText("是否加入" + info.getTeacherName() + "的班级？");
        classNameView.setText(info.getClassName());
        view.findViewById(R.id.join_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mJoinClassDialog is assigned at the end of this method, before the dialog can
                // receive any click.
                mJoinClassDialog.dismiss();
                joinClass(info.getClassId());
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJoinClassDialog.dismiss();
            }
        });
        // Not cancelable, so the dialog closes only through its join or close button.
        mJoinClassDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    /**
     * Starts this screen; a null or empty classId skips the join prompt.
     */
    public static final void goIntent(Context context, String classId) {
        Intent intent = new Intent(context, StudentClassActivity.class);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        context.startActivity(intent);
    }
}
