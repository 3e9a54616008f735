/*
 * Shows one question and the first answers to it, and sends the user's reply. The question arrives
 * as the "data" extra. Its id drives both loadAnswers and answer, which posts through
 * courseFaqReply behind the base class's waiting indicator.
 */
package com.cydavan.mall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.CourseFaqAnswerEntity;
import com.cydavan.mall.entity.FaqEntitiy;
import com.cydavan.mall.entity.request.FaqAnswerRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.T;

/**
 * A course question (the "data" extra, from the question list) with its answers, where the user
 * writes an answer. Publishing closes the screen; the question list refreshes when it comes back.
 */
public class FaqAnswerActivity extends BaseActivity {

    private TextView tvQuestion;
    private TextView tvAnswers;
    private EditText etContent;
    private FaqEntitiy faq;

    @Override
    protected void initViewAndData() {
        tvQuestion = findViewById(R.id.tv_question);
        tvAnswers = findViewById(R.id.tv_answers);
        etContent = findViewById(R.id.et_content);
        // tvMenu is the base class's title-bar menu view; it is reused here as the red "发布" button
        // that calls answer.
        tvMenu.setText("发布");
        tvMenu.setTextColor(getResources().getColor(R.color.text_money_red));
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setOnClickListener(v -> answer());

        faq = getIntent().getParcelableExtra("data");
        // Without a question, the screen stays blank and loads nothing; answer() checks the same
        // field and returns, so the button does nothing.
        if (faq == null) {
            return;
        }
        tvQuestion.setText(faq.getContent());
        loadAnswers();
    }

    /**
     * The first page of answers, one line each as "name：answer".
     */
    private void loadAnswers() {
        FaqAnswerRequest request = new FaqAnswerRequest();
        request.setCourseFaqId(faq.getCourseFaqId());
        request.setPage(1);
        // At most 50 answers are requested, so any answers past the fiftieth are not shown.
        request.setRows(50);
        new HttpApiModel().faqAnswerFind(request, new OnModelCallback<ListResponse<CourseFaqAnswerEntity>>() {
            @Override
            public void doSuccess(ListResponse<CourseFaqAnswerEntity> response) {
                StringBuilder sb = new StringBuilder();
                for (CourseFaqAnswerEntity answer : response.getDataList()) {
                    // The newline goes only between entries, so the text has no trailing line
                    // break.
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(answer.getUsername()).append("：").append(answer.getMerchantReply());
                }
                // An empty result list leaves the builder empty, and "暂无回答" is shown instead.
                tvAnswers.setText(sb.length() > 0 ? sb.toString() : "暂无回答");
            }

            @Override
            public void doFailed(String message) {
                T.showToast(FaqAnswerActivity.this, message);
            }
        });
    }

    private void answer() {
        String content = etContent.getText().toString();
        // The missing-question check comes before the content check, so with no question even an
        // empty field gives no toast.
        if (faq == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            T.showToast(this, "请输入回答内容");
            return;
        }
        // The waiting indicator is dismissed in both callbacks before finishing or showing the
        // error.
        showWaitting();
        new HttpApiModel().courseFaqReply(faq.getCourseFaqId(), content, new OnModelCallback() {
            @Override
            public void doSuccess(Object data) {
                dismissWaitting();
                finish();
            }

            @Override
            public void doFailed(String message) {
                // The typed answer stays, so the user can send it again.
                dismissWaitting();
                T.showToast(FaqAnswerActivity.this, message);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_faq_answer;
    }

    @Override
    protected String setTitle() {
        return "回答问题";
    }
}
