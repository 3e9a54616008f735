/*
 * Lets a logged-in user set a new password with an SMS code sent to the phone on their account.
 * Clicks on four views go through onViewClick to two mask toggles, the submit path and the code
 * request. Submitting checks the three inputs locally, sends the hashed password and the code
 * through HttpApiModel, and closes the screen on success. Requesting a code disables its button
 * and starts a one-second countdown held in smsSubscription, which is cancelled if the request
 * fails or the screen is destroyed.
 */
package com.cydavan.mall.activity;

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
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.request.ChangePwdRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UserManager;

import java.util.concurrent.TimeUnit;

import org.kymjs.kjframe.utils.StringUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_yzm)
    ImageView ivYzm;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.iv_pwd1)
    ImageView ivPwd1;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.iv_pwd2)
    ImageView ivPwd2;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * True while the matching field is masked; initViewAndData masks both fields so these flags
     * start in step with the views.
     */
    private boolean hidePassword1 = true;
    private boolean hidePassword2 = true;
    /**
     * Countdown from the latest code request, null until the first one; kept so the failure
     * callback and onDestroy can stop it.
     */
    private Subscription smsSubscription;

    @Override
    protected int setLayout() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected String setTitle() {
        return "修改密码";
    }

    @Override
    protected void initViewAndData() {
        etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick({R.id.iv_eye1, R.id.iv_eye2, R.id.tv_confirm, R.id.tv_get_sms_code})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eye1:
                switchEye1();
                break;
            case R.id.iv_eye2:
                switchEye2();
                break;
            case R.id.tv_confirm:
                modify();
                break;
            case R.id.tv_get_sms_code:
                getSms();
                break;
        }
    }

    /**
     * Flips the new-password field between plain and masked text and swaps the icon; the flag is
     * inverted last so it matches the state just applied. Example: a first tap with the flag true
     * reveals the text, shows the close icon and leaves the flag false.
     */
    private void switchEye1() {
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
        if (hidePassword2) {
            etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivEye2.setImageResource(R.mipmap.close);
        } else {
            etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye2.setImageResource(R.mipmap.open);
        }
        hidePassword2 = !hidePassword2;
    }

    private void modify() {
        final ChangePwdRequest request = new ChangePwdRequest();
        String code = etCode.getText().toString();
        String pwd1 = etNewPwd.getText().toString();
        String pwd2 = etConfirmPwd.getText().toString();
        // Checks stop at the first failure, so only one toast appears, in this order: missing
        // code, missing password, missing confirmation, then mismatch. The comparison is exact, so
        // surrounding spaces count.
        if (StringUtils.isEmpty(code)) {
            T.showToast(this, "请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(pwd1)) {
            T.showToast(this, "请输入密码");
            return;
        }
        if (StringUtils.isEmpty(pwd2)) {
            T.showToast(this, "请再次输入密码");
            return;
        }
        if (!pwd1.equals(pwd2)) {
            T.showToast(this, "两次输入密码不一致");
            return;
        }
        // The server receives the result of Util.getMd5 on the new password rather than the typed
        // text; the SMS code goes as entered.
        request.setPwd(Util.getMd5(pwd1));
        request.setSmsCode(code);
        showWaitting();
        new HttpApiModel().changePassword(request, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String s) {
                dismissWaitting();
                T.showToast(ModifyPasswordActivity.this, s);
                // The server's message is shown and the screen closes; on failure the screen stays
                // open with the inputs kept for another try.
                finish();
            }

            @Override
            public void doFailed(String msg) {
                dismissWaitting();
                T.showToast(ModifyPasswordActivity.this, msg);
            }
        });
    }

    /**
     * 请求短信验证码，并开始 60 秒倒计时
     */
    private void getSms() {
        User user = UserManager.getInstance().getUser();
        User.YhUsersBean yhUsers = user != null ? user.getYhUsers() : null;
        // Without a stored user or its nested account record there is no phone number to send to,
        // so no countdown is started.
        if (yhUsers == null) {
            T.showToast(this, "未登录");
            return;
        }
        // The button stays disabled until the countdown's last tick or a failed request re-enables
        // it, blocking repeat requests meanwhile.
        tvGetSmsCode.setEnabled(false);
        // Emits 0 to 59, one per second, then completes; ticks are delivered on the main thread
        // because the handler updates the button.
        smsSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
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
                        // Tick n leaves 59 - n seconds: the first tick, one second after the tap,
                        // shows 59, and tick 59 at sixty seconds gives 0, which restores the label
                        // and re-enables the button. During the first second the label keeps its
                        // old text.
                        int remain = (int) (60 - aLong - 1);
                        if (remain == 0) {
                            tvGetSmsCode.setText("获取验证码");
                            tvGetSmsCode.setEnabled(true);
                        } else {
                            tvGetSmsCode.setText(String.format("%s后可再次获取", remain));
                        }
                    }
                });
        String phone = yhUsers.getPhone();
        new LoginModel().getSMSCode(phone, new OnModelCallbackAny() {
            @Override
            public void doSuccess() {

            }

            @Override
            public void doFailed(String msg) {
                // A failed request stops the ticker and resets the button at once instead of
                // waiting out the sixty seconds.
                if (smsSubscription != null) {
                    smsSubscription.unsubscribe();
                }
                tvGetSmsCode.setText("获取验证码");
                tvGetSmsCode.setEnabled(true);
                T.showToast(ModifyPasswordActivity.this, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the ticker here keeps later ticks from updating the views of a destroyed
        // screen.
        if (smsSubscription != null) {
            smsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
