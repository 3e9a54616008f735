/*
 * Edits the user's avatar, nickname and birthday, and on a first-time setup leads the user on to
 * creating a class. goIntent passes the single-edit flag and a role; loadData fills the fields
 * from cached Userinfo, creates the presenter and requests the avatar set for that role. Tapping a
 * grid avatar stores its path in chooseImage and previews it. Submit checks the fields and saves
 * them. onSaveUserinfoSuccess then re-reads the user info, which onGetUserinfoSuccess caches and
 * broadcasts before finishing or showing the class tip. chooseImage links the cached info, the
 * grid choice and the save request.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.ChooseAvatarAdapter;
import com.cydavan.mall.bean.UserAvatar;
import com.cydavan.mall.bean.Userinfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IChildSettingsPresenter;
import com.cydavan.mall.presenter.impl.ChildSettingsPresenterImpl;
import com.cydavan.mall.view.iview.IChildSettingView;
import com.cydavan.mall.widget.wheelpicker.widget.WheelDatePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 选择头像页面，包括上传照片后和默认展示页面
 */
public class AvatarSettingActivity extends BaseActivity implements IChildSettingView {

    /**
     * Intent key for the single-edit flag passed by goIntent.
     */
    private static final String EXTRA_IS_SINGLE = "extra_is_single";
    /**
     * Intent key for the role value that selectUserAvatar turns into a type filter.
     */
    private static final String EXTRA_ROLE = "extra_role";

    /**
     * 用于控制是否为单纯的编辑信息
     * false 首次设置用户信息，跳转到创建班级页面
     */
    private boolean isSingle = true;

    @BindView(R.id.user_avatar)
    ImageView mUserAvatarIv;
    @BindView(R.id.nickname)
    EditText mNicknameEt;
    @BindView(R.id.birthday)
    TextView mBirthdayTv;

    @BindView(R.id.avatar_recycler_view)
    RecyclerView mAvatarRv;

    /**
     * The adapter holds mAvatarList, which is changed in place and never replaced.
     */
    private ChooseAvatarAdapter mAvatarAdapter;
    private List<UserAvatar> mAvatarList;

    private IChildSettingsPresenter mPresenter;

    /**
     * 页面角色：教师或者学生
     */
    private int roleType;

    /**
     * 请求保存用户信息接口传递的用户头像数据
     */
    private String chooseImage;

