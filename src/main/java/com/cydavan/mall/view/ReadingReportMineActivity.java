/*
 * Shows the current user's reading report by placing a new ReadingReportFragment into the
 * activity's frame layout; the activity itself loads no data and sets no title.
 */
package com.cydavan.mall.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cydavan.mall.R;

public class ReadingReportMineActivity extends BaseActivity {
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_reading_report);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Runs after setContentView, because the frame_layout container must exist before the
        // fragment is added to it.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ReadingReportFragment fragment = new ReadingReportFragment();
        transaction.add(R.id.frame_layout, fragment);
        transaction.show(fragment);
        transaction.commit();
    }
}
