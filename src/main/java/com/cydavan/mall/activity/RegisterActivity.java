/*
 * Registration screen where the user enters a phone number, SMS code and password and must tick
 * the service checkbox. The user can also toggle password visibility or open the protocol and
 * privacy pages. Registering passes the password through Util.getMd5 and calls the register model.
 * On success it logs in with the same phone and hashed value, then opens WszlActivity and closes
 * itself. Requesting a code sends it through the presenter and starts a 60-second countdown on the
 * button, and onDestroy cancels that countdown.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.interfaces.OnModelCallbackAny;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.presenter.LoginPresenter;
import com.cydavan.mall.util.DictManager;
import com.cydavan.mall.util.UIUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements LoginPresenter.IView {
    private LoginPresenter presenter;
    /**
     * True while the password is masked. It starts true to match the transformation set in
     * initViewAndData.
     */
    private boolean hidePassword = true;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private Subscription smsSubscription;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.et_mima)
    EditText etMima;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.btn_register)
    TextView tvRegister;
    @BindView(R.id.ck_register)
    CheckBox ckRegister;

    @Override
    protected void initViewAndData() {
        presenter = new LoginPresenter(this);
        etMima.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected String setTitle() {
        return "注册";
    }

    @OnClick({R.id.tv_get_sms_code, R.id.iv_eye, R.id.btn_register, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms_code:
                getSMSCode();
                break;
            case R.id.iv_eye:
                switchEye();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_protocol:
                // Both links append a fixed document code to the base URL from DictManager.
                UIUtil.openWebURL(this, DictManager.getProtocolUrl()+ "CUSTOMER_SERVICE_PROTOCOL");
                break;
            case R.id.tv_privacy:
                UIUtil.openWebURL(this, DictManager.getProtocolUrl()+ "CUSTOMER_SERVICE_PRIVACY_PROTOCOL");
                break;
        }
    }

    /**
     * 眼睛切换
     */
    private void switchEye() {
        // Switches the transformation and icon to the opposite state, then flips the flag so the
        // next tap reverses it.
        if (hidePassword) {
            etMima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.close);
        } else {
            etMima.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.open);
        }
        hidePassword = !hidePassword;
    }

    /**
     * 注册
     */
    private void register() {
        // Checks run in the order checkbox, phone, code, password, so only the first problem is
        // shown. Fields are trimmed first, so input made only of spaces counts as empty.
        if (!ckRegister.isChecked()) {
            Util.show(this, "请先勾选下方相关服务选项");
            return;
        }
        final String phone = etPhone.getText().toString().trim();
        String password = etMima.getText().toString().trim();
        String smsCode = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Util.show(RegisterActivity.this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            Util.show(RegisterActivity.this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Util.show(RegisterActivity.this, "请输入密码");
            return;
        }
        // The same hashed value goes to both register and login, so the automatic login uses the
        // password just registered.
        final String pwdMd5 = Util.getMd5(password);
        new LoginModel().register(phone, smsCode, pwdMd5, new OnModelCallbackAny() {
            @Override
            public void doSuccess() {
                // Login is attempted only after registration succeeds. A login failure shows the
                // message and leaves the user on this screen.
                new LoginModel().login(RegisterActivity.this, phone, pwdMd5, new OnModelCallbackAny() {
                    @Override
                    public void doSuccess() {
                        startActivity(new Intent(RegisterActivity.this, WszlActivity.class));
                        RegisterActivity.this.finish();
                    }

                    @Override
                    public void doFailed(String msg) {
                        Util.show(RegisterActivity.this, msg);
                    }
                });
            }

            @Override
            public void doFailed(String msg) {
                Util.show(RegisterActivity.this, msg);
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getSMSCode() {
        // Only empty text is rejected, and the untrimmed text is what the presenter receives.
        if (etPhone.getText().toString().equals("")) {
            Util.show(this, "手机号不能为空");
            return;
        }

        // The button is disabled before the request and stays disabled until the countdown reaches
        // zero, whatever the request's outcome.
        tvGetSmsCode.setEnabled(false);
        presenter.getSMSCode(etPhone.getText().toString());
        // interval emits 0, 1, 2 and so on once a second, and take(60) stops after the sixtieth
        // value. Values are delivered on the main thread so they can update the button.
        smsSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Long num) {
                        // Remaining seconds: num 0 gives 59, and the last value, 59, gives 0. At 0
                        // the label resets and the button is re-enabled, about 60 seconds after
                        // the tap.
                        int sub = (int) (60 - num - 1);
                        if (sub == 0) {
                            tvGetSmsCode.setText("获取验证码");
                            tvGetSmsCode.setEnabled(true);
                        } else {
                            tvGetSmsCode.setText(String.format("%s后可再次获取", sub));
                        }
                    }
                });
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void getSMSCodeSuccess() {

    }

    @Override
    public void bindPhone() {
        // The presenter's bind-phone callback opens the phone-binding screen. The other presenter
        // callbacks do nothing here.
        startActivity(new Intent(this, BindPhoneActivity.class));
    }

    @Override
    public void doFailed(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticker from updating views after the screen is gone.
        if (smsSubscription != null && !smsSubscription.isUnsubscribed()) {
            smsSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
