/*
 * Lets the user rate and comment on a series and returns the saved comment to the caller. The
 * series id comes from a bundle built by setBundle; without a non-zero id the screen closes at
 * once. Pressing commit either sends right away or first shows a confirmation dialog, depending on
 * the comment text. sendComment packs the id, the user id, the text and the rating into a string
 * map for the presenter, and the presenter's success callback returns the comment as the RESULT_OK
 * result.
 */
package com.cydavan.mall.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.bean.Comment;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.ISeriesCommentPresenter;
import com.cydavan.mall.presenter.impl.SeriesCommentPresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.view.iview.ISeriesCommentView;

import java.util.HashMap;
import java.util.Map;

public class SeriesCommentActivity extends BaseActivity implements ISeriesCommentView {
    private static final String EXTRA_SERIES_ID = "extra_series_id";

    public static final String EXTRA_COMMENT = "extra_comment";

    private int seriesId;

    private ISeriesCommentPresenter mPresenter;

    @BindView(R.id.score_rating)
    RatingBar mScoreRating;

    @BindView(R.id.comment_content)
    EditText mCommentCommentEt;

    private ApplicationDialog mCommentDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_series_comment);
    }

    /**
     * Bundle.getInt yields 0 when the key is missing, so an absent id and an id of 0 both finish
     * the activity and return false.
     */
    @Override
    protected boolean getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            seriesId = bundle.getInt(EXTRA_SERIES_ID);
        }
        if (seriesId == 0) {
            finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void loadData() {
        mPresenter = new SeriesCommentPresenterImpl(this);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.back, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                // Empty text is sent at once without confirmation; any non-empty text goes through
                // the confirmation dialog, whose confirm button calls sendComment.
                if (TextUtils.isEmpty(mCommentCommentEt.getText())) {
                    sendComment();
                } else {
                    buildCommentDialog();
                }
                break;
        }
    }


    @Override
    public void onSendCommentSuccess(Comment comment) {
        // The comment goes back under EXTRA_COMMENT, so a caller that started this screen for a
        // result can read it in its result handler.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_COMMENT, comment);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void sendComment() {
        Map<String, String> map = new HashMap<>();
        map.put("seriesId", String.valueOf(seriesId));
        map.put("cusUserId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        map.put("content", mCommentCommentEt.getText().toString());
        // getRating returns a float, so four stars are sent as "4.0" and three and a half as
        // "3.5".
        map.put("score", String.valueOf(mScoreRating.getRating()));
        mPresenter.sendComment(map);
    }

    /**
     * Callers use this to build the extras for this screen, so the id key stays private to this
     * class.
     */
    public static final Bundle setBundle(int seriesId) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SERIES_ID, seriesId);
        return bundle;
    }

    /**
     * The dialog is stored in a field so the button listeners created before it can dismiss it;
     * they run only after show() has assigned the field.
     */
    private void buildCommentDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_view_warn, null);
        TextView mContentTv = contentView.findViewById(R.id.content);
        mContentTv.setText("评论后不可修改，是否发表？");

        contentView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentDialog.dismiss();
                sendComment();
            }
        });

        mCommentDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(contentView)
                .setWidthAndHeight(DisplayUtil.dp2px(260f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }
}
