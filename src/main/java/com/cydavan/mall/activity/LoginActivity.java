/*
 * Login screen where the user signs in with an SMS code or a password, with QQ and WeChat
 * authorization flows through ShareSDK. The loginType field records which mode the rlDx or rlMima
 * tab selected, and onViewClicked reads it on login to call either presenter.smsLogin or
 * presenter.login. The presenter answers through the IView callbacks loginSuccess, bindPhone and
 * doFailed, which close the wait that showWaitting opened before the request. Requesting a code
 * starts a 60-second RxJava countdown held in countDownSubscription, which onDestroy unsubscribes.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.solleza.common.util.Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.bean.WxLoginResponse;
import com.cydavan.mall.entity.QQLoginResult;
import com.cydavan.mall.entity.WxLoginResult;
import com.cydavan.mall.presenter.LoginPresenter;
import com.cydavan.mall.util.DictManager;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UIUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements LoginPresenter.IView, PlatformActionListener {

    /**
     * Created in initViewAndData; every login and code request goes through it.
     */
    private LoginPresenter presenter;
    //明文
    private static final int PASSWORD_MINGWEN = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    //密文
    private static final int PASSWORD_MIWEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    /**
     * Current login mode, SMS or PASSWORD. initDX sets it to SMS during initViewAndData, so the
     * login branch in onViewClicked always matches one of the two.
     */
    private String loginType = "";
    private static final String LOGIN_SMS = "SMS";
    private static final String LOGIN_PASSWORD = "PASSWORD";
    private static final String LOGIN_WX = "WX";
    private static final String LOGIN_QQ = "QQ";

    @BindView(R.id.tv_mima)
    TextView tvMima;
    @BindView(R.id.tv_line)
    LinearLayout tvLine;
    @BindView(R.id.rl_mima)
    RelativeLayout rlMima;
    @BindView(R.id.tv_dx)
    TextView tvDx;
    @BindView(R.id.login_user_tele_tv)
    LinearLayout loginUserTeleTv;
    @BindView(R.id.rl_dx)
    RelativeLayout rlDx;
    @BindView(R.id.login_user_layout)
    LinearLayout loginUserLayout;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.ck_login)
    CheckBox ckLogin;
    @BindView(R.id.rl_other_login)
    RelativeLayout rlOtherLogin;
    @BindView(R.id.ll_other_login)
    LinearLayout llOtherLogin;
    private IWXAPI api;
    /**
     * Set by getSMSCode and kept so that onDestroy can stop a running countdown before its onNext
     * writes to views of a destroyed screen.
     */
    private Subscription countDownSubscription;
    @Override
    protected String setTitle() {
        return "登录";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewAndData() {
        rlOtherLogin.setVisibility(View.GONE);
        llOtherLogin.setVisibility(View.GONE);
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText("注册");
        // The presenter takes this activity as its IView, so its results arrive through
        // loginSuccess, bindPhone and doFailed.
        presenter = new LoginPresenter(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // Puts the screen into SMS mode before any user input, which also fixes the starting
        // loginType.
        initDX();
    }

    /**
     * Switches the form to SMS mode: the code field shows plain text, the get-code button appears,
     * the eye toggle is hidden and the SMS tab turns red. The rl_mima branch of onViewClicked
     * reverses each of these settings.
     */
    private void initDX() {
        loginType = LOGIN_SMS;
        etCode.setInputType(PASSWORD_MINGWEN);
        tvMima.setTextColor(getResources().getColor(R.color.text_normal));
        tvLine.setVisibility(View.VISIBLE);
        tvDx.setTextColor(getResources().getColor(R.color.text_money_red));
        loginUserTeleTv.setVisibility(View.INVISIBLE);
        etCode.setHint("请输入验证码");
        tvGetSmsCode.setVisibility(View.VISIBLE);
        ivEye.setVisibility(View.GONE);
    }

    /**
     * Whether the password is shown as plain text. The eye icon toggles it and the password tab
     * reapplies it, while SMS mode ignores it and keeps the field plain.
     */
    private boolean isOpen = false;

    @OnClick({R.id.iv_eye, R.id.iv_qq_login, R.id.iv_wx_login,
              R.id.rl_dx, R.id.rl_mima, R.id.tv_action, R.id.tv_get_sms_code, R.id.tv_login, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye:
                // Flips between visible and masked input and swaps the eye icon. The eye is only
                // visible on the password tab, so this only affects password entry.
                if (!isOpen) {
                    etCode.setInputType(PASSWORD_MINGWEN);
                    ivEye.setImageResource(R.mipmap.open);
                    isOpen = true;
                } else {
                    etCode.setInputType(PASSWORD_MIWEN);
                    ivEye.setImageResource(R.mipmap.close);
                    isOpen = false;
                }
                break;
            case R.id.iv_qq_login:
                qqLogin();
                break;
            case R.id.iv_wx_login:
                weiXinLogin();
                break;
            case R.id.rl_dx:
                initDX();
                break;
            case R.id.rl_mima:
                loginType = LOGIN_PASSWORD;
                // Restores the last eye state, so returning to the password tab keeps the user's
                // visibility choice.
                if (isOpen) {
                    etCode.setInputType(PASSWORD_MINGWEN);
                } else {
                    etCode.setInputType(PASSWORD_MIWEN);
                }
                tvMima.setTextColor(getResources().getColor(R.color.text_money_red));
                tvLine.setVisibility(View.INVISIBLE);
                tvDx.setTextColor(getResources().getColor(R.color.text_normal));
                loginUserTeleTv.setVisibility(View.VISIBLE);
                etCode.setHint("请输入密码");
                tvGetSmsCode.setVisibility(View.GONE);
                ivEye.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_action:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_get_sms_code:
                getSMSCode();
                break;
            case R.id.tv_login:
                // Nothing is sent until the service agreement checkbox is ticked. The early return
                // comes before showWaitting, so no wait is left open.
                if(!ckLogin.isChecked()) {
                    Util.show(this, "请先勾选下方相关服务选项");
                    return ;
                }
                showWaitting();

                // Routes by loginType: SMS mode sends the code as typed, and password mode sends
                // the password after Util.getMd5. Both send the phone text as entered.
                if (LOGIN_SMS.equals(loginType)) {
                    presenter.smsLogin(etPhone.getText().toString(), etCode.getText().toString());
                } else if (LOGIN_PASSWORD.equals(loginType)) {
                    presenter.login(etPhone.getText().toString(), Util.getMd5(etCode.getText().toString()));
                }
                break;
            case R.id.tv_protocol:
                // Builds the page address by appending a fixed key to the base URL from
                // DictManager. The privacy link below differs only in its key.
                UIUtil.openWebURL(this, DictManager.getProtocolUrl() + "CUSTOMER_SERVICE_PROTOCOL");
                break;
            case R.id.tv_privacy:
                UIUtil.openWebURL(this, DictManager.getProtocolUrl() + "CUSTOMER_SERVICE_PRIVACY_PROTOCOL");
                break;
            default:
                break;
        }
    }


    /**
     * Starts QQ authorization. Any valid stored authorization is removed first, so each tap asks
     * the user again. The listener must be set before showUser, which starts the flow and reports
     * through onComplete, onError or onCancel.
     */
    private void qqLogin() {
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        showWaitting();
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                // Closes the wait used for authorization, then opens a new one for the server
                // login that follows. The presenter callbacks close that second wait.
                dismissWaitting();
                Log.d("onComplete ----> " + " 登录成功");
                platform.getDb().getUserId();
                showWaitting();
                //调用登录接口
                QQLoginResult result = JSON.parseObject(platform.getDb().exportData(), QQLoginResult.class);
                // exportData is parsed with fastjson into QQLoginResult. Its nickname, unionid,
                // token, user ID and icon go to presenter.qqLogin.
                presenter.qqLogin(result.getNickname(), result.getUnionid(),result.getToken(),result.getUserID(), result.getIcon());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Failure and cancel only close the wait and log; the user sees no message.
                dismissWaitting();
                throwable.printStackTrace();
                Log.d("onError ----> " + " 登录失败" + throwable.toString());
                Log.d("onError ----> " + " 登录失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                dismissWaitting();
                Log.d("onCancel ----> " + " 登录取消");
            }
        });
        // true不使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);
    }


    /**
     * Same flow as qqLogin for WeChat: clear any stored authorization, show a wait, install the
     * listener, then call showUser.
     */
    private void weiXinLogin() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        showWaitting();
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                dismissWaitting();
                Log.d("onComplete ----> " + " 登录成功");
                final String userId = platform.getDb().getUserId();
                WxLoginResult result = JSON.parseObject(platform.getDb().exportData(), WxLoginResult.class);
                //调用登录接口
                showWaitting();
                // The argument order differs from qqLogin: openid is second and unionid fourth.
                presenter.wxLogin(result.getNickname(), result.getOpenid(), result.getToken(), result.getUnionid(),result.getIcon());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                dismissWaitting();
                throwable.printStackTrace();
                Log.d("onError ----> " + " 登录失败" + throwable.toString());
                Log.d("onError ----> " + " 登录失败" + throwable.getStackTrace().toString());
                Log.d("onError ----> " + " 登录失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                dismissWaitting();
                Log.d("onCancel ----> " + " 登录取消");
            }
        });
        // true不使用SSO授权
        plat.SSOSetting(false);
        //获取用户资料
        plat.showUser(null);
    }

    /**
     * Requests an SMS code and starts the resend countdown. Only an exactly empty phone field is
     * rejected, so text of spaces still reaches the presenter. The button is disabled first, so
     * repeated taps cannot start a second countdown while one runs.
     */
    private void getSMSCode() {
        if (etPhone.getText().toString().equals("")) {
            Util.show(LoginActivity.this, "手机号不能为空");
            return;
        }
        tvGetSmsCode.setEnabled(false);

        presenter.getSMSCode(etPhone.getText().toString());
        // Emits 0 to 59, one value per second, starting one second after subscription. observeOn
        // moves each tick to the main thread because onNext updates tvGetSmsCode. The countdown
        // starts whatever the outcome of the request.
        countDownSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)// 按照设定为60秒进行倒计时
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
                    public void onNext(Long num) {

                        // 剩余秒数，num 从0开始计数
                        int time = (int) (60 - num - 1);
                        // time counts down from 59: num 0 gives 60 - 0 - 1 = 59. The last tick,
                        // num 59, gives 0, which restores the label and re-enables the button 60
                        // seconds after the tap.
                        if (time == 0) {
                            tvGetSmsCode.setText("获取验证码");
                            tvGetSmsCode.setEnabled(true);
                        } else {
                            tvGetSmsCode.setText(String.format("%s后可再次获取", time));
                        }

                    }
                });
    }

    /**
     * Activity-level PlatformActionListener callbacks. qqLogin and weiXinLogin install their own
     * anonymous listeners, so those two flows do not use these handlers.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        dismissWaitting();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        String userId = platform.getDb().getUserId();

        String unionID = platform.getDb().getToken();
        String userName = platform.getDb().getUserName();
        String userIcon = platform.getDb().getUserIcon();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown if it is still running, so later ticks do not touch destroyed views.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getSMSCodeSuccess() {
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess() {
        // Closes the wait opened for the login request and closes this screen.
        dismissWaitting();
        finish();
    }

    @Override
    public void bindPhone() {
        // Opens phone binding without finishing this screen, so it stays beneath
        // BindPhoneActivity.
        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
        startActivity(intent);
    }

    /**
     * 登录失败
     */
    @Override
    public void doFailed(String msg) {
        // Closes the wait and shows the presenter's message as a toast.
        dismissWaitting();
        T.showToast(LoginActivity.this, msg);

    }

    @Subscribe
    public void onWxLogin(WxLoginResponse wxLoginResponse) {
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

}
