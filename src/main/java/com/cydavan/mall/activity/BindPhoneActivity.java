/*
 * Lets a logged-in user bind a phone number and set a password, then continues to WszlActivity.
 * bindPhone validates the four fields in order and sends the phone, the SMS code and an MD5 hash
 * of the password. On success it writes the same hash into the locally stored user. getSms starts
 * a 60-second countdown on the code button while requesting the SMS, and keeps the timer in
 * smsCountdownSubscription so a new request or onDestroy can cancel it. Going back runs a server
 * logout and, when that succeeds, sends the user to LoginActivity.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.interfaces.OnModelCallbackAny;
import com.solleza.common.util.Util;
import com.tencent.android.tpush.XGPushManager;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.event.Logout;
import com.cydavan.mall.entity.request.BindPhone;
import com.cydavan.mall.im.util.im.IMHelper;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.util.UserManager;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.kymjs.kjframe.utils.StringUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.iv_pwd1)
    ImageView ivPwd1;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.iv_pwd2)
    ImageView ivPwd2;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    @BindView(R.id.iv_yzm)
    ImageView ivYzm;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * True while the matching password field masks its text; both start true to match the
     * transformation set in initViewAndData.
     */
    private boolean hidePassword1 = true, hidePassword2 = true;
    /**
     * The running countdown, if any; kept so a repeated request or destruction can stop it before
     * it updates the button again.
     */
    private Subscription smsCountdownSubscription;

    @Override
    protected void initViewAndData() {
        etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Routes the title-bar back button through onBackPressed, so it runs the same logout flow
        // as the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected String setTitle() {
        return "绑定手机信息";
    }

    @OnClick({R.id.tv_get_sms_code, R.id.tv_confirm, R.id.iv_eye1, R.id.iv_eye2})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_sms_code:
                getSms();
                break;
            case R.id.tv_confirm:
                bindPhone();
                break;
            case R.id.iv_eye1:
                switchEye1();
                break;
            case R.id.iv_eye2:
                switchEye2();
                break;
        }
    }

    private void switchEye1() {
        // Flips between plain and masked text and swaps the eye icon, then inverts the flag so the
        // next tap undoes this one.
        if (hidePassword1) {
            etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivEye1.setImageResource(R.mipmap.close);
        } else {
            etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye1.setImageResource(R.mipmap.open);
        }
        hidePassword1 = !hidePassword1;
    }

    private void switchEye2() {
        // Same toggle as switchEye1, for the confirmation field.
        if (hidePassword2) {
            etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivEye2.setImageResource(R.mipmap.close);
        } else {
            etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye2.setImageResource(R.mipmap.open);
        }
        hidePassword2 = !hidePassword2;
    }

    private void bindPhone() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        // Checks run in order, and the first failure shows a toast and stops. The two passwords
        // must match exactly, with no trimming.
        if (StringUtils.isEmpty(phone)) {
            com.cydavan.mall.util.T.showToast(this, "请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            com.cydavan.mall.util.T.showToast(this, "请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            com.cydavan.mall.util.T.showToast(this, "请输入密码");
            return;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            com.cydavan.mall.util.T.showToast(this, "请再次输入密码");
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            com.cydavan.mall.util.T.showToast(this, "两次输入密码不一致");
            return;
        }

        BindPhone bindPhone = new BindPhone();
        bindPhone.setPhone(phone);
        // Only the MD5 hash of the password is sent, and the same hash is what gets stored locally
        // on success.
        bindPhone.setPwd(Util.getMd5(newPwd));
        bindPhone.setSmsCode(code);
        showWaitting();
        new HttpApiModel().bindUserPhone(bindPhone, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String data) {
                dismissWaitting();
                // The success toast shows the server's message text.
                com.cydavan.mall.util.T.showToast(BindPhoneActivity.this, data);
                //修改本地密码
                User user = UserManager.getInstance().getUser();
                // Keeps the cached user's password in step with the hash just sent, then persists
                // it through updateUser. With no user, nothing is saved; with no user bean, the
                // user is still saved, unchanged.
                if (user != null) {
                    User.YhUsersBean yhUsers = user.getYhUsers();
                    if (yhUsers != null) {
                        yhUsers.setPwd(bindPhone.getPwd());
                    }
                    UserManager.getInstance().updateUser(user);
                }

                // The next screen opens before this one finishes, so WszlActivity takes its place.
                startActivity(new Intent(BindPhoneActivity.this, WszlActivity.class));
                finish();
            }

            @Override
            public void doFailed(String error) {
                dismissWaitting();
                com.cydavan.mall.util.T.showToast(BindPhoneActivity.this, error);
            }
        });

    }

    private void test(BindPhone bindPhone) {
        //测试代码
        //修改本地密码
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            User.YhUsersBean yhUsers = user.getYhUsers();
            if (yhUsers != null) {
                yhUsers.setPwd(bindPhone.getPwd());
            }
            UserManager.getInstance().updateUser(user);
        }

        startActivity(new Intent(BindPhoneActivity.this, WszlActivity.class));
        finish();
    }

    private void getSms() {
        final String phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            com.cydavan.mall.util.T.showToast(BindPhoneActivity.this, "请输入手机号");
            return;
        }
        // The button is disabled before the request, so repeated taps cannot start another
        // countdown until it runs out or the request fails.
        tvGetSmsCode.setEnabled(false);//让验证码获取按钮不可用

        //倒计时
        if (smsCountdownSubscription != null) {
            // Any earlier countdown is cancelled so two timers never write to the same label.
            smsCountdownSubscription.unsubscribe();
        }
        // interval emits 0, 1, 2, and so on once per second, and take(60) stops after 60 ticks.
        // They are observed on the main thread so onNext can update the TextView.
        smsCountdownSubscription = Observable.interval(1, TimeUnit.SECONDS).take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick n shows 60 - n - 1 seconds. The first tick (n = 0), one second
                        // after the tap, shows 59; the last tick (n = 59) gives 0, which restores
                        // the label and re-enables the button.
                        int time = (int) (60 - aLong - 1);
                        if (time == 0) {
                            tvGetSmsCode.setText("获取验证码");
                            tvGetSmsCode.setEnabled(true);
                        } else
                            tvGetSmsCode.setText(String.format("%s后可再次获取", time));
                    }
                });

        new LoginModel().getSMSCode(phone, new OnModelCallbackAny() {
            @Override
            public void doSuccess() {
            }

            @Override
            public void doFailed(String error) {
                // On failure the button is enabled again so the user can retry.
                tvGetSmsCode.setEnabled(true);//再次让验证码获取按钮可用
                com.cydavan.mall.util.T.showToast(BindPhoneActivity.this, error);
            }

        });
    }

    @Override
    public void onBackPressed() {
        // There is no super call: the screen closes only from a callback, after the logout request
        // answers.
        showWaitting();
        new HttpApiModel().logout(new OnModelCallback() {
            @Override
            public void doSuccess(Object obj) {
                dismissWaitting();
                //清除用户数据
                UserManager.getInstance().logout();
                IMHelper.getInstance().logout();
                //注销信鸽推送
                XGPushManager.unregisterPush(getApplicationContext());
                //发出退出登录广播
                EventBus.getDefault().post(new Logout());

                // Only a successful logout leads to LoginActivity; on failure the screen just
                // finishes, and local user data is left in place.
                startActivity(new Intent(BindPhoneActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void doFailed(String error) {
                dismissWaitting();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot update the button after the activity is gone.
        if (smsCountdownSubscription != null) {
            smsCountdownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
