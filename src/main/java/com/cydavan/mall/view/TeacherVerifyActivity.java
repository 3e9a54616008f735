/*
 * Runs the teacher verification screen, where the user picks kindergarten (role 2) or primary
 * school (role 3), enters a school name, takes a photo and submits. loadData fills the form from
 * the stored Userinfo and locks it when status is 1 on a single page. Photo taps check
 * permissions, record the location and open the camera into photoPath, and onActivityResult turns
 * that into imagePath. Submitting either shrinks and uploads the new photo or reuses checkPhoto,
 * then chains presenter callbacks: upload, user info update, teacher status update. At the end the
 * user info is stored, an event is posted and the screen closes.
 */
package com.cydavan.mall.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.Userinfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.presenter.ITeacherVerifyPresenter;
import com.cydavan.mall.presenter.impl.TeacherVerifyPresenterImpl;
import com.cydavan.mall.utils.FileUtils;
import com.cydavan.mall.utils.LocationUtil;
import com.cydavan.mall.utils.SCameraUtils;
import com.cydavan.mall.view.iview.ITeacherVerifyView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 教师认证页面
 */
public class TeacherVerifyActivity extends BaseActivity implements ITeacherVerifyView {
    /**
     * Passed to EasyPermissions whenever camera and location permissions are asked for.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 17;
    /**
     * onActivityResult handles a capture only when this code comes back together with RESULT_OK.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 17;

    /**
     * Set by goIntent and read in getIntentData; when the extra is absent, isSingle keeps its
     * default of true.
     */
    private static final String EXTRA_IS_SINGLE = "extra_is_single";

    @BindView(R.id.kindergarten_checkbox)
    ImageView mKindergartenCheckboxIv;
    @BindView(R.id.primary_school_checkbox)
    ImageView mPrimarySchoolCheckboxIv;
    @BindView(R.id.garden_office)
    EditText mGardenOfficeTv;
    @BindView(R.id.photo)
    ImageView mPhotoIv;
    @BindView(R.id.submit_verify)
    TextView mSubmitVerifyTv;
    @BindView(R.id.verify_desc)
    TextView mVerifyDescTv;

    @BindView(R.id.take_photo)
    ImageView mTakePhotoIv;
    @BindView(R.id.school_text)
    TextView mSchoolTextTv;

    /**
     * Created in loadData; every upload and update goes through it and answers through the
     * ITeacherVerifyView callbacks below.
     */
    private ITeacherVerifyPresenter mPresenter;

    //2：幼儿园老师，3：小学老师
    private int roleType = 2;
    /**
     * imagePath is the local file of a finished capture, photoPath that of the capture under way.
     * checkPhoto is the photo name already stored on the user info. commonPath is the capture
     * directory and ends with a separator.
     */
    private String imagePath, commonPath, checkPhoto, photoPath;
    /**
     * Returned by SCameraUtils.takePhoto; below API 24 its path becomes imagePath, and it is saved
     * across re-creation.
     */
    private Uri uri;

    //单页面，为false时认证完成后跳转头像设置
    private boolean isSingle = true;
    /**
     * Read when the camera is launched; updateUserinfo sends lat and lng only when it is not null,
     * so reusing checkPhoto without a new capture sends no location.
     */
    private Location mLocation;

