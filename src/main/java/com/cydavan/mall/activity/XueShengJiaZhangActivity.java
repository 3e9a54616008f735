/*
 * Shows two RecyclerViews: a four-column grid filled by LabelAdapter and a vertical list filled by
 * XsjzpjAdapter. Both adapters are created with only this activity as context, and no data is
 * handed to them here.
 */
package com.cydavan.mall.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydavan.mall.R;
import com.cydavan.mall.adapter.LabelAdapter;
import com.cydavan.mall.adapter.XsjzpjAdapter;
import com.cydavan.mall.base.BaseActivity;

public class XueShengJiaZhangActivity extends BaseActivity {



    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.rv_pinglun)
    RecyclerView rvPinglun;
    private LabelAdapter adapter;
    private XsjzpjAdapter xsjzpjAdapter;

    @Override
    protected void initViewAndData() {


        adapter = new LabelAdapter(this);

        // Four spans, so label items are placed in rows of four.
        GridLayoutManager manager = new GridLayoutManager(this, 4);

        rvTag.setLayoutManager(manager);


        xsjzpjAdapter = new XsjzpjAdapter(this);

        // The list scrolls vertically in normal order, not reversed.
        LinearLayoutManager manager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        rvPinglun.setLayoutManager(manager1);

        rvPinglun.setAdapter(xsjzpjAdapter);



        rvTag.setAdapter(adapter);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_xue_sheng_jia_zhang;
    }

    @Override
    protected String setTitle() {
        return "学生家长评论";
    }
}
