package com.cydavan.mall.activity;

import com.cydavan.mall.base.BaseActivity;

/**
 * Shows nothing: layout id 0, a null title, and no setup.
 */
public class FaqAnswerActivity extends BaseActivity {

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected String setTitle() {
        return null;
    }
}
