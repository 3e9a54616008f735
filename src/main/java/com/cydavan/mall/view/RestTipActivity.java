/*
 * Blocks the app during rest or forbidden periods until either a sticky "rest_time_finish" event
 * arrives or a parent passes a verification question. Both paths reset the stored leave, rest and
 * use times to 0, set ignoreForbidden when the screen was opened for the forbidden event, and
 * finish the activity. The unlock button asks the presenter for a question; the presenter's result
 * comes back through onGetVerifyQuestionSuccess, which opens a verify dialog. Back presses are
 * swallowed, so leaving the screen happens only through those two paths.
 */
package com.cydavan.mall.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.VerifyQuestion;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.VerifyDialog;
import com.cydavan.mall.presenter.IRestTipPresenter;
import com.cydavan.mall.presenter.impl.RestTipPresenterImpl;
import com.cydavan.mall.view.iview.IRestTipView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RestTipActivity extends BaseActivity implements IRestTipView {
    /**
     * These constants are the event names this screen compares against; only the finish event is
     * handled in event().
     */
    private static final String EVENT_NAME_REST_TIME = "rest_time";
    private static final String EVENT_REST_TIME_FINISH = "rest_time_finish";
    private static final String EVENT_NAME_FORBIDDEN = "forbidden_time";

    public static final String EXTRA_EVENT_NAME = "extra_event_name";

    private IRestTipPresenter mPresenter;

    /**
     * The default is replaced in getIntentData by the extra, which is null if the caller did not
     * supply one.
     */
    private String eventName = EVENT_NAME_REST_TIME;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rest_tip);
    }

    @Override
    protected boolean getIntentData() {
        eventName = getIntent().getStringExtra(EXTRA_EVENT_NAME);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the event name when an already-running instance is started again, so a later
        // forbidden request still sets ignoreForbidden on finish.
        eventName = intent.getStringExtra(EXTRA_EVENT_NAME);
    }


    @Override
    protected void loadData() {
        // Registering here with a sticky subscriber means a finish event posted before this screen
        // opened is delivered right away, closing it at once.
        EventBus.getDefault().register(this);
        mPresenter = new RestTipPresenterImpl(this);
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the toast and finish() can run directly; any event name
     * other than the finish one is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(String event) {
        switch (event) {
            case EVENT_REST_TIME_FINISH:
                showToast("休息时间结束");
                // Zeroing all three stored times restarts rest and usage tracking from a clean
                // state.
                SPreferencesUtil.getInstance().setLastLeaveTime(0);
                SPreferencesUtil.getInstance().setTotalRestTime(0);
                SPreferencesUtil.getInstance().setTotalUseTime(0);
                // TextUtils.equals tolerates a null eventName, in which case ignoreForbidden is
                // left unchanged.
                if (TextUtils.equals(eventName, EVENT_NAME_FORBIDDEN)) {
                    BaseApplication.getInstance().ignoreForbidden = true;
                }
                finish();
                break;
        }
    }

    @OnClick({R.id.unlock})
    public void onClick(View view) {
        if (view.getId() == R.id.unlock)
            selectVerify();
    }

    @Override
    public void onGetVerifyQuestionSuccess(VerifyQuestion data) {
        // A null question means nothing is shown and the screen stays locked.
        if (data == null) {
            return;
        }
        VerifyDialog.OnVerifyListener listener = new VerifyDialog.OnVerifyListener() {
            @Override
            public void onVerifySuccess() {
                showToast("验证成功");

                SPreferencesUtil.getInstance().setLastLeaveTime(0);
                SPreferencesUtil.getInstance().setTotalRestTime(0);
                SPreferencesUtil.getInstance().setTotalUseTime(0);
                if (TextUtils.equals(eventName, EVENT_NAME_FORBIDDEN)) {
                    BaseApplication.getInstance().ignoreForbidden = true;
                }
                finish();
            }

            @Override
            public void onVerifyFail() {
                showToast("答案错误");
            }

            @Override
            public void onCloseClick() {
                // This calls the overridden onBackPressed below, which does nothing, so this path
                // does not finish the activity.
                onBackPressed();
            }

            @Override
            public void onChangeQuestion() {
                // Requests a new question from the presenter; its result arrives again through
                // onGetVerifyQuestionSuccess and opens a new dialog.
                selectVerify();
            }
        };
        VerifyDialog.buildOperateVerifyDialog(this, "家长验证", data, listener);
    }

    private void selectVerify() {
        mPresenter.selectVerify();
    }

    /**
     * Left empty so the system back button cannot dismiss the screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Takes an Activity, so the intent needs no new-task flag.
     */
    public static void goIntent(Activity context, String eventName) {
        Intent intent = new Intent();
        intent.setClass(context, RestTipActivity.class);
        intent.putExtra(EXTRA_EVENT_NAME, eventName);
        context.startActivity(intent);
    }
}
