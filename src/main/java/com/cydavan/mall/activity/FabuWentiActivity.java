/*
 * Lets the user post a question about one course. The course header comes from the parcelable
 * "data" extra when present; otherwise it is fetched by the "storeCourseId" extra. The red "发布"
 * action in the title bar checks that the text is not empty and shows a waiting dialog. It then
 * sends the question under the "storeCourseId" extra, closes the screen on success, and shows the
 * server's message on failure.
 */
package com.cydavan.mall.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.CourseDetailEntity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.T;
import com.cydavan.mall.widget.dialog.DialogUtils;

public class FabuWentiActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_action)
    TextView tvAction;

    @Override
    protected void initViewAndData() {
        initCourse();

        // tvAction is the title-bar action view bound from this layout; here it becomes the
        // publish button, handled by onViewClick.
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText("发布");
        tvAction.setTextColor(getResources().getColor(R.color.text_money_red));
    }

    private void initCourse() {
        // A course passed in as "data" is shown as is, with no network call. The fetch runs only
        // without it, using "storeCourseId", which falls back to 0 when that extra is missing too.
        CourseDetailEntity entity = getIntent().getParcelableExtra("data");
        if (entity != null) {
            initCourseDetail(entity);
        } else {
            int storeCourseId = getIntent().getIntExtra("storeCourseId", 0);
            // 根据storeCourseId请求
            new HttpApiModel().getWlStoreCourseDetail(storeCourseId, new OnModelCallback<CourseDetailEntity>() {
                @Override
                public void doSuccess(CourseDetailEntity bean) {
                    // The response can arrive after the user has left, so finishing screens skip
                    // touching their views.
                    if (isFinishing()) {
                        return;
                    }
                    initCourseDetail(bean);
                }

                @Override
                public void doFailed(String message) {

                }
            });
        }
    }

    private void initCourseDetail(CourseDetailEntity data) {
        ImageLoader.display(data.getCourseLogo(), ivPic, this);
        tvName.setText(data.getTitle());

        // The subtitle is built from up to three parts split by "  |  ". For example, category
        // "Art", ages 4 to 8 and a rate of 90 give "Art  |  适龄4-8岁  |  试听成功率90%".
        StringBuilder sb = new StringBuilder();
        sb.append(data.getCategoryName());
        sb.append("  |  ");
        sb.append("适龄").append(data.getAgeMin()).append("-").append(data.getAgeMax()).append("岁");
        int auditionsRate = data.getAuditionsRate();
        // A trial-success rate of 0 or less drops the last part, leaving "Art  |  适龄4-8岁".
        if (auditionsRate > 0) {
            sb.append("  |  ");
            sb.append("试听成功率").append(auditionsRate).append("%");
        }
        tvSubTitle.setText(sb.toString());
        tvStoreName.setText(data.getWlStore().getStoreName());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_fabu_wenti;
    }

    @OnClick({R.id.tv_action})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                request();
                break;
        }
    }

    private void request() {
        String content = etContent.getText().toString();
        // An empty question only shows a toast; nothing is sent and the waiting dialog never
        // opens.
        if (StringUtils.isEmpty(content)) {
            T.showToast(this, "请输入问题内容");
            return;
        }

        // Both callbacks below dismiss this dialog, so it closes whether the post succeeds or
        // fails.
        final Dialog dialog = DialogUtils.showWaiting(this);

        // The question goes under the "storeCourseId" extra, not the id inside "data".
        // FaqListActivity always puts this extra, set from the entity when it has one, so it
        // matches the course shown.
        int storeCourseId = getIntent().getIntExtra("storeCourseId", 0);

        new HttpApiModel().faqAdd(storeCourseId, content, new OnModelCallback() {
            @Override
            public void doSuccess(Object data) {
                dialog.dismiss();
                // Closing returns to FaqListActivity, whose onResume refresh then lists the new
                // question.
                finish();
            }

            @Override
            public void doFailed(String message) {
                dialog.dismiss();
                T.showToast(FabuWentiActivity.this, message);
            }
        });

    }

    @Override
    protected String setTitle() {
        return "发布问题";
    }
}
