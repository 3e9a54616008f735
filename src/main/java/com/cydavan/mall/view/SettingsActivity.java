/*
 * Shows and edits a user's settings, with four switches and three range seek bars mirroring a
 * UserSettings record fetched through a presenter. loadData creates the presenter and requests the
 * settings by user id. onGetUserSettingSuccess caches the result in SPreferencesUtil, fills the
 * controls and, when the check flag is 1, requests a verification question shown in a dialog whose
 * close button also triggers the save. A back press builds a save map from the current control
 * state, and finish is called only from onSettingsSaveSuccess, so the screen closes after the
 * presenter reports back.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.bean.UserSettings;
import com.cydavan.mall.bean.VerifyQuestion;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.VerifyDialog;
import com.cydavan.mall.presenter.ISettingsPresenter;
import com.cydavan.mall.presenter.impl.SettingsPresenterImpl;
import com.cydavan.mall.view.iview.ISettingsView;
import com.cydavan.mall.widget.SwitchView;
import com.cydavan.mall.widget.rangeseekbar.OnRangeChangedListener;
import com.cydavan.mall.widget.rangeseekbar.RangeSeekBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity implements ISettingsView
{

    @BindView(R.id.family_verify)
    SwitchView mFamilyVerifySv;
    @BindView(R.id.blow_up)
    SwitchView mBlowUpSv;
    @BindView(R.id.forbidden_time_switch_view)
    SwitchView mForbiddenTimeSv;
    @BindView(R.id.rest_able)
    SwitchView mRestAbleSv;
    @BindView(R.id.use_time_seekbar)
    RangeSeekBar mUseTimeSb;
    @BindView(R.id.rest_time_seekbar)
    RangeSeekBar mRestTimeSb;
    @BindView(R.id.forbidden_time_seekbar)
    RangeSeekBar mForbiddenTimeSb;

    private ISettingsPresenter mPresenter;
    /**
     * Last record loaded from the presenter. When set, its id is added to the save map. It stays
     * null if the load returned nothing or has not arrived yet.
     */
    private UserSettings mUserSettings;

    @Override
    protected void setContentView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void initTitle()
    {

    }

    @Override
    protected void initView()
    {
        // The use-time and rest-time bars show whole minutes: the "0" pattern drops decimals and
        // the string format appends the minutes suffix.
        mUseTimeSb.setIndicatorTextDecimalFormat("0");
        mUseTimeSb.setIndicatorTextStringFormat("%1s分钟");
        mRestTimeSb.setIndicatorTextDecimalFormat("0");
        mRestTimeSb.setIndicatorTextStringFormat("%1s分钟");
        mForbiddenTimeSb.setIndicatorTextDecimalFormat("0");
        // The forbidden-time bar starts with fixed hour labels on both thumbs, and the listener
        // below replaces them once the range changes.
        mForbiddenTimeSb.getLeftSeekBar().setIndicatorText("20点");
        mForbiddenTimeSb.getRightSeekBar().setIndicatorText("9点");
        mForbiddenTimeSb.getLeftSeekBar().setThumbDrawableId(R.drawable.ic_forbidden_time_left_thumb);
        mForbiddenTimeSb.getRightSeekBar().setThumbDrawableId(R.drawable.ic_forbidden_time_right_thumb);
        mForbiddenTimeSb.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Values above 24 are wrapped back by one day before labeling, so a left value of
                // 32 shows as 8, while 24 itself shows as 24. The int cast truncates, so 20.7
                // shows as 20.
                if (leftValue > 24) {
                    view.getLeftSeekBar().setIndicatorText((int) (leftValue - 24) + "点");
                } else {
                    view.getLeftSeekBar().setIndicatorText((int) leftValue + "点");
                }
                if (rightValue > 24) {
                    view.getRightSeekBar().setIndicatorText((int) (rightValue - 24) + "点");
                } else {
                    view.getRightSeekBar().setIndicatorText((int) rightValue + "点");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @Override
    protected boolean getIntentData()
    {
        return true;
    }

    @Override
    protected void loadData()
    {
        // The presenter must exist before selectUserSettings runs and before any back press, since
        // both go through mPresenter.
        mPresenter = new SettingsPresenterImpl(this);
        selectUserSettings();
    }

    @OnClick({R.id.back})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back does not call super here: it only starts the save, and finishing is left to
        // onSettingsSaveSuccess, so the screen stays open until the presenter calls back.
        saveUserSettings();
    }

    @Override
    public void onGetUserSettingSuccess(UserSettings data)
    {
        if (data != null)
        {
            SPreferencesUtil.getInstance().setUserSetting(data);
            mUserSettings = data;
            // Most flags use 1 for on, but fontAble counts as on at 2, matching the mapping used
            // in saveUserSettings.
            mFamilyVerifySv.setOpened(data.getCheck() == 1);
            mRestAbleSv.setOpened(data.getRestAble() == 1);
            mForbiddenTimeSv.setOpened(data.getForbAble() == 1);
            mBlowUpSv.setOpened(data.getFontAble() == 2);

            // A zero time is treated as unset and leaves the bar at its layout default. The
            // forbidden range is applied only when both ends are nonzero.
            if (data.getUseTime() != 0)
            {
                mUseTimeSb.setProgress(data.getUseTime());
            }
            if (data.getRestTime() != 0)
            {
                mRestTimeSb.setProgress(data.getRestTime());
            }
            if (data.getForbBeginTime() != 0 && data.getForbEndTime() != 0)
            {
                mForbiddenTimeSb.setProgress(data.getForbBeginTime(), data.getForbEndTime());
            }
            // When check is 1, the verification question is fetched right after the controls are
            // filled.
            if (data.getCheck() == 1)
            {
                selectVerify();
            }
        } else
        {
            // With no stored record, only the enlarge switch is turned on; the other controls keep
            // their layout state and mUserSettings stays null.
            mBlowUpSv.setOpened(true);
        }
    }

    @Override
    public void onGetVerifyQuestionSuccess(VerifyQuestion data)
    {
        // A null question shows no dialog. Closing the dialog saves and leaves just like back.
        // Asking for another question fetches a new one, which opens a fresh dialog through this
        // same callback.
        if (data == null) return;
        VerifyDialog.buildOperateVerifyDialog(SettingsActivity.this, "家长验证", data, new VerifyDialog.OnVerifyListener() {
            @Override
            public void onVerifySuccess() {
                showToast("验证成功");
            }

            @Override
            public void onVerifyFail() {
                showToast("答案错误");
            }

            @Override
            public void onCloseClick() {
                onBackPressed();
            }

            @Override
            public void onChangeQuestion() {
                selectVerify();
            }
        });
    }

    @Override
    public void onSettingsSaveSuccess(UserSettings data)
    {
        // A non-null result is cached and the use-timer event string is posted on the default
        // EventBus; finish runs either way.
        if (data != null)
        {
            SPreferencesUtil.getInstance().setUserSetting(data);
            EventBus.getDefault().post("use_timer_start");
        }
        finish();
    }

    private void selectVerify()
    {
        mPresenter.selectVerify();
    }

    private void selectUserSettings()
    {
        // The load map carries the user id as a string, while the save map puts the value returned
        // by getUserId directly.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectUserSettings(map);
    }

    private void saveUserSettings()
    {
        // Switch flags are encoded as 1 or 2 rather than booleans. Times are the thumbs' progress
        // truncated to int, and the rest and use bars contribute only their left thumb.
        Map<String, Object> map = new HashMap<>();
        map.put("check", mFamilyVerifySv.isOpened() ? 1 : 2); // 1.是2.否 boolean mFamilyVerifySv = 验证
        map.put("fontAble", mBlowUpSv.isOpened() ? 2 : 1); // 字体
        map.put("forbAble", mForbiddenTimeSv.isOpened() ? 1 : 2); // 是否开启禁止语音互动的时间
        map.put("forbBeginTime", (int)mForbiddenTimeSb.getLeftSeekBar().getProgress()); // 禁止时间 开始时间 点
        map.put("forbEndTime", (int)mForbiddenTimeSb.getRightSeekBar().getProgress()); // 是否开启禁止语音互动的时间 结束时间 点
        map.put("restAble", mRestAbleSv.isOpened() ? 1 : 2); // 是否开启休息定时器
        map.put("restTime", (int)mRestTimeSb.getLeftSeekBar().getProgress()); // 休息时间-分钟
        map.put("useTime", (int)mUseTimeSb.getLeftSeekBar().getProgress()); // 使用时间-分钟
        map.put("userId", SPreferencesUtil.getInstance().getUserId());
        if (mUserSettings != null)
        {
            map.put("id", mUserSettings.getId());
        }

        mPresenter.saveUserSettings(map);
    }
}
