/*
 * Runs the last step of the profile setup flow: the user sets a password, its MD5 hash is sent
 * through userInfoEdit3, and then MainActivity opens. The eye icon toggles whether the field shows
 * plain text, and hidePassword tracks the current mode. The tv_action click skips the step.
 */
package com.cydavan.mall.activity;

import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.event.UserInfoUpdate;
import com.cydavan.mall.entity.request.UserInfoEdit3;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ActManager;
import com.cydavan.mall.util.T;
import com.cydavan.mall.widget.dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class Wszl2Activity extends BaseActivity {
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * True while the field masks its text; switchEye reads it to choose the next mode and then
     * flips it.
     */
    private boolean hidePassword = true;

    @Override
    protected int setLayout() {
        return R.layout.activity_wszl2;
    }

    @Override
    protected void initViewAndData() {
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText("跳过");
        tvMenu.setTextColor(getResources().getColor(R.color.text_money_red));
        // The field starts masked so that it agrees with hidePassword's initial value of true.
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick({R.id.iv_eye, R.id.tv_action, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_eye:
                switchEye();
                break;
            case R.id.tv_action:
                // Skipping posts a UserInfoUpdate event on the default bus before going to
                // MainActivity; the confirm path does not post it.
                EventBus.getDefault().post(new UserInfoUpdate());
                ActManager.getActManager().goToActivity(MainActivity.class);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        String pwd = etPwd.getText().toString();
        // An empty field stops here with a toast, and no request is made.
        if (StringUtils.isEmpty(pwd)) {
            T.showToast(Wszl2Activity.this,"请输入密码");
            return;
        }

        UserInfoEdit3 request = new UserInfoEdit3();
        // Only the MD5 digest of the typed text goes into the request.
        request.setPwd(Util.getMd5(pwd));

        Dialog dialog = DialogUtils.showWaiting(this);
        HttpApiModel apiManager = new HttpApiModel();
        apiManager.userInfoEdit3(request, new OnModelCallback() {
            @Override
            public void doSuccess(Object result) {
                dialog.dismiss();
                ActManager.getActManager().goToActivity(MainActivity.class);
            }

            @Override
            public void doFailed(String errorMsg) {
                dialog.dismiss();
                T.showToast(Wszl2Activity.this, errorMsg);
            }
        });
    }

    private void switchEye() {
        if (hidePassword) {
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // When the field switches to plain text the icon becomes R.mipmap.close. When it masks
            // again the icon goes back to open.
            ivEye.setImageResource(R.mipmap.close);
        } else {
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivEye.setImageResource(R.mipmap.open);
        }
        hidePassword = !hidePassword;
    }


    @Override
    protected String setTitle() {
        return "完善资料";
    }
}
