/*
 * Shows one teacher's profile, photo strip and comment list, keyed by the storeTeacherId intent
 * extra. Two MVC helpers cooperate. mvcHelper loads a TeacherEntity through
 * TeacherDetailDataSource into the inner TeacherDetailAdapter, which fills the header views,
 * stores the entity in data and then refreshes mvcHelperComment, which loads
 * TeacherCommentListDataSource into rvPingjia. The comment list is also reloaded on every onResume
 * and on each TeacherCommentEvent, and the count label follows TeacherCommentCountEvent. The
 * comment button opens TeacherCommentActivity for the loaded teacher, and getRecord gives the
 * StayTimeActitivty base a visit record built from the current user and that teacher.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.OtherPicAdapter;
import com.cydavan.mall.adapter.TeacherDetailCommentAdapter;
import com.cydavan.mall.adapter.YaoQingAdapter;
import com.cydavan.mall.base.StayTimeActitivty;
import com.cydavan.mall.custom.TeacherCommentLoadView;
import com.cydavan.mall.entity.InviteEntity;
import com.cydavan.mall.entity.TeacherCommentEntity;
import com.cydavan.mall.entity.TeacherEntity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.event.TeacherCommentCountEvent;
import com.cydavan.mall.entity.event.TeacherCommentEvent;
import com.cydavan.mall.entity.request.StayRecordAdd;
import com.cydavan.mall.model.dataSource.TeacherCommentListDataSource;
import com.cydavan.mall.model.dataSource.TeacherDetailDataSource;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 教师详情
 */
