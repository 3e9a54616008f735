/*
 * Redeems a V-card code. The entered text is checked for emptiness, a waiting dialog is shown, and
 * the code is sent through HttpApiModel.vkActive. On success and on failure alike, the callback
 * closes the dialog and shows the string it received as a toast.
 */
package com.cydavan.mall.activity;

import android.app.Dialog;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.T;
import com.cydavan.mall.widget.dialog.DialogUtils;

public class VKaJiHuoActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText etCode;


    @Override
    protected void initViewAndData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_vka_ji_huo;
    }

    @Override
    protected String setTitle() {
        return "V卡兑换激活";
    }

    @OnClick(R.id.tv_sure)
    public void onViewClick() {
        String code = etCode.getText().toString();
        // An empty field stops here with a prompt, so no dialog is opened and no request is sent.
        if (StringUtils.isEmpty(code)) {
            T.showToast(this, "请输入兑换码");
            return;
        }

        // Declared final so the anonymous callback can dismiss it. Each callback path dismisses it
        // before showing its toast.
        final Dialog dialog = DialogUtils.showWaiting(this);

        new HttpApiModel().vkActive(code, new OnModelCallback<String>() {
            @Override
            public void doSuccess(String data) {
                dialog.dismiss();
                T.showToast(VKaJiHuoActivity.this, data);
            }

            @Override
            public void doFailed(String msg) {
                dialog.dismiss();
                T.showToast(VKaJiHuoActivity.this, msg);
            }
        });


    }
}
