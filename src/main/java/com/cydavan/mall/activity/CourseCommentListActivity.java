/*
 * Shows a course's comments in two pages, plain comments and comments with pictures, and the tab
 * bar chooses the page. Each page is a CourseCommentFragment that gets the same storeCourseId and
 * a commentType of 1 or 2. After the pages are set up, initTag asks HttpApiModel for comment
 * labels and the picture-comment count. It writes the count into the second tab and lays the
 * labels out as selectable chips, with a leading 全部 entry. Tapping a chip posts its label id over
 * EventBus and highlights only the chips that match it, and getRecord builds the stay-time record
 * with page type 4.
 */
package com.cydavan.mall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.MainContainerAdapter;
import com.cydavan.mall.base.StayTimeActitivty;
import com.cydavan.mall.entity.CourseCommentLabelEntity;
import com.cydavan.mall.entity.CourseCommentRespEntity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.event.CommentTagEvent;
import com.cydavan.mall.entity.request.StayRecordAdd;
import com.cydavan.mall.fragment.CourseCommentFragment;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.NoScrollViewpager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程评论
 */
public class CourseCommentListActivity extends StayTimeActitivty {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager_main)
    NoScrollViewpager noScrollViewpager;

    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexboxLayout;

    private CourseCommentFragment courseCommentFragment;

    private CourseCommentFragment courseCommentPicFragment;

    /**
     * Index of the shown tab, 0 for 评论 and 1 for 带图评论. It sets which tab starts selected and lets
     * the listener ignore a tab that is already shown.
     */
    private int currentTab = 0;

    private List<Fragment> fragmentList;

    private MainContainerAdapter mainContainerAdapter;
    /**
     * Static, so shared by every instance and not assigned in this class; getRecord copies them
     * only when both are non-null.
     */
    public static Integer merchantId;
    public static Integer storeId;
    @Override
    protected int setLayout() {
        return R.layout.activity_course_comment_activitiy;
    }

    @Override
    protected String setTitle() {
        return "家长学生评论";
    }

    @Override
    protected void initViewAndData() {
        // The tabs are added before the listener is attached, so the initial selection does not
        // reach onTabSelected and the pager stays on its default first page.
        tabLayout.addTab(tabLayout.newTab().setText("评论"), currentTab == 0);
        tabLayout.addTab(tabLayout.newTab().setText("带图评论"), currentTab == 1);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (CourseCommentListActivity.this.currentTab == tab.getPosition()) {
                    return;
                }

                CourseCommentListActivity.this.currentTab = tab.getPosition();
                noScrollViewpager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        fragmentList = new ArrayList<>();
        courseCommentFragment = new CourseCommentFragment();
        // getExtras() is dereferenced directly, so the starting intent must carry extras; initTag
        // reads the same key with a default of 0 instead.
        int storeCourseId = getIntent().getExtras().getInt("storeCourseId");
        Bundle bundle = new Bundle();
        bundle.putInt("storeCourseId",storeCourseId);
        //commentType 为1是评论，为2是带图评论
        bundle.putInt("commentType",1);
        courseCommentFragment.setArguments(bundle);

        courseCommentPicFragment = new CourseCommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("storeCourseId",storeCourseId);
        //commentType 为1是评论，为2是带图评论
        bundle2.putInt("commentType",2);
        courseCommentPicFragment.setArguments(bundle2);

        fragmentList.add(courseCommentFragment);
        fragmentList.add(courseCommentPicFragment);



        mainContainerAdapter = new MainContainerAdapter(getSupportFragmentManager(),fragmentList);
        // With exactly two pages, a limit of 2 keeps both fragments alive, so switching tabs does
        // not recreate either list.
        noScrollViewpager.setOffscreenPageLimit(2);
        noScrollViewpager.setAdapter(mainContainerAdapter);
        noScrollViewpager.setScroll(false);

        initTag();
    }


    private void initTag() {
        int storeCourseId = getIntent().getIntExtra("storeCourseId",0);
        HttpApiModel model = new HttpApiModel();
        model.courseCommentLoadFind(storeCourseId, new OnModelCallback<CourseCommentRespEntity>() {
            @Override
            public void doSuccess(CourseCommentRespEntity data) {
                // A null response leaves the tab text and the chip area unchanged, and doFailed
                // below does the same on failure.
                if(data!=null){
                    int pictureCommentCount = data.getPictureCommentCount();
                    // For example, a count of 5 relabels the second tab as 带图评论(5); getTabAt(1)
                    // relies on the two tabs added in initViewAndData.
                    tabLayout.getTabAt(1).setText("带图评论("+pictureCommentCount+")");
                    List<CourseCommentLabelEntity> pjCourseCommentLabelList =
                            data.getPjCourseCommentLabelList();
                    // An empty or missing label list adds no chips, not even 全部.
                    if(pjCourseCommentLabelList!=null && pjCourseCommentLabelList.size()>0){
                        CourseCommentLabelEntity labelEntity = new CourseCommentLabelEntity();
                        // Id 0 marks the added 全部 entry. It is inserted at index 0 of the
                        // response's own list, so [A, B] becomes [全部, A, B] and the chips are
                        // added in that order.
                        labelEntity.setCourseCommentLabelId(0);
                        labelEntity.setLabelName("全部");
                        pjCourseCommentLabelList.add(0,labelEntity);

                        for (int i =0;i<pjCourseCommentLabelList.size();i++){
                            CourseCommentLabelEntity entity =
                                    pjCourseCommentLabelList.get(i);
                            TextView tagTextView  = new TextView(CourseCommentListActivity.this);
                            tagTextView.setText(entity.getLabelName());
                            addTagView(entity);
                        }
                    }

                }
            }

            @Override
            public void doFailed(String errMsg) {

            }
        });
    }

    private void addTagView(CourseCommentLabelEntity courseCommentLabelEntity) {
        LayoutInflater inflater = LayoutInflater.from(this);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margins = Util.dip2px(this, 3.0F);
        params.setMargins(margins,margins,margins,margins);
        TextView textView = (TextView)inflater.inflate(R.layout.item_select_text,null,false);
        textView.setText(courseCommentLabelEntity.getLabelName());
        // The tag holds the label id as an Integer, and the click handler casts every child's tag
        // back to int, so each child of flexboxLayout must carry one.
        textView.setTag(courseCommentLabelEntity.getCourseCommentLabelId());
        flexboxLayout.addView(textView,params);

        // Selection starts by name, so any chip labelled 全部 starts highlighted, normally just the
        // entry added with id 0.
        if("全部".equals(courseCommentLabelEntity.getLabelName())){
            textView.setSelected(true);
        }



        // The event is posted before the highlight loop runs; id 0 stands for 全部, and any other
        // value is a label id from the response.
        textView.setOnClickListener(v -> {
            int courseCommentLabelId =(int) v.getTag();
            int childCount = flexboxLayout.getChildCount();

            CommentTagEvent commentTagEvent = new CommentTagEvent();
            commentTagEvent.setCourseCommentLabelId(courseCommentLabelId);
            EventBus.getDefault().post(commentTagEvent);
            for (int i =0;i<childCount;i++){
                View childAt = flexboxLayout.getChildAt(i);
                // Highlighting compares ids, so chips that share an id are selected together and
                // every other chip is cleared.
                if(courseCommentLabelId ==(int)childAt.getTag()){
                    childAt.setSelected(true);
                }else{
                    childAt.setSelected(false);
                }
            }

        });
    }

    @Override
    protected StayRecordAdd getRecord() {
        StayRecordAdd stayRecordAdd = new StayRecordAdd();
        // Assumes a logged-in user, since the user and its YhUsersBean are dereferenced without
        // null checks.
        User user = UserManager.getInstance().getUser();
        User.YhUsersBean yhUsers = user.getYhUsers();
        stayRecordAdd.setNickname(yhUsers.getNickname());
        stayRecordAdd.setUserId(yhUsers.getUserId());
        if(merchantId!=null && storeId!=null){
            stayRecordAdd.setMerchantId(merchantId);
            stayRecordAdd.setStoreId(storeId);
        }
        // The record time is the current epoch time in milliseconds.
        stayRecordAdd.setRecordTime(new Date().getTime());

        stayRecordAdd.setPageType(4);

        return stayRecordAdd;
    }
}