public class TeacherDetailActivity extends StayTimeActitivty {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_ren)
    ImageView ivRen;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rv_pingjia)
    RecyclerView rvPingjia;
    @BindView(R.id.iv_avar)
    ImageView ivAvar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_zyzs)
    TextView tvZyzs;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_teacher_image)
    LinearLayout llTeacherImage;
    @BindView(R.id.ll_pic)
    View llPic;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    @Override
    protected int setLayout() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    private MVCHelper<TeacherEntity> mvcHelper;
    private MVCHelper<List<TeacherCommentEntity>> mvcHelperComment;
    /**
     * Read once, before either helper is built, because both data sources receive it in their
     * constructors; a later change would not reach them.
     */
    private int storeTeacherId;
    private OtherPicAdapter otherPicAdapter;
    /**
     * Written only by TeacherDetailAdapter.notifyDataChanged. It stays null until the first load
     * delivers an entity, and both the comment button and getRecord check for that.
     */
    private TeacherEntity data;

    @Override
    protected void initViewAndData() {
        storeTeacherId = getIntent().getIntExtra("storeTeacherId", 0);
        // initAdapter must run first because it creates mvcHelperComment, which notifyDataChanged
        // refreshes once the teacher data requested by initMvcHelp arrives.
        initAdapter();
        initMvcHelp();
    }

    private void initAdapter() {
        otherPicAdapter = new OtherPicAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPic.setLayoutManager(layoutManager);
        rvPic.setAdapter(otherPicAdapter);

        ILoadViewFactory factory = new TeacherCommentLoadView();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPingjia.setLayoutManager(layoutManager1);
        // With nested scrolling off, the comment list moves with the outer page instead of
        // scrolling on its own.
        rvPingjia.setNestedScrollingEnabled(false);
        // TeacherCommentLoadView supplies the comments' own load and load-more views, separate
        // from the page-level factory returned by createLoadView.
        mvcHelperComment = new MVCNormalHelper<>(rvPingjia, factory.madeLoadView(), factory.madeLoadMoreView());
        mvcHelperComment.setDataSource(new TeacherCommentListDataSource(storeTeacherId));
        mvcHelperComment.setAdapter(new TeacherDetailCommentAdapter(this));
        // With auto load-more off, further comment pages are not fetched just because the list
        // reaches its end.
        mvcHelperComment.setAutoLoadMore(false);
    }

    private void initMvcHelp() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        //创建布局加载视图的工厂。然后根据loadview 来创建下拉刷新视图以及上拉加载更多视图
        ILoadViewFactory factory = createLoadView();
        // The swipe gesture drives this helper, so pulling down reloads the teacher, and through
        // notifyDataChanged the comments as well.
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout, factory.madeLoadView(), factory.madeLoadMoreView());
        mvcHelper.setDataSource(new TeacherDetailDataSource(storeTeacherId));
        mvcHelper.setAdapter(new TeacherDetailAdapter());
        //如果要持续加载更多就要设置为ture。这样当数据加载完成之后，列表滚动到底部，就会自动再次加载数据
        mvcHelper.setAutoLoadMore(true);
        //如果想上来就刷新数据就调用下面这句代码
        mvcHelper.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the comments each time the screen comes back to the foreground, for example
        // after TeacherCommentActivity finishes.
        mvcHelperComment.refresh();
    }

    protected IDataAdapter<List<InviteEntity>> createAdapter() {
        return new YaoQingAdapter(this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.btn_comment})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_comment) {
            //评论
            if (data == null) {
                return;
            }
            Intent intent = new Intent(this, TeacherCommentActivity.class);
            intent.putExtra("storeTeacherId", data.getStoreTeacherId());
            startActivity(intent);
        }
    }

    @Subscribe
    public void onCommentCountRefresh(TeacherCommentCountEvent event) {
        // The event's number is placed inside the label's parentheses; for example, a count of 12
        // ends the label with （12）.
        tvComment.setText("评价 （" + event.getTeacherCommentCount() + "）");
    }

    @Subscribe
    public void onCommentRefresh(TeacherCommentEvent event) {
        // TeacherCommentActivity posts this event after a successful comment, so the new comment
        // appears without leaving this screen.
        mvcHelperComment.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvcHelper.destory();
        mvcHelperComment.destory();
    }

    private class TeacherDetailAdapter implements IDataAdapter<TeacherEntity> {

        @Override
        public void notifyDataChanged(TeacherEntity data, boolean isRefresh) {
            // The entity is stored before the null check, so a null result also clears data. That
            // disables the comment button and leaves the merchant and store out of getRecord.
            TeacherDetailActivity.this.data = data;
            if (data == null) {
                return;
            }
            // The same avatar is drawn twice: blurred in ivRen and unblurred in ivAvar.
            ImageLoader.displayBlur(data.getAvatar(), ivRen, TeacherDetailActivity.this);
            ImageLoader.display(data.getAvatar(), ivAvar, TeacherDetailActivity.this);
            tvName.setText(data.getTeacherName());
            // The teaching age gets a unit suffix appended; for example, 5 becomes 5 followed by
            // that suffix.
            tvYear.setText(data.getTeachingAge() + "年");
            tvXueli.setText(data.getEducation());
            tvZyzs.setText(data.getCertificate());
            tvDetail.setText(data.getTeacherDesc());
            List<TeacherEntity.PicListBean> picList = data.getPicList();
            // The photo row is hidden when there are no pictures and shown again if a later
            // refresh brings some. The visibility check avoids a redundant setVisibility call.
            if (picList != null && picList.size() > 0) {
                if (llPic.getVisibility() != View.VISIBLE) {
                    llPic.setVisibility(View.VISIBLE);
                }
                otherPicAdapter.refreshData(data.getPicList());
            } else {
                llPic.setVisibility(View.GONE);
            }
            // The comment reload is chained to every teacher load, so one pull-to-refresh updates
            // both lists.
            mvcHelperComment.refresh();
        }

        @Override
        public TeacherEntity getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            // The helper treats a null entity as no data when it decides on its empty state.
            return data == null;
        }
    }

    @Override
    protected StayRecordAdd getRecord() {
        StayRecordAdd stayRecordAdd = new StayRecordAdd();
        // Requires UserManager to hold a user with a YhUsersBean, because both are dereferenced
        // directly.
        User.YhUsersBean yhUsers = UserManager.getInstance().getUser().getYhUsers();
        stayRecordAdd.setNickname(yhUsers.getNickname());
        stayRecordAdd.setUserId(yhUsers.getUserId());
        // Before the teacher loads, only the user fields, time and page type are filled; merchant
        // and store stay unset.
        if (data != null) {
            stayRecordAdd.setMerchantId(data.getMerchantId());
            stayRecordAdd.setStoreId(data.getStoreId());
        }
        // The record time is the current time in epoch milliseconds.
        stayRecordAdd.setRecordTime(new Date().getTime());
        stayRecordAdd.setPageType(3);
        return stayRecordAdd;
    }
}
