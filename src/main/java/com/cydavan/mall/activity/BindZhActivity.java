/*
 * Account-binding screen that only supplies its layout and title to BaseActivity; initViewAndData
 * does no setup.
 */
package com.cydavan.mall.activity;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;

public class BindZhActivity extends BaseActivity {
    @Override
    protected void initViewAndData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bind_zh;
    }

    @Override
    protected String setTitle() {
        return "绑定账号";
    }
}
