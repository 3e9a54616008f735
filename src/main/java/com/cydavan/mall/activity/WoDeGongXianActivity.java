/*
 * Builds a contributions screen of seven tabs over a NoScrollViewpager. initViewAndData creates
 * one fragment per tab and adds them to a MyFragmentPagerAdapter in a fixed order. It then links
 * the TabLayout, labels each tab by its position, and selects a starting tab from the "toPage"
 * intent extra. The layout and title come from setLayout and setTitle.
 */
package com.cydavan.mall.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.MyFragmentPagerAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.AuditionCommentFragment;
import com.cydavan.mall.fragment.CourseAnswerFragment;
import com.cydavan.mall.fragment.InfoErrorListFragment;
import com.cydavan.mall.fragment.InviteFragment;
import com.cydavan.mall.fragment.OrderCommentFragment;
import com.cydavan.mall.fragment.TeacherCommentFragment;
import com.cydavan.mall.fragment.XinDianFragment;
import com.cydavan.mall.widget.NoScrollViewpager;

import java.util.ArrayList;
import java.util.List;

public class WoDeGongXianActivity extends BaseActivity {
    /**
     * Filled by WoDeGongXianActivity_ViewBinding from R.id.tab_layout; null after unbind.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Bound from R.id.vp_main_container; receives the adapter and drives the tab strip.
     */
    @BindView(R.id.vp_main_container)
    NoScrollViewpager noScrollViewpager;

    private InviteFragment inviteFragment;
    private XinDianFragment xinDianFragment;
    private InfoErrorListFragment jiuCuoFragment;

    private AuditionCommentFragment auditionCommentFragment;
    private OrderCommentFragment orderCommentFragment;
    private TeacherCommentFragment teacherCommentFragment;

    private CourseAnswerFragment courseAnswerFragment;

    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    @Override
    protected void initViewAndData() {
        inviteFragment = new InviteFragment();
        xinDianFragment = new XinDianFragment();
        jiuCuoFragment = new InfoErrorListFragment();
        auditionCommentFragment=new AuditionCommentFragment();
        orderCommentFragment=new OrderCommentFragment();
        teacherCommentFragment=new TeacherCommentFragment();
        courseAnswerFragment=new CourseAnswerFragment();
        // List order fixes page order. The tab texts below are set by the same indexes, so moving
        // a fragment here means moving its label too.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(inviteFragment);
        fragments.add(xinDianFragment);
        fragments.add(jiuCuoFragment);
        fragments.add(orderCommentFragment);
        fragments.add(auditionCommentFragment);
        fragments.add(teacherCommentFragment);
        fragments.add(courseAnswerFragment);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of seven covers all seven pages, so swiping between tabs keeps every fragment's
        // view instead of rebuilding it.
        noScrollViewpager.setOffscreenPageLimit(7);
        noScrollViewpager.setAdapter(myFragmentPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the labels must be set after
        // this call.
        tabLayout.setupWithViewPager(noScrollViewpager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.getTabAt(0).setText("我的邀请");
        tabLayout.getTabAt(1).setText("发现机构");
        tabLayout.getTabAt(2).setText("信息纠错");
        tabLayout.getTabAt(3).setText("订单评价");
        tabLayout.getTabAt(4).setText("试听评价");
        tabLayout.getTabAt(5).setText("教师评价");
        tabLayout.getTabAt(6).setText("回答问题");
        // Defaults to 0, the tab already selected after setup. Other values must lie in 0..6,
        // because getTabAt returns null outside that range.
        int index = getIntent().getIntExtra("toPage", 0);
        if (index != 0) {
            tabLayout.getTabAt(index).select();
        }

    }

    @Override
    protected int setLayout() {
        // Layout that must contain tab_layout and vp_main_container for the binding to succeed.
        return R.layout.activity_wo_de_gong_xian;
    }

    @Override
    protected String setTitle() {
        return "我的贡献";
    }
}