    /**
     * All three must be granted before the camera opens or a capture result is handled.
     */
    private String[] mPerms = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher_verify);
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected boolean getIntentData() {
        isSingle = getIntent().getBooleanExtra(EXTRA_IS_SINGLE, isSingle);
        return true;
    }

    @Override
    protected void initView() {
        // Fills the description and label for roleType as it stands at this call, which starts at
        // 2.
        setVerifyDesc();
    }

    @Override
    protected void loadData() {
        mPresenter = new TeacherVerifyPresenterImpl(this);
        // The trailing separator lets file names be appended directly, and onDestroy clears this
        // same folder.
        commonPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;

        Userinfo userinfo = SPreferencesUtil.getInstance().getUserinfo();
        if (userinfo != null) {
            checkPhoto = userinfo.getCheckPhoto();
            // The take-photo hint shows only while no photo name is stored.
            if (TextUtils.isEmpty(checkPhoto)) {
                mTakePhotoIv.setVisibility(View.VISIBLE);
            } else {
                mTakePhotoIv.setVisibility(View.GONE);
            }
            Glide.with(this).
                    load("https://cdn.example/pbook/" + checkPhoto).
                    into(mPhotoIv);
            // Any type other than 2 or 3 falls back to kindergarten.
            if (userinfo.getType() == 2 ||
                    userinfo.getType() == 3) {
                roleType = userinfo.getType();
            } else {
                roleType = 2;
            }
            if (roleType == 2) {
                //幼儿园老师
                mKindergartenCheckboxIv.setImageResource(R.drawable.ic_teacher_verify_checkbox_checked);
                mPrimarySchoolCheckboxIv.setImageResource(R.drawable.ic_teacher_verify_checkbox_normal);
            } else if (roleType == 3) {
                //小学老师
                mKindergartenCheckboxIv.setImageResource(R.drawable.ic_teacher_verify_checkbox_normal);
                mPrimarySchoolCheckboxIv.setImageResource(R.drawable.ic_teacher_verify_checkbox_checked);
            }
            mGardenOfficeTv.setText(userinfo.getSchoolName());
            // A verified user (status 1) on a single page gets a read-only school name and no
            // submit button; onClick also ignores role taps in that case.
            if (userinfo.getStatus() == 1 && isSingle) {
                mGardenOfficeTv.setEnabled(false);
                mSubmitVerifyTv.setVisibility(View.GONE);
            } else {
                mGardenOfficeTv.setEnabled(true);
                mSubmitVerifyTv.setVisibility(View.VISIBLE);
            }
        } else {
            // With no stored user info only the hint is shown and the role stays 2.
            mTakePhotoIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Hands the capture folder, which holds the photos written here, to FileUtils.deleteFolder
        // as the screen goes away.
        FileUtils.deleteFolder(commonPath, false);
        super.onDestroy();
    }

    /**
     * The capture under way outlives the screen being made anew while the camera runs.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores what onSaveInstanceState stored so onActivityResult can still find the capture.
        photoPath = savedInstanceState.getString("photoPath");
        uri = savedInstanceState.getParcelable("uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without every permission the result is not handled at all and the request is made again.
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            EasyPermissions.requestPermissions(this, "为了进行教师认证，我们须获取照相和定位权限", REQUEST_CODE_PERMISSIONS, mPerms);
            return;
        }
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Below API 24 the path comes from the Uri returned by SCameraUtils.takePhoto. From 24
            // on, the photoPath chosen before launching the camera is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imagePath = uri.getEncodedPath();
            } else {
                imagePath = photoPath;
            }
            // From here imagePath is set, so submit uploads this new photo instead of reusing
            // checkPhoto.
            Glide.with(TeacherVerifyActivity.this).load(imagePath).into(mPhotoIv);
            mTakePhotoIv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.kindergarten_view, R.id.primary_school_view, R.id.back, R.id.photo, R.id.submit_verify, R.id.take_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.kindergarten_view:
                // Same lock as in loadData: a verified user on a single page cannot change role.
                if (SPreferencesUtil.getInstance().getUserinfo()!=null&&SPreferencesUtil.getInstance().getUserinfo().getStatus() == 1&&isSingle) {
                    break;
                } else {
                    roleType = 2;
                    mKindergartenCheckboxIv.setImageResource(R.drawable.ic_teacher_verify_checkbox_checked);
                    mPrimarySchoolCheckboxIv.setImageResource(R.drawable.ic_teacher_verify_checkbox_normal);
                    setVerifyDesc();
                }
                break;
            case R.id.primary_school_view:
                if (SPreferencesUtil.getInstance().getUserinfo()!=null&&SPreferencesUtil.getInstance().getUserinfo().getStatus() == 1&&isSingle){
                    break;
                }else {
                    roleType = 3;
                    mKindergartenCheckboxIv.setImageResource(R.drawable.ic_teacher_verify_checkbox_normal);
                    mPrimarySchoolCheckboxIv.setImageResource(R.drawable.ic_teacher_verify_checkbox_checked);
                    setVerifyDesc();
                }
                break;
            case R.id.take_photo:
            case R.id.photo:
                // A fresh name is chosen on every tap, before the permission check, so photoPath
                // changes even when the camera does not open.
                photoPath = commonPath + FileUtils.getFileName() + ".jpg";
                if (!EasyPermissions.hasPermissions(this, mPerms)) {
                    EasyPermissions.requestPermissions(this, "为了进行教师认证，我们须获取照相和定位权限", REQUEST_CODE_PERMISSIONS, mPerms);
                    return;
                } else {
                    // The location is taken at capture time and kept for updateUserinfo.
                    mLocation = LocationUtil.getLocation(this);
                    uri = SCameraUtils.takePhoto(this, photoPath, true, REQUEST_CODE_TAKE_PHOTO);
                }
                break;
            case R.id.submit_verify:
                // Checks run in order (role, school name, photo); the first failure shows a toast
                // and stops the submit.
                if (roleType != 2 && roleType != 3) {
                    showToast("请选择角色");
                    return;
                }
                if (TextUtils.isEmpty(mGardenOfficeTv.getText().toString())) {
                    showToast("请输入园所名称");
                    return;
                }
                // Either a newly taken photo or a stored one is enough.
                if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(checkPhoto)) {
                    showToast("请拍摄认证图片");
                    return;
                }
                // A new capture wins: it is uploaded first and onFileUploadSuccess passes the
                // returned value on; otherwise the stored name is sent as it is.
                if (!TextUtils.isEmpty(imagePath)) {
                    uploadImage();
                } else {
                     updateUserinfo(checkPhoto);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFileUploadSuccess(String data) {
        // Second step: the value returned for the upload becomes the checkPhoto parameter.
        updateUserinfo(data);
    }

    @Override
    public void onUpdateUserinfoSuccess() {
        // Third step, run only after the user info update succeeds.
        updateTeacherStatus();
    }

    @Override
    public void onUserinfoUploadSuccess(Userinfo userinfo) {
        // Last step: stores the returned user info locally and posts the refresh_userinfo event on
        // the default EventBus.
        SPreferencesUtil.getInstance().setUserinfo(userinfo);
        EventBus.getDefault().post("refresh_userinfo");
        // When not a single page, continues to the avatar screen with the newly stored type; in
        // both cases this screen closes.
        if (!isSingle) {
            AvatarSettingActivity.goIntent(TeacherVerifyActivity.this, false,SPreferencesUtil.getInstance().getUserinfo().getType());
        }
        finish();
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Rescales the file in place, so the upload that follows reads the resized image from the
        // same path.
        toBigZoom(imagePath);
        mPresenter.uploadImage(imagePath);
    }

    /**
     * 将图片缩放到最长边为1000像素
     *
     * @param mImagePath //源文件位置
     */
    public static void toBigZoom(String mImagePath) {
        // If the file cannot be decoded nothing happens and the file stays as it was.
        Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
        if (bitmap != null) {
            int originWidth = bitmap.getWidth();  //源文件宽度
            int originHeight = bitmap.getHeight();//源文件高度

            int max = Math.max(originWidth, originHeight);
            float reSize;               //图片缩放比例
            // The longer side becomes 1000 px: 4000x3000 gives 0.25 and 1000x750, while 500x400
            // gives 2.0 and 1000x800, so small images are enlarged.
            reSize = 1000f / max;

            Matrix matrix = new Matrix();   //矩阵，用于缩小或者放大图片
            matrix.postScale(reSize, reSize);

            // The last argument turns on filtering, so scaled pixels are smoothed.
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true);
            // Overwrites the source file with the scaled image.
            saveBitmapFile(bitmap1, mImagePath);
        }
    }

    /**
     * 将图片保存为文件
     *
     * @param bitmap  //待保存图片
     * @param filePath //新文件位置
     */
    public static void saveBitmapFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        try {
            // Any IOException is only printed; callers are not told whether the write worked.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            //压缩质量为70
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateUserinfo(String imageUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        params.put("type", String.valueOf(roleType));
        params.put("schoolName", mGardenOfficeTv.getText().toString());
        // Either the upload result or the stored checkPhoto, depending on the submit path.
        params.put("checkPhoto", imageUrl);
        if (mLocation != null) {
            params.put("lat", String.valueOf(mLocation.getLatitude()));
            params.put("lng", String.valueOf(mLocation.getLongitude()));
        }
        mPresenter.updateUserinfo(params);
    }

    /**
     * Sends only the user id.
     */
    private void updateTeacherStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.updateTeacherStatus(params);
    }

    /**
     * 控制显示班级人数
     *
     */
    private void setVerifyDesc(){
        // Role 3 reads setting 34 for the student count and any other role reads 33; both read
        // setting 36 for the number of series, and the label switches between school and
        // kindergarten wording.
        if (roleType==3){
            mVerifyDescTv.setText("上传照片后，请及时创建班级。在【我的班级】添加"+
                    SPreferencesUtil.getInstance().getSystemSetting(34).getValue()+
                    "名以上学生，认证通过。您可领取本学期【教学VIP卡】，不但享受1000本好书免费读，新建班级的学生每人还能获赠书单内"+
                    SPreferencesUtil.getInstance().getSystemSetting(36).getValue()+
                    "个系列的多本好书。"
            );
            mSchoolTextTv.setText("学校");
        }else {
            mVerifyDescTv.setText("上传照片后，请及时创建班级。在【我的班级】添加"+
                    SPreferencesUtil.getInstance().getSystemSetting(33).getValue()+
                    "名以上学生，认证通过。您可领取本学期【教学VIP卡】，不但享受1000本好书免费读，新建班级的学生每人还能获赠书单内"+
                    SPreferencesUtil.getInstance().getSystemSetting(36).getValue()+
                    "个系列的多本好书。"
            );
            mSchoolTextTv.setText("园所");
        }
    }

    /**
     * 跳转到这个Activity
     *
     */
    public static void goIntent(Context mContext,boolean isSingle) {
        // Pass false to go on to avatar setting after verification succeeds.
        Intent intent = new Intent(mContext, TeacherVerifyActivity.class);
        intent.putExtra(EXTRA_IS_SINGLE,isSingle);
        mContext.startActivity(intent);
    }
}
