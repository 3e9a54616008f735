/*
 * Shows a teacher's classes as an expandable list in which each class row has its own student
 * adapter, and uses a presenter to load, create, delete and share classes. mClassList and
 * mClassStudentAdapterList stay index-aligned: onGetClassSuccess rebuilds both together, and each
 * row position indexes both. selectTeacherClass uses mPresenter, so loadData must have run before
 * the first-visible hook or a pull-to-refresh, and each class-list response then requests the
 * VIP-eligible classes. Member lists load only when a class is first expanded, and
 * mMemberRequestIds matches each response to its class. Edit mode shows the checkboxes and the
 * delete button, and the checked classes and students go out in one delete request.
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
import com.cydavan.mall.adapter.ClassStudentAdapter;
import com.cydavan.mall.adapter.TeacherClassAdapter;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.ClassStudent;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IClassMemberPresenter;
import com.cydavan.mall.presenter.impl.ClassMemberPresenterImpl;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.view.iview.IClassMemberView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassMemberFragment extends BaseViewPagerFragment implements View.OnClickListener, IClassMemberView {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mClassRv;
    @BindView(R.id.delete)
    TextView mDeleteTv;
    @BindView(R.id.mange_class)
    TextView mManageClassTv;
    /**
     * Classes in display order; the class at position i belongs with the adapter at index i of
     * mClassStudentAdapterList.
     */
    private List<ClassInfo> mClassList;
    /**
     * One student adapter per class, at the same index as its class; each starts with an empty
     * list that is filled when its class is expanded.
     */
    private List<ClassStudentAdapter> mClassStudentAdapterList;
    /**
     * Class id requested for each row position, checked when the members come back.
     */
    private Map<Integer, Integer> mMemberRequestIds = new HashMap<>();
    private IClassMemberPresenter mPresenter;
    private TeacherClassAdapter mClassAdapter;
    /**
     * Kept so the dialog's own create and close buttons can dismiss it; it is replaced each time
     * the create dialog is built.
     */
    private ApplicationDialog mCreateClassDialog;

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_class_member, container, false);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads the whole class list; the spinner is stopped in dismiss.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                selectTeacherClass();
            }
        });

        mClassRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mClassList = new ArrayList<>();
        mClassStudentAdapterList = new ArrayList<>();
        // The class adapter is given both lists, so rows change by editing these lists in place
        // and notifying.
        mClassAdapter = new TeacherClassAdapter(mClassList, mClassStudentAdapterList);
        mClassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.class_name_view:
                        // Toggles expansion and redraws every row. Members are requested only when
                        // the row is now expanded and its student adapter is still empty, so
                        // collapsing and re-expanding a loaded class sends no request.
                        mClassList.get(position).setExpand(!mClassList.get(position).isExpand());
                        mClassAdapter.notifyDataSetChanged();
                        if (mClassList.get(position).isExpand() && (mClassStudentAdapterList.get(position).getData() == null ||
                                mClassStudentAdapterList.get(position).getData().size() == 0)) {
                            //展开班级，加载班级成员列表
                            selectClassMember(position);
                        }
                        break;
                    case R.id.checkbox:
                        // A checked class is picked up by deleteClassAndStudent; only this row is
                        // redrawn.
                        mClassList.get(position).setChecked(!mClassList.get(position).isChecked());
                        mClassAdapter.refreshNotifyItemChanged(position);
                        break;
                    case R.id.share_class:
                        shareClass(mClassList.get(position));
                        break;
                    case R.id.class_compare:
                        // Passes the whole list plus the tapped index, while the all-class compare
                        // button passes only the list.
                        TeacherClassCompareActivity.goIntent(getActivity(), mClassList, position);
                        break;
                    default:
                        break;
                }
            }
        });
        mClassRv.setAdapter(mClassAdapter);
    }

    @Override
    protected void loadData() {
        mPresenter = new ClassMemberPresenterImpl(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        selectTeacherClass();
    }

    @OnClick({R.id.mange_class, R.id.create_class, R.id.delete, R.id.all_class_compare})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mange_class:
                // Flips edit mode; leaving it unchecks every class and every loaded student, so a
                // later delete starts with nothing selected.
                mClassAdapter.setEditMode(!mClassAdapter.isEditMode());
                mClassAdapter.notifyDataSetChanged();
                if (mClassAdapter.isEditMode()) {
                    mManageClassTv.setText("退出管理");
                    mDeleteTv.setVisibility(View.VISIBLE);
                } else {
                    mManageClassTv.setText("管理班级");
                    mDeleteTv.setVisibility(View.GONE);
                    for (int i = 0; i < mClassList.size(); i++) {
                        mClassList.get(i).setChecked(false);
                    }
                    for (int i = 0; i < mClassStudentAdapterList.size(); i++) {
                        // Relies on getData() being non-null for each student adapter;
                        // onGetClassSuccess creates each one with a new list.
                        for (int j = 0; j < mClassStudentAdapterList.get(i).getData().size(); j++) {
                            mClassStudentAdapterList.get(i).getData().get(j).setChecked(false);
                        }
                    }
                }
                break;
            case R.id.create_class: {
                buildCreateClassDialog();
            }
            break;
            case R.id.delete: {
                deleteClassAndStudent();
            }
            break;
            case R.id.all_class_compare: {
                TeacherClassCompareActivity.goIntent(getActivity(), mClassList);
            }
            break;
        }
    }

    @Override
    public void dismiss() {
        // Also stops the pull-to-refresh spinner; the null check covers calls after unbind, which
        // sets this field to null.
        super.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetClassSuccess(List<ClassInfo> result) {
        // Both lists are cleared and then refilled in step, with a new empty student adapter
        // appended at each class's index, so all loaded members are dropped and load again on the
        // next expand. A null result leaves both lists empty.
        mClassList.clear();
        mClassStudentAdapterList.clear();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                //让每一个班级后面紧跟其成员
                List<ClassStudent> studentList = new ArrayList<>();
                ClassStudentAdapter studentAdapter = new ClassStudentAdapter(studentList);
                mClassStudentAdapterList.add(studentAdapter);
                mClassList.add(result.get(i));
            }
        }
        // Edit mode is switched off after each reload, and the VIP-eligible classes are requested
        // for the new list.
        mClassAdapter.setEditMode(false);
        mManageClassTv.setText("管理班级");
        mDeleteTv.setVisibility(View.GONE);
        selectCanGetVipClass();
    }

    @Override
    public void onGetClassMemberSuccess(List<ClassStudent> result, int position) {
        // The pending id is removed first, so the entry is used up even when the response is
        // rejected. The response is dropped when no request is pending for that position, the
        // position is out of range, or the class now there has another id. For example, a request
        // for class 12 at position 2 is ignored once a reload puts class 15 at position 2.
        Integer requestedId = mMemberRequestIds.remove(position);
        if (requestedId == null || position < 0 || position >= mClassList.size()
                || position >= mClassStudentAdapterList.size()
                || requestedId != mClassList.get(position).getId()) {
            return;
        }
        // Clears the adapter's own list in place so the class adapter, which holds this adapter,
        // sees the change; a null result leaves the class with no members.
        mClassStudentAdapterList.get(position).getData().clear();
        if (result != null) {
            mClassStudentAdapterList.get(position).getData().addAll(result);
            mClassStudentAdapterList.get(position).notifyDataSetChanged();
        }
        // Redraws the class list as well, because the class adapter holds the student adapters.
        mClassAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClassAndStudentSuccess() {
        // A deletion is shown by reloading all classes rather than by removing rows here.
        selectTeacherClass();
    }

    @Override
    public void onCreateClassSuccess(ClassInfo result) {
        // Reloads the list, then opens the share dialog for the new class at once.
        selectTeacherClass();
        shareClass(result);
    }

    @Override
    public void onGetCanGetVipClassSuccess(List<Integer> result) {
        // The id list is passed to the class adapter and not stored in this fragment.
        mClassAdapter.setCanGetVipClass(result);
    }

    /**
     * Fetches every class of the user stored in preferences; the response arrives in
     * onGetClassSuccess.
     */
    private void selectTeacherClass() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectTeacherClass(param);
    }

    private void selectClassMember(int position) {
        Map<String, String> param = new HashMap<>();
        param.put("classId", String.valueOf(mClassList.get(position).getId()));
        // Stores the class id for this position before the call, so onGetClassMemberSuccess can
        // check that the response still fits the row; a new request at the same position
        // overwrites the earlier id.
        mMemberRequestIds.put(position, mClassList.get(position).getId());
        mPresenter.selectClassMember(param, position);
    }

    private void deleteClassAndStudent() {
        // Each checked class id is followed by a comma, so checked ids 3 and 8 give 3,8, and
        // student ids below are collected the same way across every loaded member list.
        StringBuffer classId = new StringBuffer();
        for (int i = 0; i < mClassList.size(); i++) {
            if (mClassList.get(i).isChecked()) {
                classId.append(mClassList.get(i).getId() + ",");
            }
        }

        StringBuffer id = new StringBuffer();
        for (int i = 0; i < mClassStudentAdapterList.size(); i++) {
            for (int j = 0; j < mClassStudentAdapterList.get(i).getData().size(); j++) {
                if (mClassStudentAdapterList.get(i).getData().get(j).isChecked()) {
                    id.append(mClassStudentAdapterList.get(i).getData().get(j).getId() + ",");
                }
            }
        }

        // When nothing is checked, no request is sent.
        if (TextUtils.isEmpty(classId) && TextUtils.isEmpty(id)) {
            return;
        }

        Map<String, Object> param = new HashMap<>();
        // The buffers go into the map as StringBuffer objects, not as strings.
        param.put("classIds", classId);
        param.put("ids", id);
        mPresenter.deleteClassAndStudent(param);
    }

    private void createClass(String className) {
        Map<String, Object> param = new HashMap<>();
        param.put("className", className);
        // The user id goes in as stored here, while the select requests convert it to a string.
        param.put("userId", SPreferencesUtil.getInstance().getUserId());
        mPresenter.createClass(param);
    }

    private void selectCanGetVipClass() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectCanGetVipClass(param);
    }

    private void shareClass(ClassInfo classInfo) {
        // Sharing does nothing when no user info is stored, because the share text needs the
        // nickname.
        if (SPreferencesUtil.getInstance().getUserinfo() != null) {
            // The invite link carries the class id; it is the share URL and is also appended to
            // the Sina text.
            String link = "https://books.example/#/inviteClass?classId=" + classInfo.getId();
            ShareParams shareParams = new ShareParams();
            shareParams.setTitle("快来加入【" + classInfo.getClassName() + "】");
            shareParams.setText("【" + SPreferencesUtil.getInstance().getUserinfo().getNickName() + "】邀请你加入【" + classInfo.getClassName() + "】，快来看看吧！");
            shareParams.setSinaText("【" + SPreferencesUtil.getInstance().getUserinfo().getNickName() + "】邀请你加入【" + classInfo.getClassName() + "】，快来看看吧！（分享自#示例书城#）" + link);
            shareParams.setImageUrl("https://res.example/pbook/share_7.png");
            shareParams.setUrl(link);
            ShareUtils.buildShareDialog(getActivity(), shareParams);
        }
    }

    private void buildCreateClassDialog() {
        // Inflated without a parent view, because the dialog builder takes the view as its
        // content.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_view_create_class, null);
        EditText mClassNameEt = contentView.findViewById(R.id.class_input);
        contentView.findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is ignored and the dialog stays open; otherwise the dialog closes
                // before the create request is sent.
                if (TextUtils.isEmpty(mClassNameEt.getText())) {
                    return;
                }
                if (mCreateClassDialog != null) {
                    mCreateClassDialog.dismiss();
                }
                createClass(mClassNameEt.getText().toString());
            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCreateClassDialog != null) {
                    mCreateClassDialog.dismiss();
                }
            }
        });
        mCreateClassDialog = new ApplicationDialog.Builder(getActivity(), R.style.dialog_scale_anim)
                .setContentView(contentView)
                .show();
    }
}
