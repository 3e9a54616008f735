/*
 * Lets a user review a course order. It loads comment labels into a row of selectable tags,
 * attaches photos and recorded videos that upload as soon as they are added, and collects text
 * plus three star ratings before submitting. Each attachment is an UploadFile kept by the shared
 * uploadPicAdapter. Upload callbacks fill in its uri, thumbnail and loading flag, and addComment
 * reads them at submit time. The adapter is created in initViewAndData, so onPickPic and
 * onNewIntent depend on that having run. The storeCourseId and orderNo intent extras are read both
 * when labels load and when the comment is sent.
 */
package com.cydavan.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.RatingBar;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.UploadPicAdapter;
import com.cydavan.mall.base.BaseChoosePhotoActivity;
import com.cydavan.mall.entity.CourseCommentLabelEntity;
import com.cydavan.mall.entity.UploadFile;
import com.cydavan.mall.entity.event.CommentTagEvent;
import com.cydavan.mall.entity.request.CourseCommentAdd;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.FileModel;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.CommonWaringDialogUtil;
import com.cydavan.mall.util.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderCommentAddActivity extends BaseChoosePhotoActivity implements  UploadPicAdapter.OnUploadClick{
    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexBoxLayout;
    @BindView(R.id.rating_bar_teacher)
    RatingBar ratingBarTeacher;
    @BindView(R.id.rating_bar_content)
    RatingBar ratingBarContent;
    @BindView(R.id.rating_bar_env)
    RatingBar ratingBarEnv;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;

    private UploadPicAdapter uploadPicAdapter;
    /**
     * Set from the label response once it arrives; it stays null until then.
     */
    private Integer chargeType;
    /**
     * Request code that ties the camera permission prompt in onUploadClick to its result in
     * onRequestPermissionsResult.
     */
    protected final int REQUEST_CAMERA_PERMISSION = 4096;

    @Override
    protected void initViewAndData() {

        tvMenu.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvMenu.setText("提交");
        tvMenu.setVisibility(View.VISIBLE);

        initTag();
        initUpload();
    }

    private void initUpload() {
        // Four-column grid of upload tiles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        uploadPicAdapter = new UploadPicAdapter(this, this);
        recyclerView.setAdapter(uploadPicAdapter);
        // Seeds two add tiles, one for pictures and one for video; their type is what
        // onUploadClick receives.
        uploadPicAdapter.addUpload(R.mipmap.uploadpic, UploadFile.TYPE.PIC);
        uploadPicAdapter.addUpload(R.mipmap.uploadvideo, UploadFile.TYPE.VIDEO);
    }

    private void initTag() {
        // Defaults to 0 when the extra is absent, and that value is sent to the server unchanged.
        int storeCourseId = getIntent().getIntExtra("storeCourseId", 0);
        new HttpApiModel().courseCommentLabelFind(storeCourseId, new OnModelCallback<ListResponse<CourseCommentLabelEntity>>() {
            @Override
            public void doSuccess(ListResponse<CourseCommentLabelEntity> response) {
                List<CourseCommentLabelEntity> list = response.getDataList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        CourseCommentLabelEntity entity = list.get(i);
                        TextView textView = new TextView(OrderCommentAddActivity.this);
                        textView.setText(entity.getLabelName());
                        // Each label becomes one tag view, in the order the server returned them.
                        addTagView(entity);
                    }
                }

                // the record total field carries the charge type here
                chargeType = response.getRecordTotal();
                // A charge type of 1 switches the second rating title and hint to teacher wording;
                // any other value uses service wording. The failure callback below leaves the
                // defaults from the layout in place.
                if (chargeType == 1) {
                    tvTitle2.setText("教师");
                    etContent.setHint("亲，课程内容怎么样，老师教的好不好，学习环境如何，请写下你想表达的内容？");
                }
                else {
                    tvTitle2.setText("服务");
                    etContent.setHint("亲，内容怎么样，工作人员的服务好不好，环境如何，请写下你想表达的内容？");
                }
            }

            @Override
            public void doFailed(String error) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String videoPath = intent.getStringExtra("videoPath");//拿到视频地址
        String screenshotPath = intent.getStringExtra("screenShot");//拿到视频的第一帧截图
        // The adapter is null if initViewAndData has not run, and then the recording is dropped.
        if (uploadPicAdapter != null) {
            UploadFile uploadFile = uploadPicAdapter.addNewFile(videoPath);
            uploadFile.setType(UploadFile.TYPE.VIDEO);
            // The screenshot uploads as its own request; only the video upload below is tracked by
            // the loading flag.
            uploadThumbnail(uploadFile, screenshotPath);

            // Marked loading before the upload starts so addComment refuses to submit while it is
            // in flight.
            uploadFile.setLoading(true);
            uploadVideo(uploadFile, videoPath);
        }
    }

    private void uploadThumbnail(final UploadFile uploadFile, String path) {
        new FileModel().uploadFile(this, path, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String url) {
                dismissWaitting();
                // The thumbnail URL is stored on the same UploadFile so addComment can send it
                // with the video.
                uploadFile.setThumbnail(url);
            }

            @Override
            public void doFailed(String error) {
                dismissWaitting();
            }
        });
    }

    private void uploadVideo(final UploadFile uploadFile, String filePath) {
        new FileModel().uploadVideoFile(this, filePath, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String url) {
                dismissWaitting();
                // On success the uri is set; on failure it stays null, and addComment then skips
                // the file.
                uploadFile.setUri(url);
                uploadFile.setLoading(false);
            }

            @Override
            public void doFailed(String error) {
                dismissWaitting();
                uploadFile.setLoading(false);
            }
        });
    }

    /**
     * Builds one selectable tag view in the flex box, keyed by the label id.
     */
    private void addTagView(CourseCommentLabelEntity data) {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Util.dip2px(this, 3);
        layoutParams.setMargins(margin, margin, margin, margin);
        TextView tagView = (TextView) layoutInflater.inflate(R.layout.item_select_text, null, false);
        tagView.setText(data.getLabelName());
        // The label id is stored as the view tag; the click handler casts every child's tag back
        // to int, so every child of the flex box must carry an Integer tag.
        tagView.setTag(data.getCourseCommentLabelId());
        flexBoxLayout.addView(tagView, layoutParams);


        // Single selection: clicking a tag posts its id on the EventBus, selects only the child
        // whose tag matches, clears the rest, and copies the tag's text into the comment box,
        // replacing anything already typed.
        tagView.setOnClickListener(v -> {
            int labelId = (int) v.getTag();
            int count = flexBoxLayout.getChildCount();
            CommentTagEvent commentTagEvent = new CommentTagEvent();
            commentTagEvent.setCourseCommentLabelId(labelId);
            EventBus.getDefault().post(commentTagEvent);
            for (int i = 0; i < count; i++) {
                View child = flexBoxLayout.getChildAt(i);
                if (labelId == (int) child.getTag()) {
                    child.setSelected(true);
                    etContent.setText(((TextView) child).getText());
                } else {
                    child.setSelected(false);
                }
            }
        });
    }

    @Override
    protected int[] getPicWithAndHeight() {
        return new int[]{1280, 1280};
    }

    @Override
    protected void onPickPic(String finalFilePath) {
        UploadFile uploadFile = uploadPicAdapter.addNewFile(finalFilePath);
        uploadFile.setType(UploadFile.TYPE.PIC);
        uploadFile.setLoading(true);
        new FileModel().uploadFile(this, finalFilePath, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String url) {
                dismissWaitting();
                uploadFile.setUri(url);
                uploadFile.setLoading(false);
            }

            @Override
            public void doFailed(String error) {
                dismissWaitting();
                uploadFile.setLoading(false);
            }
        });
    }

    @Override
    public void onUploadClick(int type) {
        if (UploadFile.TYPE.PIC == type) {
            showPickPic();
        } else if (UploadFile.TYPE.VIDEO == type) {
            // When this check returns true, the camera permission is requested and recording waits
            // for the result; otherwise recording starts at once.
            if (Util.checkPermission(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                recordVideo();
            }
        }
    }

    private void recordVideo() {
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .fullScreen(true)
                .smallVideoWidth(0)
                .smallVideoHeight(960)
                .recordTimeMax(6000)
                .recordTimeMin(1500)
                .maxFrameRate(30)    //最高帧率
                .videoBitrate(600000)
                .recordTimeMax(15000)
                .captureThumbnailsTime(1)
                .build();
        // Opens the recorder; the finished video comes back to this activity through onNewIntent.
        MediaRecorderActivity.goSmallVideoRecorder(this, EditVideoActivity.class.getName(), config);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, as when the prompt is cancelled, counts as not granted; any
            // single denial also blocks recording.
            boolean hasAllGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    hasAllGranted = false;
                    break;
                }
            }
            if (hasAllGranted)
                recordVideo();
            else {
                // The dialog button only dismisses; recording is not retried.
                CommonWaringDialogUtil.showWaringDialog(this, "请授予应用照相机权限", null, "确定", (dialog, which) -> {

                });
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_course_comment;
    }

    @Override
    protected String setTitle() {
        return "发表评论";
    }

    @OnClick(R.id.tv_action)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                addComment();
                break;
        }
    }

    private void addComment() {
        int storeCourseId = getIntent().getIntExtra("storeCourseId", 0);
        String orderNo = getIntent().getStringExtra("orderNo");
        CourseCommentAdd courseCommentAdd = new CourseCommentAdd();
        String content = etContent.getText().toString();
        // Checks run in a fixed order: text, content stars, teacher stars, environment stars. The
        // first missing value shows a toast and stops the submit.
        if (StringUtils.isEmpty(content)) {
            T.showToast(this, "请输入评价内容");
            return;
        }
        int contentStar = ratingBarContent.getStarNum();
        if (contentStar == 0) {
            T.showToast(this, "请对内容评分");
            return;
        }
        int teacherStar = ratingBarTeacher.getStarNum();
        if (teacherStar == 0) {
            T.showToast(this, "请对教师评分");
            return;
        }
        int evnStar = ratingBarEnv.getStarNum();
        if (evnStar == 0) {
            T.showToast(this, "请对环境评分");
            return;
        }
        courseCommentAdd.setContent(content);
        // Stars are scaled by 10 for the request, so 4 stars becomes 40.
        courseCommentAdd.setContentScore(contentStar * 10);
        courseCommentAdd.setTeacherScore(teacherStar * 10);
        courseCommentAdd.setEnvScore(evnStar * 10);
        courseCommentAdd.setOrderNo(orderNo);
        courseCommentAdd.setStoreCourseId(storeCourseId);
        List<UploadFile> list = uploadPicAdapter.getRealData();
        if (list != null && list.size() > 0) {
            List<CourseCommentAdd.PictureListBean> pictureList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CourseCommentAdd.PictureListBean bean = new CourseCommentAdd.PictureListBean();
                UploadFile uploadFile = list.get(i);
                // Any file still uploading aborts the whole submit, even if earlier files were
                // already added to the list.
                if (uploadFile.isLoading()) {
                    T.showToast(this, "文件上传中,请稍后");
                    return;
                }
                // Files whose upload failed have no uri and are left out silently, so the list can
                // be empty even when tiles are shown.
                if (uploadFile.getUri() == null) {
                    continue;
                }
                bean.setPicture(uploadFile.getUri());
                bean.setPictureType(uploadFile.getType());
                // Only videos carry a thumbnail. It is null if the screenshot upload failed or has
                // not finished.
                if (uploadFile.getType() == UploadFile.TYPE.VIDEO) {
                    bean.setThumbnail(uploadFile.getThumbnail());
                }
                pictureList.add(bean);
            }
            courseCommentAdd.setPictureList(pictureList);
        }
        // The wait dialog is dismissed in both callbacks. The screen closes only on success; on
        // failure it stays open with its input kept so the user can retry.
        showWaitting();
        new HttpApiModel().courseCommentAdd(courseCommentAdd, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String message) {
                dismissWaitting();
                T.showToast(OrderCommentAddActivity.this, message);
                finish();
            }

            @Override
            public void doFailed(String error) {
                dismissWaitting();
                T.showToast(OrderCommentAddActivity.this, error);
            }
        });

    }
}
