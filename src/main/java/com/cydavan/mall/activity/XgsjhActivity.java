/*
 * Lets the logged-in user change their phone number by asking for two SMS codes and then sending
 * both codes with the new number. One code is requested for the phone number stored on the current
 * user, and the other for the number typed into etPhone1. Each "get code" button disables itself
 * and starts its own 60-second RxJava countdown, kept in its own Subscription field so that a
 * repeat request replaces the running timer and onDestroy can cancel both. The confirm button
 * packs both codes and the new number into one EditPhoneRequest for HttpApiModel.changePhone and
 * closes the screen on success.
 */
package com.cydavan.mall.activity;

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
import com.cydavan.mall.entity.request.EditPhoneRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.LoginModel;
import com.cydavan.mall.presenter.LoginPresenter;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UserManager;

import java.util.concurrent.TimeUnit;

import org.kymjs.kjframe.utils.StringUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XgsjhActivity extends BaseActivity implements LoginPresenter.IView {


    @BindView(R.id.iv_yzm)
    ImageView ivYzm;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;
    @BindView(R.id.et_phone1)
    EditText etPhone1;
    @BindView(R.id.iv_yzm1)
    ImageView ivYzm1;
    @BindView(R.id.et_code1)
    EditText etCode1;
    @BindView(R.id.tv_get_sms_code1)
    TextView tvGetSmsCode1;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Countdown for the first code button; kept so a new request can cancel the running timer and
     * onDestroy can stop it.
     */
    private Subscription countdownSubscription;
    /**
     * Countdown for the second code button, handled the same way as countdownSubscription.
     */
    private Subscription countdownSubscription1;


    @Override
    protected void initViewAndData() {


    }

    @Override
    protected int setLayout() {
        return R.layout.activity_xgsjh;
    }

    @Override
    protected String setTitle() {
        return "修改手机号";
    }


    /**
     * Receives clicks from the listeners attached in the ViewBinding class and routes each of the
     * three buttons to its action by view id.
     */
    @OnClick({R.id.tv_get_sms_code, R.id.tv_get_sms_code1, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_sms_code:
                getSMSCode();
                break;
            case R.id.tv_get_sms_code1:
                getSMSCode1();
                break;
            case R.id.tv_sure:
                editPhone();
                break;
        }
    }

    /**
     * The first code box (etCode) goes into smsCode1 and the second (etCode1) into smsCode. The
     * codes are checked before the phone number, so if both codes are filled but etPhone1 is
     * empty, only the empty-phone toast shows and no request is sent.
     */
    private void editPhone() {
        String smsCode1 = etCode.getText().toString();
        String phone = etPhone1.getText().toString();
        String smsCode = etCode1.getText().toString();
        if (StringUtils.isEmpty(smsCode1) || StringUtils.isEmpty(smsCode)) {
            Util.show(this, "验证码不能为空");

            return;
        }

        if (StringUtils.isEmpty(phone)) {
            T.showToast(this, "手机号不能为空");
            return;
        }

        EditPhoneRequest request = new EditPhoneRequest();
        request.setSmsCode1(smsCode1);
        request.setPhone(phone);
        request.setSmsCode(smsCode);


        // The waiting indicator is shown before the request, and both callbacks dismiss it, so it
        // is hidden however the request ends.
        showWaitting();

        new HttpApiModel().changePhone(request, new OnModelCallback() {
            @Override
            public void doSuccess(Object data) {
                dismissWaitting();

                T.showToast(XgsjhActivity.this, "修改成功");

                // Success closes the screen; failure leaves it open with the server's message so
                // the user can try again.
                finish();

            }

            @Override
            public void doFailed(String message) {
                dismissWaitting();

                T.showToast(XgsjhActivity.this, message);

            }
        });

    }

    /**
     * Needs a logged-in user. If UserManager has no user, or the user has no YhUsers bean, it
     * shows a toast, leaves the button enabled and starts neither the timer nor the request.
     */
    private void getSMSCode() {

        User user = UserManager.getInstance().getUser();
        User.YhUsersBean yhUsersBean = user != null
                ? user.getYhUsers() : null;
        if (yhUsersBean == null) {

            T.showToast(XgsjhActivity.this, "未登录");
            return;

        }

        // The button is disabled before the timer and request start, so repeat taps are ignored
        // until the countdown ends or the request fails.
        tvGetSmsCode.setEnabled(false);


        // Cancelling an earlier timer keeps two countdowns from writing to the same label.
        if (countdownSubscription != null) countdownSubscription.unsubscribe();
        // interval emits 0, 1, 2… once a second, and take(60) ends after ticks 0 to 59. The ticks
        // are observed on the main thread because they change views.
        countdownSubscription = Observable.interval(1, TimeUnit.SECONDS)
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
                    public void onNext(Long l) {
                        // Remaining seconds = 60 − tick − 1. Tick 0 shows 59 and tick 58 shows 1.
                        // The last tick, 59, gives 0, which restores the label and re-enables the
                        // button about 60 seconds after the tap.
                        int time = (int) (60 - l - 1);
                        if (time == 0) {
                            tvGetSmsCode.setText("获取验证码");
                            tvGetSmsCode.setEnabled(true);

                        } else {
                            tvGetSmsCode.setText(String.format("%s后可再次获取", time));

                        }
                    }
                });


        // The code request starts right after the countdown, so the timer runs while the request
        // is in flight.
        String phone = yhUsersBean.getPhone();
        new LoginModel().getSMSCode(phone, new OnModelCallbackAny() {
            @Override
            public void doSuccess() {

            }

            @Override
            public void doFailed(String message) {

                // The failure callback can arrive while the screen is closing, so views are left
                // alone then. Otherwise the button is enabled again, and a new tap replaces the
                // running countdown through the unsubscribe above.
                if (isFinishing()) return;
                tvGetSmsCode.setEnabled(true);


                T.showToast(XgsjhActivity.this, message);


            }
        });

    }

    /**
     * Requests a code for the number typed into etPhone1. The only check is that the number is
     * non-empty; if it is empty, a message shows and nothing else happens.
     */
    private void getSMSCode1() {

        String phone = etPhone1.getText().toString();
        if (StringUtils.isEmpty(phone)) {

            Util.show(this, "手机号不能为空");
            return;
        }

        tvGetSmsCode1.setEnabled(false);


        if (countdownSubscription1 != null) countdownSubscription1.unsubscribe();
        countdownSubscription1 = Observable.interval(1, TimeUnit.SECONDS)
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
                    public void onNext(Long l) {
                        // Unlike the first timer, these ticks stop touching the label once the
                        // activity is finishing.
                        if (isFinishing()) return;
                        int time = (int) (60 - l - 1);
                        if (time == 0) {
                            tvGetSmsCode1.setText("获取验证码");
                            tvGetSmsCode1.setEnabled(true);

                        } else {
                            tvGetSmsCode1.setText(String.format("%s后可再次获取", time));

                        }
                    }
                });


        new LoginModel().getSMSCode(phone, new OnModelCallbackAny() {
            @Override
            public void doSuccess() {

            }

            @Override
            public void doFailed(String message) {

                if (isFinishing()) return;

                tvGetSmsCode1.setEnabled(true);

                T.showToast(XgsjhActivity.this, message);
            }
        });
    }


    /**
     * Both timers are cancelled before super.onDestroy so that no tick reaches the views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countdownSubscription != null) countdownSubscription.unsubscribe();
        if (countdownSubscription1 != null) countdownSubscription1.unsubscribe();
        super.onDestroy();
    }

    /**
     * These LoginPresenter.IView callbacks are empty; this screen gets its results through the
     * model callbacks above.
     */
    @Override
    public void loginSuccess() {

    }

    @Override
    public void getSMSCodeSuccess() {

    }

    @Override
    public void bindPhone() {

    }

    @Override
    public void doFailed(String msg) {

    }
}