    /**
     * Both dialogs are kept in fields so the buttons inside them can dismiss them.
     */
    private ApplicationDialog mChooseBirthdayDialog;
    private ApplicationDialog mFirstEnterClassTipDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_child_setting);
    }

    @Override
    protected boolean getIntentData() {
        // The field's starting value, true, is passed as the default, so a missing extra keeps
        // single-edit mode.
        isSingle = getIntent().getBooleanExtra(EXTRA_IS_SINGLE, isSingle);
        // A missing role yields 0, which selectUserAvatar treats the same as any value other than
        // 1.
        roleType = getIntent().getIntExtra(EXTRA_ROLE, 0);
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Avatar choices are laid out three per row.
        mAvatarRv.setLayoutManager(new GridLayoutManager(this, 3));
        mAvatarList = new ArrayList<>();
        mAvatarAdapter = new ChooseAvatarAdapter(mAvatarList);
        mAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores only the avatar's relative path, which is what saveUserinfo sends; the
                // preview prefixes the image host before loading.
                chooseImage = mAvatarList.get(position).getImageUrl();
                Glide.with(AvatarSettingActivity.this)
                        .load("https://res.mall.example/pbook/" + chooseImage)
                        .into(mUserAvatarIv);
            }
        });
        mAvatarRv.setAdapter(mAvatarAdapter);
    }

    @Override
    protected void loadData() {
        Userinfo userinfo = SPreferencesUtil.getInstance().getUserinfo();
        // Without cached info the fields stay blank and chooseImage stays null, so saving is
        // blocked until an avatar is tapped.
        if (userinfo != null) {
            chooseImage = userinfo.getImageUrl();
            Glide.with(this).load("https://res.mall.example/pbook/" + chooseImage).into(mUserAvatarIv);
            mNicknameEt.setText(userinfo.getNickName());
            mBirthdayTv.setText(userinfo.getBirthday());
        }

        // The presenter is created after the fields are filled and before the first avatar
        // request, which needs it.
        mPresenter = new ChildSettingsPresenterImpl(this);
        selectUserAvatar();
    }

    @OnClick({R.id.back, R.id.birthday_view, R.id.change_a_batch, R.id.submit_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.birthday_view:// 打开时间选择弹窗
                buildChooseBirthdayDialog();
                break;
            case R.id.change_a_batch:// 重新选择头像图标
                // Sends the same type filter again; onGetUserAvatarSuccess replaces the grid
                // contents with whatever comes back.
                selectUserAvatar();
                break;
            case R.id.submit_verify:// 保存用户信息
                saveUserinfo();
                break;
        }
    }

    @Override
    public void onGetUserAvatarSuccess(List<UserAvatar> data) {
        // A null response clears the grid; the list instance stays the same one the adapter holds.
        mAvatarList.clear();
        if (data != null) mAvatarList.addAll(data);
        mAvatarAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveUserinfoSuccess() {
        // A successful save does not close the page; it first re-reads the user info so the cache
        // matches the server.
        selectUserinfo();
    }

    @Override
    public void onGetUserinfoSuccess(Userinfo userinfo) {
        // The cache is updated before the event is posted, so it already holds the new values when
        // the event goes out.
        SPreferencesUtil.getInstance().setUserinfo(userinfo);
        EventBus.getDefault().post("refresh_userinfo");
        // 跳转到创建班级页面
        if (userinfo.getType() == 1 || isSingle) {
            // Reached when the returned user type is 1 or the page is in single-edit mode; every
            // other case shows the class tip instead.
            finish();
        } else {
            buildFirstEnterClassTipDialog();
        }
    }

    private void selectUserAvatar() {
        Map<String, String> map = new HashMap<>();
        // Role 1 requests type "1"; any other role, including a missing one (0), requests type
        // "2".
        if (roleType == 1) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
        }
        mPresenter.selectUserAvatar(map);
    }

    private void saveUserinfo() {
        // Checks the avatar, then the nickname, then the birthday; the first empty one shows a
        // toast and stops the save.
        if (TextUtils.isEmpty(chooseImage)) {
            showToast("请选择一个头像");
            return;
        }
        if (TextUtils.isEmpty(mNicknameEt.getText().toString())) {
            showToast("请输入名称");
            return;
        }
        if (TextUtils.isEmpty(mBirthdayTv.getText().toString())) {
            showToast("请选择生日");
            return;
        }
        // A raw Map is used here, but every value put into it is a String.
        Map map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        map.put("type", String.valueOf(roleType));
        map.put("nickName", mNicknameEt.getText().toString());
        map.put("imageUrl", chooseImage);
        map.put("birthday", mBirthdayTv.getText().toString());
        // Location is always sent as empty strings from this page.
        map.put("lat", "");
        map.put("lng", "");
        mPresenter.saveUserinfo(map);
    }

    private void selectUserinfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectUserinfo(map);
    }

    private void buildChooseBirthdayDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_birthday, null);
        WheelDatePicker mDatePicker = view.findViewById(R.id.date_picker);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's date text becomes the birthday shown here, and saveUserinfo later
                // sends that text unchanged.
                mBirthdayTv.setText(mDatePicker.getDate());
                mChooseBirthdayDialog.dismiss();
            }
        });
        // Opens as a full-width, wrap-height dialog from the bottom that can be cancelled by the
        // user.
        mChooseBirthdayDialog = new ApplicationDialog.Builder(this)
                .setContentView(view).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true).fromBottom(true).show();
    }

    private void buildFirstEnterClassTipDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_first_enter_class_tip, null);
        TextView textDesc = view.findViewById(R.id.text_desc);
        // Splices the values of system settings 33 and 36 into the message; getSystemSetting's
        // result is used directly, with no null check.
        textDesc.setText("您已成功上传照片，请创建一个班级，邀请学生加入，达到" + SPreferencesUtil.getInstance().getSystemSetting(33).getValue()
                + "名以上，即可获得：\n1.赠送【教学VIP卡】，1000本好书免费读；\n2.老师创建的书单，新学生可以免费读" +
                SPreferencesUtil.getInstance().getSystemSetting(36).getValue()
                + "个系列的多本好书。");
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFirstEnterClassTipDialog != null) mFirstEnterClassTipDialog.dismiss();
                // Confirm opens class creation and closes this page; close also finishes, so
                // either button leaves the page.
                startActivity(CreateClassActivity.class);
                finish();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFirstEnterClassTipDialog != null) mFirstEnterClassTipDialog.dismiss();
                finish();
            }
        });
        mFirstEnterClassTipDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(view).show();
    }

    /**
     * Passing isSingle false allows the class tip after saving, unless the returned user type is
     * 1.
     */
    public static void goIntent(Context context, boolean isSingle, int type) {
        Intent intent = new Intent(context, AvatarSettingActivity.class);
        intent.putExtra(EXTRA_IS_SINGLE, isSingle);
        intent.putExtra(EXTRA_ROLE, type);
        context.startActivity(intent);
    }
}
