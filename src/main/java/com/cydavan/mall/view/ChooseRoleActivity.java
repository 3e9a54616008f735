package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cydavan.mall.R;

/**
 * 选择角色: shown to a signed-in user who has no role yet (user type 0) and when switching roles
 * from the class screens. A student or parent goes on to the child's avatar and name (role 1); a
 * teacher first verifies as a teacher, which then leads to the same avatar screen. Neither step is
 * a single edit, so both are opened with isSingle false.
 */
public class ChooseRoleActivity extends BaseActivity {

    private static final int ROLE_STUDENT = 1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_role);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back, R.id.student, R.id.teacher})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.student) {
            AvatarSettingActivity.goIntent(this, false, ROLE_STUDENT);
            finish();
        } else if (id == R.id.teacher) {
            TeacherVerifyActivity.goIntent(this, false);
            finish();
        }
    }
}
