/*
 * Runs the first step of the profile setup flow: it edits the avatar, the nickname and an optional
 * referral code, sends them with userInfoEdit1, then opens Wszl1Activity. photoPath holds the
 * avatar value that gets sent. It starts from the stored user's avatar and is replaced by the
 * server result when a newly picked image uploads. Image picking comes from
 * BaseChoosePhotoActivity, which delivers the chosen file to onPickPic. The tv_action click skips
 * to Wszl1Activity.
 */
package com.cydavan.mall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseChoosePhotoActivity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.request.UserInfoEdit1;
import com.cydavan.mall.model.FileModel;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.dialog.ActionSheetDialog;
import com.cydavan.mall.widget.dialog.DialogUtils;

import java.io.File;

public class WszlActivity extends BaseChoosePhotoActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_avatar)
    TextView tvAvatar;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_command_code)
    EditText etCommandCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private ActionSheetDialog actionSheetDialog;

    private final int CODE_PERMISSION = 4;
    private final int CODE_TAKEPHONE = 1;
    private final int CODE_ALBUM = 2;
    private final int CODE_CROP = 3;
    private final int REQUEST_CAMERA_PERMISSION = 0x1000;
    private final int REQUEST_STORE_PERMISSION = 0x1001;


    private Uri imageUri;

    /**
     * Avatar value sent in confirm. It is set from the stored avatar in initViewAndData and
     * overwritten only by a successful upload, so a failed upload keeps the earlier value.
     */
    private String photoPath;
    public File targetSourcePhone;

    @Override
    protected int setLayout() {
        return R.layout.activity_wszl;
    }

    @Override
    protected void initViewAndData() {
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText("跳过");
        tvMenu.setTextColor(getResources().getColor(R.color.text_money_red));
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            User.YhUsersBean yhUsers = user.getYhUsers();
            if (yhUsers != null) {
                String avatar = yhUsers.getAvatar();
                // An empty stored avatar leaves photoPath unset and ivAvatar unchanged.
                if (!StringUtils.isEmpty(avatar)) {
                    photoPath = avatar;
                    ImageLoader.display(avatar,ivAvatar,this);
                }
                String nickname = yhUsers.getNickname();
                // An 11-character nickname is cut to its last 4 characters, so "ABCDEFGHIJK"
                // becomes "HIJK"; nicknames of any other length are shown as stored.
                if (nickname.length() == 11) {
                    nickname = nickname.substring(7);
                }
                etNickname.setText(nickname);
            }
        }
    }

    @OnClick({R.id.iv_avatar, R.id.tv_avatar, R.id.tv_action, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            // The image and its label both open the same picker.
            case R.id.tv_avatar:
                showPickPic();
                break;
            case R.id.tv_action:
                startActivity(new Intent(this, Wszl1Activity.class));
                // finish removes this screen, so going back from Wszl1Activity does not return
                // here.
                finish();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        // The nickname is trimmed before the empty check, so input of only spaces is rejected. The
        // referral code is sent untrimmed and may be empty.
        String nickname = etNickname.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)){
            Util.show(this,"请输入昵称");
            return;
        }
        String referralCode = etCommandCode.getText().toString();

        Dialog dialog = DialogUtils.showWaiting(this);

        UserInfoEdit1 request = new UserInfoEdit1();
        request.setNickname(nickname);
        request.setReferralCode(referralCode);
        // photoPath is still null here when neither a stored avatar nor an upload supplied one.
        request.setAvatar(photoPath);
        request.setCheckType(0);

        HttpApiModel apiModel = new HttpApiModel();
        apiModel.userInfoEdit1(request, new OnModelCallback() {
            @Override
            public void doSuccess(Object result) {
                dialog.dismiss();
                startActivity(new Intent(WszlActivity.this, Wszl1Activity.class));
                finish();
            }

            @Override
            public void doFailed(String errorMsg) {
                dialog.dismiss();
                Util.show(WszlActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onPickPic(String finalFilePath) {
        // The local file is shown as a circle at once, before the upload finishes; the failure
        // branch below resets the view.
        ImageLoader.displayCircle(finalFilePath,ivAvatar,this);
        FileModel fileModel = new FileModel();
        fileModel.uploadSrcFile(this, finalFilePath, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String result) {
                // Both outcomes close the waiting indicator through the inherited dismissWaitting.
                dismissWaitting();
                photoPath = result;
            }

            @Override
            public void doFailed(String errorMsg) {
                dismissWaitting();
                Util.show(WszlActivity.this, errorMsg);
                // On failure the preview reverts to the last accepted avatar, or to default_head
                // when there is none, so the view matches what confirm would send.
                if (!StringUtils.isEmpty(photoPath)) {
                    ImageLoader.display(photoPath, ivAvatar, WszlActivity.this);
                } else {
                    ImageLoader.display(R.drawable.default_head, ivAvatar, WszlActivity.this);
                }
            }
        });
    }

    @Override
    protected String setTitle() {
        return "完善资料";
    }
}
