/*
 * Supplies only the layout for a city picker screen: initViewAndData does no setup and the title
 * is null.
 */
package com.cydavan.mall.activity;

import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;

public class CityPickerActivity extends BaseActivity {

    @Override
    protected void initViewAndData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected String setTitle() {
        return null;
    }
}
