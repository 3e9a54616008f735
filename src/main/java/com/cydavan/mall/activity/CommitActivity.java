/*
 * Builds a screen for posting a review, with a text field, a three-column grid of labels from
 * LabelAdapter, three rating bars and a picture view. initViewAndData relabels the inherited menu
 * button and wires up the grid. onViewClicked receives clicks from the rating bars and the picture
 * view and branches on their id.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.LabelAdapter;
import com.cydavan.mall.base.BaseActivity;

public class CommitActivity extends BaseActivity {

    private LabelAdapter adapter;

    @BindView(R.id.rv_pinglun)
    RecyclerView rvPinglun;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void initViewAndData() {
        // tvMenu is inherited from BaseActivity; here its text is set to the publish label.
        tvMenu.setText("发表");
        adapter = new LabelAdapter(this);
        // The label grid shows three items per row.
        rvPinglun.setLayoutManager(new GridLayoutManager(this, 3));
        rvPinglun.setAdapter(adapter);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_commit;
    }

    @Override
    protected String setTitle() {
        return "发表评论";
    }

    @OnClick({R.id.rating_bar_neirong, R.id.rating_bar_jiaoshi, R.id.rating_bar_huanjing, R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rating_bar_neirong:
                break;
            case R.id.rating_bar_jiaoshi:
                break;
            case R.id.rating_bar_huanjing:
                break;
            case R.id.iv_pic:
                break;
        }
    }
}
