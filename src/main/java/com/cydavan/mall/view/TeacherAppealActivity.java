package com.cydavan.mall.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydavan.mall.R;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.ITeacherAppealPresenter;
import com.cydavan.mall.presenter.impl.TeacherAppealPresenterImpl;
import com.cydavan.mall.utils.FileUtils;
import com.cydavan.mall.utils.SCameraUtils;
import com.cydavan.mall.view.iview.ITeacherAppealView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 教师申诉: when too few students of a class reach the average reading time to receive the
 * teaching VIP card (TeacherClassCompareActivity), the teacher explains why and may add a photo
 * as proof. A photo is uploaded first and its returned name sent with the appeal.
 */
public class TeacherAppealActivity extends BaseActivity implements ITeacherAppealView, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_PERMISSIONS = 17;
    private static final int REQUEST_CODE_TAKE_PHOTO = 18;

    @BindView(R.id.appeal_content)
    EditText mAppealContentEt;
    @BindView(R.id.photo)
    ImageView mPhotoIv;
    @BindView(R.id.take_photo)
    View mTakePhotoV;

    private ITeacherAppealPresenter mPresenter;

    /**
     * commonPath is the capture directory, ending with a separator; imagePath the file the camera
     * writes to, set when a photo has been taken.
     */
    private String commonPath, imagePath, capturePath;
    private Uri uri;

    private String[] mPerms = {Manifest.permission.CAMERA};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher_appeal);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        mPresenter = new TeacherAppealPresenterImpl(this);
        commonPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;
    }

    @Override
    protected void onDestroy() {
        // Removes the captures made on this screen.
        FileUtils.deleteFolder(commonPath, false);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.photo, R.id.take_photo, R.id.submit_appeal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.photo:
            case R.id.take_photo:
                takePhoto();
                break;
            case R.id.submit_appeal:
                if (TextUtils.isEmpty(mAppealContentEt.getText().toString().trim())) {
                    showToast("请填写申诉理由");
                    return;
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    // The photo goes first; the appeal follows in onFileUploadSuccess.
                    TeacherVerifyActivity.toBigZoom(imagePath);
                    mPresenter.uploadImage(imagePath);
                } else {
                    teacherAppeal(null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Below API 24 the camera wrote to the file Uri; from 24 on to the FileProvider Uri of
            // capturePath, which is the same file.
            imagePath = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? uri.getPath() : capturePath;
            Glide.with(this).load(imagePath).into(mPhotoIv);
            mTakePhotoV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileUploadSuccess(String url) {
        teacherAppeal(url);
    }

    @Override
    public void onSubmitAppealSuccess() {
        showToast("申诉已提交");
        finish();
    }

    private void takePhoto() {
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            EasyPermissions.requestPermissions(this, "拍摄申诉照片需要相机权限", REQUEST_CODE_PERMISSIONS, mPerms);
            return;
        }
        // A new file per capture; a cancelled capture leaves the earlier photo in place.
        capturePath = commonPath + FileUtils.getFileName() + ".jpg";
        uri = SCameraUtils.takePhoto(this, capturePath, false, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * @param imageUrl the uploaded photo's name, or null without a photo
     */
    private void teacherAppeal(String imageUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPreferencesUtil.getInstance().getUserId());
        params.put("content", mAppealContentEt.getText().toString().trim());
        if (!TextUtils.isEmpty(imageUrl)) {
            params.put("imageUrl", imageUrl);
        }
        mPresenter.teacherAppeal(params);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        takePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast("没有相机权限，无法拍照");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
