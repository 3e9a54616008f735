/*
 * Lets the user report an error about a store or a course: a required reason, one required photo
 * and a required description. Picking a photo previews it at once and uploads it in the
 * background; only the URL returned by a successful upload makes `picPath` non-null. Submitting
 * checks the three inputs in order, builds an `InfoErrorAddRequest` aimed at the store or course
 * ID taken from the launching Intent, and sends it. The screen closes only when the server reports
 * success.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseChoosePhotoActivity;
import com.cydavan.mall.entity.InfoErrorAddRequest;
import com.cydavan.mall.entity.InfoErrorEntity;
import com.cydavan.mall.model.FileModel;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.T;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

/**
 * 信息细纠错
 */
public class InfoErrorAddActivity extends BaseChoosePhotoActivity {


    @BindView(R.id.et_reason)
    EditText etReason;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.et_desc)
    EditText etDesc;

    /**
     * Holds the URL returned by the upload, not the local file path. It stays null until an upload
     * succeeds, and a failed upload clears it.
     */
    private String picPath;

    @Override
    protected int setLayout() {
        return R.layout.activity_xin_xi_jiu_cuo;
    }

    @Override
    protected void initViewAndData() {
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText("提交");
        tvMenu.setTextColor(getResources().getColor(R.color.colorPrimary));

    }

    @Override
    protected String setTitle() {
        return "信息纠错";
    }

    /**
     * Gives the photo-choosing base class the two-element size array it asks for; both entries are
     * 800.
     */
    @Override
    protected int[] getPicWithAndHeight() {
        return new int[]{800, 800};
    }

    /**
     * Both the photo view and the action view share this handler, which dispatches on the view ID:
     * `tv_action` submits and `iv_pic` opens the picker.
     */
    @OnClick(value = {R.id.iv_pic, R.id.tv_action})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action: {
                confirm();
                break;
            }
            case R.id.iv_pic: {
                showPickPic();
                break;
            }
        }
    }

    /**
     * Validation stops at the first failing check with a toast, in this order: reason, uploaded
     * picture, description. No request is built until all three pass.
     */
    private void confirm() {
        String reason = etReason.getText().toString();
        if(StringUtils.isEmpty(reason)){
            T.showToast(this,"请输入纠错原因");
            return;
        }

        // A picked photo whose upload is still running or has failed leaves `picPath` null, which
        // blocks submission here. A new pick whose upload has not finished leaves the earlier
        // upload's URL in place.
        if(StringUtils.isEmpty(picPath)){
            T.showToast(this,"请上传图片");
            return;
        }

        String desc = etDesc.getText().toString();
        if(StringUtils.isEmpty(desc)){
            T.showToast(this,"请描述错误并指出正确显示");
            return;
        }

        InfoErrorAddRequest request = new InfoErrorAddRequest();
        request.setErrorTitle(reason);
        request.setErrorContent(desc);

        // A missing extra reads as 0, and 0 is treated as "not given". If both IDs are 0, the
        // request carries no object ID or type.
        Intent intent = getIntent();
        int storeId = intent.getIntExtra("storeId",0);
        int storeCourseId = intent.getIntExtra("storeCourseId",0);
        if(storeId != 0){
            request.setErrorObjId(storeId);
            request.setErrorType(InfoErrorEntity.InfoErrorType.STORE);
        }
        // This check runs after the store check, so when both extras are non-zero the course wins.
        // For example, storeId 5 and storeCourseId 9 give object ID 9 with type COURSE.
        if(storeCourseId != 0){
            request.setErrorObjId(storeCourseId);
            request.setErrorType(InfoErrorEntity.InfoErrorType.COURSE);
        }
        // The request's picture list always holds exactly one entry: the uploaded URL.
        List<String> picList = new ArrayList<>();
        picList.add(picPath);
        request.setPicList(picList);

        // The wait indicator is dismissed in both callbacks, so it cannot stay up after the
        // request ends.
        showWaitting();
        new HttpApiModel().infoErrorAdd(request, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String result) {
                dismissWaitting();
                T.showToast(InfoErrorAddActivity.this,result);
                // Finishing only on success keeps the typed input on screen after a failure, so
                // the user can resubmit.
                finish();
            }

            @Override
            public void doFailed(String message) {
                dismissWaitting();
                T.showToast(InfoErrorAddActivity.this,message);
            }
        });
    }

    @Override
    protected void onPickPic(String finalFilePath) {
        // The preview uses the local file path right away, before the upload result is known.
        ImageLoader.display(finalFilePath, ivPic, this);
        showWaitting();
        new FileModel().uploadFile(this, finalFilePath, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String picUrl) {
                dismissWaitting();
                picPath = picUrl;
            }

            @Override
            public void doFailed(String message) {
                dismissWaitting();
                picPath = null;
                T.showToast(InfoErrorAddActivity.this,message);
            }
        });
    }
}
