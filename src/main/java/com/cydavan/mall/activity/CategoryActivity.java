package com.cydavan.mall.activity;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.fragment.CategoryFragment;

/**
 * All store categories as a screen of its own: the category tab's page (CategoryFragment) under a
 * title bar with a back button.
 */
public class CategoryActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_category;
    }

    @Override
    protected String setTitle() {
        return "全部分类";
    }

    @Override
    protected void initViewAndData() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_category) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_category, new CategoryFragment())
                    .commit();
        }
    }
}
