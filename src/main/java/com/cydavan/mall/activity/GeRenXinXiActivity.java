/*
 * Shows and edits the signed-in user's profile: avatar, nickname, student name, sex, birthday, and
 * a read-only experience and level line. The screen is filled first from UserManager's cached
 * user, then from a server fetch that also rewrites the cache, posts UserInfoUpdate and updates
 * the IM profile. Each editor (input dialog, sex sheet, date picker, photo pick) first changes the
 * view. Then updateUserInfo sends a full edit built from the current texts plus the sex and
 * avatarPath fields. A failed save reloads the profile from the server, which puts the stored
 * values back on screen.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.BJCircleImageView;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseChoosePhotoActivity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.event.UserInfoUpdate;
import com.cydavan.mall.entity.request.UserInfoEdit;
import com.cydavan.mall.im.util.im.IMHelper;
import com.cydavan.mall.model.FileModel;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.DateUtil;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.dialog.ActionSheetDialog;
import com.cydavan.mall.widget.dialog.DialogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class GeRenXinXiActivity extends BaseChoosePhotoActivity {

    @BindView(R.id.iv_avar)
    BJCircleImageView ivAvar;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.rl_student_name)
    RelativeLayout rlStudentName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;

    /**
     * sex is 0 until the profile or the sheet sets it; 1 matches the man icon and 2 the woman
     * icon. updateUserInfo sends this value unchanged.
     */
    private int sex;

    /**
     * avatarPath stays null until an avatar upload succeeds, and every updateUserInfo call sends
     * its current value.
     */
    private String avatarPath;

    @Override
    protected void initViewAndData() {
        // The cached profile fills the screen at once; the server response then replaces it with
        // fresh values.
        initUserInfo();
        getUserInfo();
    }

    /**
     * Each level of the cached user is checked, so if any level is missing the views keep their
     * layout defaults and sex stays 0.
     */
    private void initUserInfo() {
        UserManager instance = UserManager.getInstance();
        if (instance != null) {
            User user = instance.getUser();
            if (user != null) {
                User.YhUsersBean yhUsers = user.getYhUsers();
                if (yhUsers != null) {
                    tvNickname.setText(yhUsers.getNickname());

                    ImageLoader.displayNormal(yhUsers.getAvatar(), ivAvar, this);

                    String empiricValue = yhUsers.getEmpiricValue();

                    // For experience "120" and level "V2" the text is "经验120 等级V2". With no
                    // experience it begins with the space, as " 等级V2"; with neither part it is
                    // empty.
                    StringBuilder sb = new StringBuilder();
                    if (!StringUtils.isEmpty(empiricValue)) {
                        sb.append("经验").append(empiricValue);
                    }
                    if (!StringUtils.isEmpty(yhUsers.getLevelName())) {
                        sb.append(" ").append("等级").append(yhUsers.getLevelName());
                    }

                    tvLevel.setText(sb.toString());
                    tvStudentName.setText(yhUsers.getStudentName());

                    String sex = yhUsers.getSex();
                    // Only "1" and "2" change the field and the icon; any other value leaves both
                    // as they were.
                    if ("1".equals(sex)) {
                        this.sex = 1;
                        ivSex.setImageResource(R.mipmap.ic_man);
                    } else if ("2".equals(sex)) {
                        this.sex = 2;
                        ivSex.setImageResource(R.mipmap.ic_women);
                    }

                    String studentBirthday = yhUsers.getStudentBirthday();
                    if (!StringUtils.isEmpty(studentBirthday)) {
                        try {
                            // The birthday is stored as a millisecond string. A value that is not
                            // a number throws and is caught, leaving the birthday text as it was.
                            long l = Long.valueOf(studentBirthday);
                            tvBirthday.setText(Util.millToTime(l, "yyyy-MM-dd"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void getUserInfo() {
        SharedPreUtil sharedPreUtil = new SharedPreUtil();
        UserManager.getInstance().getUserId();
        // The user id is read from the shared preference "userId", with 0 if it is missing.
        int userId = sharedPreUtil.getInt("userId", 0);
        new HttpApiModel().getUserInfo(userId, new OnModelCallback<User.YhUsersBean>() {
            @Override
            public void doSuccess(User.YhUsersBean data) {
                if (data == null) {
                    return;
                }

                // A response that arrives after the screen started finishing is dropped before any
                // view is touched.
                if (isFinishing()) {
                    return;
                }

                tvNickname.setText(data.getNickname());
                ImageLoader.displayNormal(data.getAvatar(), ivAvar, GeRenXinXiActivity.this);

                String empiricValue = data.getEmpiricValue();

                StringBuilder sb = new StringBuilder();

                if (!StringUtils.isEmpty(empiricValue)) {
                    sb.append("经验").append(empiricValue);
                }

                if (!StringUtils.isEmpty(data.getLevelName())) {
                    sb.append(" ").append("等级").append(data.getLevelName());
                }
                tvLevel.setText(sb.toString());
                tvStudentName.setText(data.getStudentName());

                String sex = data.getSex();
                if ("1".equals(sex)) {
                    GeRenXinXiActivity.this.sex = 1;
                    ivSex.setImageResource(R.mipmap.ic_man);
                } else if ("2".equals(sex)) {
                    GeRenXinXiActivity.this.sex = 2;
                    ivSex.setImageResource(R.mipmap.ic_women);
                }

                if (!StringUtils.isEmpty(data.getStudentBirthday())) {
                    try {
                        tvBirthday.setText(Util.millToTime(Long.valueOf(data.getStudentBirthday()), "yyyy-MM-dd"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // The cache update, event and IM update happen only when a cached user exists; the
                // views above are filled either way.
                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    user.setYhUsers(data);
                    UserManager.getInstance().updateUser(user);
                    EventBus.getDefault().post(new UserInfoUpdate());
                    IMHelper.modifyUserInfo(data.getNickname(), data.getAvatar());
                }
            }

            @Override
            public void doFailed(String message) {

            }
        });
    }

    private void updateUserInfo() {
        // Every field is taken from what the screen now shows, so a change to one field resends
        // all the others as displayed.
        final String nickName = tvNickname.getText().toString();
        String studentName = tvStudentName.getText().toString();
        String birthday = tvBirthday.getText().toString();

        // time stays 0 when the birthday text is empty or does not parse. "2015-06-01" becomes the
        // millisecond time of midnight on that day in the device's default time zone.
        long time = 0;
        if (!StringUtils.isEmpty(birthday)) {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                time = mSimpleDateFormat.parse(birthday).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        UserInfoEdit userInfoEdit = new UserInfoEdit();
        userInfoEdit.setNickname(nickName);
        userInfoEdit.setSex(sex);
        userInfoEdit.setStudentBirthday(time);
        userInfoEdit.setStudentName(studentName);
        userInfoEdit.setAvatar(avatarPath);


        // Success posts UserInfoUpdate but leaves UserManager's stored user as it was. Failure
        // shows the message and reloads the profile from the server.
        new HttpApiModel().userInfoEdit(userInfoEdit, new OnModelCallback() {
            @Override
            public void doSuccess(Object data) {
                EventBus.getDefault().post(new UserInfoUpdate());
                IMHelper.modifyUserInfo(nickName, avatarPath);
            }

            @Override
            public void doFailed(String message) {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(GeRenXinXiActivity.this, message, Toast.LENGTH_SHORT).show();
                getUserInfo();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ge_ren_xin_xi;
    }

    @Override
    protected String setTitle() {
        return "个人信息";
    }

    @OnClick({R.id.iv_avar, R.id.rl_nickname, R.id.rl_student_name, R.id.rl_sex, R.id.rl_birthday, R.id.rl_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avar:
                showPickPic();
                break;
            case R.id.rl_nickname:
                showEditNickNameDialog();
                break;
            case R.id.rl_level:
                startActivity(new Intent(this, DengJiSmActivity.class));
                break;
            case R.id.rl_student_name:
                showEditStudentNameDialog();
                break;
            case R.id.rl_sex:
                showPickSex();
                break;
            case R.id.rl_birthday:
                showPickDate();
                break;
        }
    }

    private void showEditNickNameDialog() {
        DialogUtils.showInputDialog(this, "修改昵称", tvNickname.getText().toString(), new DialogUtils.InputDialogListener() {
            @Override
            public void onPositive(String content) {
                // Empty input is ignored. Otherwise the view is changed before the save, and a
                // failed save relies on getUserInfo to put the old name back.
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                tvNickname.setText(content);
                updateUserInfo();
            }

            @Override
            public void onNegative() {

            }
        });
    }

    private void showEditStudentNameDialog() {
        DialogUtils.showInputDialog(this, "修改学生姓名", tvStudentName.getText().toString(), new DialogUtils.InputDialogListener() {
            @Override
            public void onPositive(String content) {
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                tvStudentName.setText(content);
                updateUserInfo();
            }

            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * The sex sheet is built on first use and reused afterwards. Each choice sets the icon and the
     * sex field, then saves.
     */
    private ActionSheetDialog dialogPickSex;

    private void showPickSex() {

        if (dialogPickSex == null) {
            dialogPickSex = new ActionSheetDialog(this);
            dialogPickSex.builder()
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("男", null, which -> {
                        ivSex.setImageResource(R.mipmap.ic_man);
                        sex = 1;
                        updateUserInfo();
                    }).addSheetItem("女", null, which -> {
                        ivSex.setImageResource(R.mipmap.ic_women);
                        sex = 2;
                        updateUserInfo();
                    });
        }

        dialogPickSex.show();
    }

    private TimePickerView pickBirthDay;

    private void showPickDate() {
        // The picker is built once. The setType flags show only the year, month and day wheels,
        // matching the labels, and isCyclic lets each wheel wrap around.
        if (pickBirthDay == null) {
            pickBirthDay = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The text set here is what updateUserInfo later parses with the pattern
                    // "yyyy-MM-dd" to get the birthday in milliseconds.
                    tvBirthday.setText(DateUtil.formatYmd(date));
                    updateUserInfo();
                }
            }).isCyclic(true).setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年 ", "月 ", "日  ", "", "", "")
                    .setSubmitColor(Color.argb(0xff, 0x60, 0xa7, 0x05))
                    .setCancelColor(Color.argb(0xff, 0x60, 0xa7, 0x05))
                    .build();
        }
        pickBirthDay.show();
    }

    @Override
    protected void onPickPic(final String finalFilePath) {
        // The local file is shown as a preview straight away, before the upload finishes.
        ImageLoader.displayNormal(finalFilePath, ivAvar, this);
        showWaitting();
        new FileModel().uploadSrcFile(this, finalFilePath, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String url) {
                if (isFinishing()) {
                    return;
                }
                dismissWaitting();
                // avatarPath is set before updateUserInfo because that method reads it for the
                // edit request.
                GeRenXinXiActivity.this.avatarPath = url;
                ImageLoader.displayNormal(url, ivAvar, GeRenXinXiActivity.this);
                updateUserInfo();
            }

            @Override
            public void doFailed(String message) {
                // On failure avatarPath keeps its previous value, and the profile reload puts
                // its picture back in place of the preview.
                dismissWaitting();
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(GeRenXinXiActivity.this, message, Toast.LENGTH_SHORT).show();
                getUserInfo();
            }
        });
    }
}
