/*
 * Shows a three-column grid of avatar choices and closes when back is tapped. initView fills the
 * list with five default-constructed UserAvatar items and hands it to ChooseAvatarAdapter;
 * loadData fetches nothing and the Intent needs no extras.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.ChooseAvatarAdapter;
import com.cydavan.mall.bean.UserAvatar;

import java.util.ArrayList;
import java.util.List;

public class ChildSettingActivity extends BaseActivity {

    @BindView(R.id.avatar_recycler_view)
    RecyclerView mAvatarRv;

    private List<UserAvatar> mAvatarList;
    private ChooseAvatarAdapter mAvatarAdapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_child_setting);
    }

    @Override
    protected boolean getIntentData() {
        // No extras are needed, so startup continues every time.
        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // With three columns, the five items fill one full row and two cells of a second row.
        mAvatarRv.setLayoutManager(new GridLayoutManager(this, 3));
        mAvatarList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mAvatarList.add(new UserAvatar());
        }
        mAvatarAdapter = new ChooseAvatarAdapter(mAvatarList);
        mAvatarRv.setAdapter(mAvatarAdapter);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Only the back button is wired, and it closes the screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
