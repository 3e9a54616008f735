/*
 * Shows one store course, loaded by its storeCourseId, and turns taps on the page into purchases,
 * favorites, calls, chats, shares and visits to related list screens. initViewAndData wires the
 * list adapters and then starts an MVCHelper load. Its result arrives in
 * CourseDetailAdapter.notify, which keeps it in courseDetailEntity and fills every section of the
 * page. Almost every click handler and dialog reads that shared courseDetailEntity, so
 * onViewClicked ignores taps until the first load has finished. Buying goes through a bottom
 * dialog that lists course or group items; orderSure then asks the server to confirm the order and
 * opens the order submission screen, while calls, shares and map visits also send an OperateAdd
 * record to the server.
 */
package com.cydavan.mall.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.hawk.Hawk;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.BJSpaceItemDecoration;
import com.solleza.common.widget.RatingBar;
import com.solleza.common.widget.flowtag.FlowTagLayout;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.tencent.qcloud.uikit.entity.CourseIMinfoEntity;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.BannerHolder;
import com.cydavan.mall.adapter.CommentLabelAdapter;
import com.cydavan.mall.adapter.CourseAuditionCommentAdapter;
import com.cydavan.mall.adapter.CourseCommentRecyclerAdapter;
import com.cydavan.mall.adapter.CourseItemAdapter;
import com.cydavan.mall.adapter.GroupItemAdapter;
import com.cydavan.mall.adapter.LingQuanAdapter;
import com.cydavan.mall.adapter.TeacherAdapter;
import com.cydavan.mall.adapter.TsfwAdapter;
import com.cydavan.mall.base.BaseDataAdapter;
import com.cydavan.mall.base.StayTimeActitivty;
import com.cydavan.mall.custom.BannerSwipeRefreshLayout;
import com.cydavan.mall.entity.AuditionsComment;
import com.cydavan.mall.entity.CouponEntity;
import com.cydavan.mall.entity.CourseComment;
import com.cydavan.mall.entity.CourseDetailEntity;
import com.cydavan.mall.entity.CourseFaqAnswerEntity;
import com.cydavan.mall.entity.CourseItemEntity;
import com.cydavan.mall.entity.CourseLabelEntity;
import com.cydavan.mall.entity.FaqEntitiy;
import com.cydavan.mall.entity.GroupBuyingEntity;
import com.cydavan.mall.entity.GroupItemEntity;
import com.cydavan.mall.entity.OrderSureEntity;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.entity.StoreAddressEntity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.request.OperateAdd;
import com.cydavan.mall.entity.request.StayRecordAdd;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.im.activity.ChatActivity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.CourseDetailDataSource;
import com.cydavan.mall.util.CallUtils;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.ShareUtils;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.NoScrollLinearManager;
import com.cydavan.mall.widget.listview.MVCBannerSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课程详情页
 */
public class CourseDetailActivity extends StayTimeActitivty {

    /**
     * Its height is set from the screen width in initAdapter, and its pages are rebuilt from the
     * loaded pictures on every refresh in initBanner.
     */
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_success)
    TextView tvSuccess;

    @BindView(R.id.rv_course_comment)
    RecyclerView rvCourseComment;
    @BindView(R.id.rv_course_audition_comment)
    RecyclerView rvCourseAuditionComment;
    @BindView(R.id.iv_jigou)
    ImageView ivJigou;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    /**
     * Starts empty; notify fills it with one ImageView per displayable detail picture through
     * addSchoolDescImage.
     */
    @BindView(R.id.ll_school_desc_image)
    LinearLayout llSchoolDescImage;
    @BindView(R.id.tv_school_des)
    TextView tvSchoolDes;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    /**
     * Holds the per-hour price for lesson-type courses and is cleared for other store categories
     * (see notify).
     */
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_neirong)
    TextView tvNeirong;
    @BindView(R.id.tv_huanjin)
    TextView tvHuanjin;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.comment_rating_bar)
    RatingBar commentRatingBar;
    @BindView(R.id.lin_chat)
    LinearLayout linChat;
    @BindView(R.id.lin_phone)
    LinearLayout linPhone;
    @BindView(R.id.tv_teacher_desc)
    TextView tvTeacherDesc;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.rv_tsfw)
    RecyclerView rvTsfw;
    @BindView(R.id.flow_comment_label)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_gourp_end_time)
    TextView tvGourpEndTime;
    @BindView(R.id.tv_group_user_num)
    TextView tvGroupUserNum;
    /**
     * The favorite icon: notify sets it from favoriteId, and it flips at once after a successful
     * favorite or unfavorite request.
     */
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_group_info)
    TextView tvGroupInfo;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponInfo;
    @BindView(R.id.ll_xsjzpj)
    LinearLayout llXsjzpj;
    @BindView(R.id.rl_xsjzpj)
    RelativeLayout rlXsjzpj;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_jiucuo)
    ImageView ivJiucuo;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.rl_tuangou)
    RelativeLayout rlTuangou;
    @BindView(R.id.rl_stpj)
    RelativeLayout rlStpj;
    @BindView(R.id.tv_auditions_comment_num)
    TextView tvAuditionsCommentNum;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_shiting)
    TextView tvShiting;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Container for the audition comment preview, shown or hidden by initCourseAuditionComment.
     */
    @BindView(R.id.ll_audition_comment)
    View llAuditionComment;
    @BindView(R.id.rl_service)
    View rlService;
    @BindView(R.id.v_tsfw)
    View v_tsfw;
    @BindView(R.id.v_stpj)
    View v_stpj;
    @BindView(R.id.ll_no_faq)
    LinearLayout llNoFaq;
    @BindView(R.id.ll_faq)
    LinearLayout llFqa;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.rl_lyhd)
    RelativeLayout rlLyhd;
    @BindView(R.id.rl_linquan)
    RelativeLayout rlLinquan;
    @BindView(R.id.rl_telephone)
    RelativeLayout rlTelephone;
    @BindView(R.id.rl_address)
    View rlAddress;
    /**
     * initMvcHelp looks this same view up again as a BannerSwipeRefreshLayout and hands it to the
     * MVC helper.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_all_comment)
    RelativeLayout llAllComment;
    @BindView(R.id.ll_go_question)
    RelativeLayout llGoQuestion;
    @BindView(R.id.ll_group_buy)
    LinearLayout llGroupBuy;

    /**
     * Request code sent with the CALL_PHONE permission request; onRequestPermissionsResult only
     * acts on results that carry this code.
     */
    private static final int REQUEST_PHONE_CALL = 0x10;
    private CommentLabelAdapter commentLabelAdapter;
    private CourseAuditionCommentAdapter courseAuditionCommentAdapter;
    /**
     * Latest server result, set in CourseDetailAdapter.notify and null until the first load
     * completes. Click handlers and dialogs read it, and unFavoriteCourse changes its favoriteId
     * in place.
     */
    private CourseDetailEntity courseDetailEntity;

    /**
     * Built on the first open and reused after that; orderSure dismisses it once an order is
     * confirmed.
     */
    private DialogPlus tuangouDialog;

    private List<GroupBuyingEntity> groupBuyingEntityList;
    /**
     * Group items of the current group buy, fetched on the first open of the group dialog and
     * kept, so later opens make no request.
     */
    private List<GroupItemEntity> groupItemEntityList;
    /**
     * Course items, fetched on the first purchase tap and cached the same way as
     * groupItemEntityList.
     */
    private List<CourseItemEntity> courseItemList;

    /**
     * Rebuilt on every open by showkeShiDialog; the field always points at the newest instance, so
     * orderSure dismisses the one on screen.
     */
    private DialogPlus keShiDialog;
    private CourseCommentRecyclerAdapter courseCommentRecyclerAdapter;

    /**
     * Built once; its coupon list and store name are taken from courseDetailEntity at that moment.
     */
    private DialogPlus linQuanDialog;

    private TsfwAdapter tsfwAdapter;
    private TeacherAdapter teacherAdapter;
    private DialogPlus dialogShare;

    @BindView(R.id.tv_jigou)
    TextView tvJigou;

    private MVCHelper<CourseDetailEntity> mvcHelper;
    /**
     * Id from the launching intent, 0 when the extra is absent. It goes to the data source, the
     * course item query and every intent made by getInentWithId.
     */
    private int storeCourseId;

    @BindView(R.id.ll_name)
    LinearLayout llName;
    /**
     * Name of the service label whose labelId is 0, copied in notify. While it stays empty,
     * dealHint falls back to the default refund promise.
     */
    private String refundDays = "";

    @Override
    protected void initViewAndData() {
        storeCourseId = getIntent().getIntExtra("storeCourseId", 0);
        // initAdapter must run before initMvcHelp, because the refresh started there ends in
        // notify, which fills the adapters created here.
        initAdapter();
        initMvcHelp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in initMvcHelp once the base class teardown has run.
        mvcHelper.destory();
    }

    @Override
    protected StayRecordAdd getRecord() {
        StayRecordAdd stayRecordAdd=new StayRecordAdd();
        User user = UserManager.getInstance().getUser();
        User.YhUsersBean yhUsersBean = user.getYhUsers();
        stayRecordAdd.setNickname(yhUsersBean.getNickname());
        stayRecordAdd.setUserId(yhUsersBean.getUserId());
        if(courseDetailEntity!=null&&courseDetailEntity.getWlStore()!=null) {
            stayRecordAdd.setMerchantId(courseDetailEntity.getWlStore().getMerchantId());
            stayRecordAdd.setStoreId(courseDetailEntity.getWlStore().getStoreId());
        }
        stayRecordAdd.setRecordTime(new Date().getTime());
        stayRecordAdd.setPageType(2);
        return stayRecordAdd;
    }

    private void initAdapter() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);

        // The banner height follows the screen width; (int) truncates the product, so a 1080-pixel
        // wide display gives roughly 584 pixels.
        int height = (int) (outSize.x * 0.5407407407407407f);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Changes the banner's own LayoutParams object, so the new height applies the next time
        // the banner is laid out.
        layoutParams.height = height;

        commentLabelAdapter = new CommentLabelAdapter(this);

        courseCommentRecyclerAdapter = new CourseCommentRecyclerAdapter(this);
        // Both comment lists use NoScrollLinearManager, and each is fed at most two items (see
        // initCourseComment and initCourseAuditionComment).
        NoScrollLinearManager linearLayoutManager = new NoScrollLinearManager(this, LinearLayoutManager.VERTICAL, false);
        rvCourseComment.setLayoutManager(linearLayoutManager);
        rvCourseComment.setAdapter(courseCommentRecyclerAdapter);

        courseAuditionCommentAdapter = new CourseAuditionCommentAdapter(this);
        NoScrollLinearManager linearLayoutManager1 = new NoScrollLinearManager(this, LinearLayoutManager.VERTICAL, false);
        rvCourseAuditionComment.setLayoutManager(linearLayoutManager1);
        rvCourseAuditionComment.setAdapter(courseAuditionCommentAdapter);

        flowTagLayout.setAdapter(commentLabelAdapter);

        tsfwAdapter = new TsfwAdapter(this);
        teacherAdapter = new TeacherAdapter(this);
        // Service labels are laid out three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvTsfw.setLayoutManager(gridLayoutManager);
        rvTsfw.setAdapter(tsfwAdapter);

        // Teachers scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTeacher.setLayoutManager(linearLayoutManager2);
        rvTeacher.setAdapter(teacherAdapter);

    }

    private void initMvcHelp() {
        // Same extra as in initViewAndData; the data source built below loads the course for this
        // id.
        storeCourseId = getIntent().getIntExtra("storeCourseId", 0);
        BannerSwipeRefreshLayout refreshLayout = findViewById(R.id.swipe_refresh_layout);
        ILoadViewFactory iLoadViewFactory = createLoadView();

        // The loading and load-more views come from the factory returned by createLoadView.
        mvcHelper = new MVCBannerSwipeRefreshHelper<>(refreshLayout, iLoadViewFactory.madeLoadView(), iLoadViewFactory.madeLoadMoreView());
        mvcHelper.setDataSource(new CourseDetailDataSource(storeCourseId));
        // Every load result goes to CourseDetailAdapter.notify, which redraws the page.
        mvcHelper.setAdapter(new CourseDetailAdapter());
        mvcHelper.setAutoLoadMore(true);
        // Starts the first load. Later calls, such as the one after favoriting, run notify again
        // with a fresh entity.
        mvcHelper.refresh();
    }

    private void addSchoolDescImage(String picture) {
        // Each detail picture gets its own ImageView, added to the end of llSchoolDescImage,
        // centered without scaling, with the image loaded through ImageLoader.
        ImageView imageView=new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        llSchoolDescImage.addView(imageView,layoutParams);
        ImageLoader.display(picture,imageView,this);
    }

    /**
     * Reads the store part without a null check and fills in the logo, name and address.
     */
    private void initStoreInfo(CourseDetailEntity courseDetailEntity) {
        CourseDetailEntity.WlStoreBean wlStore = courseDetailEntity.getWlStore();
        ImageLoader.display(wlStore.getStoreLogo(), ivJigou, this);
        tvStoreName.setText(wlStore.getStoreName());
        tvStoreAddress.setText(wlStore.getAddress());
    }

    private void initFaq(CourseDetailEntity courseDetailEntity) {
        // The count comes from getCourseFaqNum, not from the size of the list that arrived; a
        // value of 7 shows as 共有7个问题.
        tvQuestionNum.setText("共有"+courseDetailEntity.getCourseFaqNum()+"个问题");

        // Only the first question and the first merchant reply to it are shown. An empty answer
        // list blanks the reply so that text from an earlier refresh does not stay.
        List<FaqEntitiy> pjCourseFaqList = courseDetailEntity.getPjCourseFaqList();
        if(pjCourseFaqList!=null&&pjCourseFaqList.size()>0){
            llFqa.setVisibility(View.VISIBLE);
            llNoFaq.setVisibility(View.GONE);

            FaqEntitiy pjCourseFaq = pjCourseFaqList.get(0);
            tvQuestion.setText(pjCourseFaq.getContent());

            List<CourseFaqAnswerEntity> pjCourseAnswerList = pjCourseFaq.getPjCourseAnswerList();
            if (pjCourseAnswerList != null && pjCourseAnswerList.size() > 0) {
                tvAnswer.setText(pjCourseAnswerList.get(0).getMerchantReply());
            }else{
                tvAnswer.setText("");
            }

        }else{
            // With no questions, the FAQ block is swapped for the empty-state block.
            llFqa.setVisibility(View.GONE);
            llNoFaq.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each label becomes name(count); a label A with 12 votes shows as A(12). A null or empty list
     * leaves the adapter's earlier labels in place.
     */
    private void initCourseCommentLabel(List<CourseDetailEntity.CourseCommentLabel> pjCourseCommentLabelList) {
        if (pjCourseCommentLabelList != null && pjCourseCommentLabelList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < pjCourseCommentLabelList.size(); i++) {
                CourseDetailEntity.CourseCommentLabel courseCommentLabel = pjCourseCommentLabelList.get(i);
                list.add(courseCommentLabel.getLabelName() + "(" + courseCommentLabel.getLabelNum() + ")");
            }
            commentLabelAdapter.notify(list, true);
        }
    }

    /**
     * Shows at most two audition comments as a preview. With five in the list, size is clamped to
     * 2 and subList(0, 2) goes to the adapter; the full list opens from rl_stpj.
     */
    private void initCourseAuditionComment(List<AuditionsComment> pjAuditionsCommentBeanList) {
        if (pjAuditionsCommentBeanList != null && pjAuditionsCommentBeanList.size() > 0) {
            if (llAuditionComment.getVisibility() != View.VISIBLE)
                llAuditionComment.setVisibility(View.VISIBLE);
            int size = pjAuditionsCommentBeanList.size();
            if (size > 2) {
                size = 2;
            }
            courseAuditionCommentAdapter.notifyDataChanged(pjAuditionsCommentBeanList.subList(0, size), true);
        } else {
            llAuditionComment.setVisibility(View.GONE);
        }
    }


    /**
     * Same two-item preview for regular course comments. The section is hidden when the list is
     * null or empty.
     */
    private void initCourseComment(List<CourseComment> pjCourseCommentList) {
        if (pjCourseCommentList != null && pjCourseCommentList.size() > 0) {
            if (llXsjzpj.getVisibility() != View.VISIBLE)
                llXsjzpj.setVisibility(View.VISIBLE);
            int size = pjCourseCommentList.size();
            if (size > 2) {
                size = 2;
            }
            courseCommentRecyclerAdapter.notifyDataChanged(pjCourseCommentList.subList(0, size), true);
        } else {
            llXsjzpj.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a like for the comment. On success it switches the icon and raises the visible
     * counter: text 4 becomes 5, and empty text becomes 1. The count is read back from the
     * TextView rather than the model, so the model keeps its old number; a failure changes
     * nothing.
     */
    private void like(CourseComment courseComment, ImageView ivLike, TextView tvLikeNum) {
        int courseCommentId = courseComment.getCourseCommentId();

        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.likeComment(courseCommentId, 1, new OnModelCallback() {
            @Override
            public void doSuccess(Object result) {
                ivLike.setImageResource(R.mipmap.dianzan);
                String oldNum = tvLikeNum.getText().toString();
                if (!StringUtils.isEmpty(oldNum)) {
                    int i = Integer.valueOf(oldNum);
                    i += 1;
                    tvLikeNum.setText(i + "");
                } else {
                    tvLikeNum.setText("1");
                }
                tvLikeNum.setVisibility(View.VISIBLE);
            }

            @Override
            public void doFailed(String message) {
            }
        });
    }

    private void initGroupBuying(int groupBuying, CourseDetailEntity.WlGroupBuyingBean wlGroupBuyingBean) {
        // The section appears only when the groupBuying flag is 1 and group details are present;
        // in every other case it is hidden.
        if (wlGroupBuyingBean != null && groupBuying == 1) {
            if (llGroupBuy.getVisibility() != View.VISIBLE)
                llGroupBuy.setVisibility(View.VISIBLE);

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // The first line is the title and a space, then a price part drawn in the money color:
            // the minimum price followed by 起, and the hourly price after a comma as …/时. With
            // both prices null, end equals start and no span is set.
            stringBuilder.append(wlGroupBuyingBean.getTitle()).append(" ");
            int priceColor = getResources().getColor(R.color.text_money_red);

            Integer minPrice = wlGroupBuyingBean.getMinPrice();
            Integer hourPrice = wlGroupBuyingBean.getHourPrice();

            int start = stringBuilder.length();
            if (minPrice != null) {
                stringBuilder.append(Util.transPrice(minPrice) + "起");
            }
            if (hourPrice != null) {
                stringBuilder.append(",").append(Util.transPrice(hourPrice)).append("/时");
            }
            int end = stringBuilder.length();
            if (end > start)
                stringBuilder.setSpan(new ForegroundColorSpan(priceColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            tvGroupInfo.setText(stringBuilder);

            SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder();

            // The second line reads like 3人成团，已经有5人参与团购. Only the 5人 part is colored, because the
            // span runs from num_start to num_end.
            stringBuilder1.append(wlGroupBuyingBean.getMinNum() + "人成团，已经有");

            int num_start = stringBuilder1.length();

            stringBuilder1.append(wlGroupBuyingBean.getTuxedoNum() + "人");
            int num_end = stringBuilder1.length();

            stringBuilder1.append("参与团购");
            stringBuilder1.setSpan(new ForegroundColorSpan(priceColor), num_start, num_end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            tvGroupUserNum.setText(stringBuilder1);

            // The close time is formatted by Util.secondeToTime with a date-time pattern down to
            // seconds.
            tvGourpEndTime.setText("活动截止时间：" + Util.secondeToTime(wlGroupBuyingBean.getCloseTime(), "yyyy-MM-dd HH:mm:ss"));


        }else {
            llGroupBuy.setVisibility(View.GONE);
        }

    }

    /**
     * Coupon names are joined with commas, so coupons A and B show as A,B once the trailing comma
     * is removed. Each pass of the loop appends a comma, so the length check always passes here. A
     * null or empty list hides the row.
     */
    private void initCouponList(List<CouponEntity> couponList) {
        if (couponList != null && couponList.size() > 0) {
            if (rlLinquan.getVisibility() != View.VISIBLE)
                rlLinquan.setVisibility(View.VISIBLE);

            StringBuilder stringBuilder = new StringBuilder();
            for (CouponEntity couponEntity : couponList) {
                stringBuilder.append(couponEntity.getCouponName());
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0)
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            tvCouponInfo.setText(stringBuilder.toString());
        } else {
            rlLinquan.setVisibility(View.GONE);
        }
    }

    /**
     * Only pictures whose display flag is 1 go into the banner. A non-empty list in which nothing
     * is displayable still calls setPages with an empty list, while a null or empty list leaves
     * the banner as it was.
     */
    private void initBanner(List<PicEntity> coursePicList) {

        if (coursePicList != null && coursePicList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < coursePicList.size(); i++) {
                PicEntity picEntity = coursePicList.get(i);
                if (picEntity.getDisplay() == 1) {
                    list.add(picEntity.getPicture());
                }
            }
            // Looping, pages and the two-image indicator are set again on every refresh.
            banner.setCanLoop(true);
            banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder(CourseDetailActivity.this);
                }
            }, list);

            // 设置两个点图片作为翻页指示器
            banner.setPageIndicator(new int[]{R.mipmap.circle_gray, R.mipmap.circle_white});
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }

    @OnClick({R.id.iv_sc, R.id.iv_share, R.id.lin_chat, R.id.lin_phone, R.id.rl_stpj, R.id.iv_jiucuo, R.id.tv_buy, R.id.tv_shiting, R.id.rl_teacher, R.id.rl_lyhd, R.id.rl_tuangou, R.id.rl_xsjzpj, R.id.ll_all_comment, R.id.rl_address, R.id.rl_linquan, R.id.rl_telephone,R.id.ll_go_question})
    public void onViewClicked(View view) {
        if (courseDetailEntity == null) return;

        switch (view.getId()) {
            case R.id.ll_go_question:
            // The ask-question row and the FAQ row both open the FAQ list. Merchant and store ids
            // are passed through static fields on the target activity, which have to be set before
            // startActivity; the whole course also goes along as the data extra.
            case R.id.rl_lyhd:

                if(courseDetailEntity!=null&&courseDetailEntity.getWlStore()!=null) {
                    FaqListActivity.merchantId = courseDetailEntity.getWlStore().getMerchantId();
                    FaqListActivity.storeId = courseDetailEntity.getWlStore().getStoreId();
                }
                Intent intent1=getInentWithId(FaqListActivity.class);
                intent1.putExtra("data",courseDetailEntity);
                startActivity(intent1);
                break;
            case R.id.rl_xsjzpj:
            // Both comment rows open the full comment list, with ids passed through the same kind
            // of static fields.
            case R.id.ll_all_comment:

                if(courseDetailEntity!=null&&courseDetailEntity.getWlStore()!=null) {
                    CourseCommentListActivity.merchantId = courseDetailEntity.getWlStore().getMerchantId();
                    CourseCommentListActivity.storeId = courseDetailEntity.getWlStore().getStoreId();
                }
                startActivity(getInentWithId(CourseCommentListActivity.class));
                break;
            case R.id.iv_jiucuo:
                // The error report screen receives only the storeCourseId extra.
                startActivity(getInentWithId(InfoErrorAddActivity.class));
                break;
            case R.id.rl_stpj:

                if(courseDetailEntity!=null&&courseDetailEntity.getWlStore()!=null) {
                    // The audition comment list gets its ids through static fields before it
                    // starts.
                    ShiTingPinLunListActivity.merchantId = courseDetailEntity.getWlStore().getMerchantId();
                    ShiTingPinLunListActivity.storeId = courseDetailEntity.getWlStore().getStoreId();
                }
                startActivity(getInentWithId(ShiTingPinLunListActivity.class));
                break;
            case R.id.iv_share:
                showShare();
                break;
            case R.id.rl_address:
                goAddressMap();
                break;
            case R.id.rl_linquan:
                showLinQuanDialog();

                break;
            case R.id.lin_chat:
                goChat();
                break;
            case R.id.lin_phone:
                // Both phone entries run the same check. Depending on the result of
                // Util.checkPermission, they either request CALL_PHONE, with the answer handled in
                // onRequestPermissionsResult, or go straight to callPhone, which checks again on
                // its own.
                if (Util.checkPermission(this, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                } else {
                    callPhone();
                }
                break;
            case R.id.iv_sc:
                scClick();
                break;

            case R.id.rl_teacher:
                // The teacher list screen receives the course id and the teacher description text.
                Intent intent = new Intent(this, CourseTeacherListActivity.class);
                intent.putExtra("storeCourseId", courseDetailEntity.getStoreCourseId());
                intent.putExtra("teacherDesc", courseDetailEntity.getTeachersDesc());
                startActivity(intent);
                break;

            case R.id.rl_tuangou:
                initGroupCourseItem();
                break;
            case R.id.tv_buy:
                // Regular purchase. The base price is passed along so that dealHint can quote the
                // fee per lesson.
                initCommonBuy(courseDetailEntity.getBasicPrice());
                break;
            case R.id.tv_shiting:
                // An audition is ordered only when the course allows one (audition == 1); notify
                // also hides the button when it does not.
                if (courseDetailEntity.getAudition() == 1){
                    initAuditionBuy();
                }
                break;
            case R.id.rl_telephone:
                if (Util.checkPermission(this, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                } else {
                    callPhone();
                }
                break;

        }
    }

    /**
     * A favoriteId of 0 means the course is not a favorite; any other value is the id of the
     * favorite record to delete.
     */
    private void scClick() {
        if (courseDetailEntity != null) {
            if (courseDetailEntity.getFavoriteId() == 0)
                favoriteCourse();
            else
                unFavoriteCourse();
        }
    }

    /**
     * On success the icon flips and favoriteId is set to 0 locally, so the next tap goes to
     * favoriteCourse without a reload. favoriteCourse, by contrast, has to refresh to learn the
     * new id.
     */
    private void unFavoriteCourse() {
        if (courseDetailEntity != null && courseDetailEntity.getFavoriteId() != 0) {
            showWaitting();
            HttpApiModel httpApiModel = new HttpApiModel();
            httpApiModel.unFavoriteCourse(courseDetailEntity.getFavoriteId(), new OnModelCallback() {
                @Override
                public void doSuccess(Object result) {
                    dismissWaitting();
                    ivSc.setImageResource(R.mipmap.scfalse);
                    courseDetailEntity.setFavoriteId(0);
                }

                @Override
                public void doFailed(String message) {
                    dismissWaitting();
                    T.showToast(CourseDetailActivity.this, message);
                }
            });
        }
    }

    /**
     * A user who is not logged in is sent to the login screen instead and has to tap again
     * afterwards. The chat peer id is the store id with a JG prefix, so store 42 becomes JG42.
     */
    private void goChat() {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        if (courseDetailEntity != null && courseDetailEntity.getWlStore() != null)
            startC2CChat(this, "JG" + courseDetailEntity.getWlStore().getStoreId());
    }

    /**
     * Opens the map screen with the store's coordinates, name and address, then records operation
     * type 3 with page type 2. The user fields are filled only for a logged-in user, and the
     * server's answer is only written to Log.
     */
    private void goAddressMap() {
        Intent intent = new Intent(this, StoreAddressActivity.class);
        StoreAddressEntity storeAddressEntity = new StoreAddressEntity();
        CourseDetailEntity.WlStoreBean wlStore = this.courseDetailEntity.getWlStore();
        storeAddressEntity.setLongtide(wlStore.getLongitude());
        storeAddressEntity.setLatitude(wlStore.getLatitude());
        storeAddressEntity.setStoreName(wlStore.getStoreName());
        storeAddressEntity.setAddress(wlStore.getAddress());

        intent.putExtra("data", storeAddressEntity);
        startActivity(intent);

        OperateAdd operateAdd = new OperateAdd();
        if (this.courseDetailEntity != null && this.courseDetailEntity.getWlStore() != null) {
            operateAdd.setStoreId(this.courseDetailEntity.getWlStore().getStoreId());
            operateAdd.setMerchantId(this.courseDetailEntity.getWlStore().getMerchantId());
        }
        operateAdd.setRecordTime(System.currentTimeMillis());
        operateAdd.setOperationType(3);
        operateAdd.setPageType(2);
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            if (user != null && user.getYhUsers() != null) {
                User.YhUsersBean yhUsers = user.getYhUsers();
                operateAdd.setNickname(yhUsers.getNickname());
                operateAdd.setUserId(yhUsers.getUserId());
            }
        }
        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.operateAdd(operateAdd, new OnModelCallback() {
            @Override
            public void doSuccess(Object result) {
                Log.d(result);
            }

            @Override
            public void doFailed(String message) {
                Log.e("error:" + message);
            }
        });
    }

    /**
     * Asks the server to confirm an order of the given type for one id: GROUP and COMMON pass an
     * item id, and TEST passes the course id. On success the confirmation, plus the merchant and
     * store ids when known, goes to TiJiaoDingDanActivity and any open purchase dialog is closed.
     * On failure the server message is shown as a toast.
     */
    private void orderSure(String orderType, int courseItemId) {
        showWaitting();
        HttpApiModel httpApiModel = new HttpApiModel();
        httpApiModel.courseOrderSure(orderType, courseItemId, new OnModelCallback<OrderSureEntity>() {
            @Override
            public void doSuccess(OrderSureEntity result) {
                dismissWaitting();
                Intent intent = new Intent(CourseDetailActivity.this, TiJiaoDingDanActivity.class);
                intent.putExtra("data", result);

                if(courseDetailEntity!=null){
                    CourseDetailEntity.WlStoreBean wlStore = courseDetailEntity.getWlStore();
                    if(wlStore!=null){
                        intent.putExtra("merchantId",wlStore.getMerchantId());
                        intent.putExtra("storeId",wlStore.getStoreId());
                    }
                }

                startActivity(intent);

                if (tuangouDialog != null && tuangouDialog.isShowing())
                    tuangouDialog.dismiss();
                if (keShiDialog != null && keShiDialog.isShowing())
                    keShiDialog.dismiss();
            }

            @Override
            public void doFailed(String message) {
                dismissWaitting();
                T.showToast(CourseDetailActivity.this, message);
            }
        });

    }

    /**
     * Checks the permission again. When no request is needed, it builds an operation record of
     * type 1 and hands it, with the store's phone number, to CallUtils.call. Nothing happens if
     * the course or store has not loaded.
     */
    public void callPhone() {
        if (Util.checkPermission(this, Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
        } else {
            if(this.courseDetailEntity!=null&&this.courseDetailEntity.getWlStore()!=null){
                OperateAdd operateAdd = new OperateAdd();
                operateAdd.setStoreId(this.courseDetailEntity.getWlStore().getStoreId());
                operateAdd.setMerchantId(this.courseDetailEntity.getWlStore().getMerchantId());
                operateAdd.setRecordTime(System.currentTimeMillis());
                operateAdd.setOperationType(1);
                operateAdd.setPageType(2);
                if(UserManager.getInstance().isLogin()) {
                    User user = UserManager.getInstance().getUser();
                    if(user!=null&&user.getYhUsers()!=null) {
                        User.YhUsersBean yhUsers = user.getYhUsers();
                        operateAdd.setNickname(yhUsers.getNickname());
                        operateAdd.setUserId(yhUsers.getUserId());
                    }
                }
                CallUtils.call(this, courseDetailEntity.getWlStore().getPhone(),operateAdd);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHONE_CALL) {

            // Any denied entry stops here. An empty grantResults array leaves allOK true, so
            // callPhone runs and makes its own permission check.
            boolean allOK = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allOK = false;
                    break;
                }
            }
            if (!allOK)
                return;

            callPhone();
        }
    }

    /**
     * Uses the cached group items when present and otherwise fetches them for the current group
     * buy id before showing the dialog. When the course has no group buy data, the method returns
     * before any request is made.
     */
    private void initGroupCourseItem() {
        if (groupItemEntityList != null) {
            showTuanGouDialog();
        } else {
            showWaitting();
            CourseDetailEntity.WlGroupBuyingBean wlGroupBuyingBean = this.courseDetailEntity.getWlGroupBuying();
            if (wlGroupBuyingBean == null) return;
            int groupBuyingId = wlGroupBuyingBean.getGroupBuyingId();
            new HttpApiModel().getGroupItem(groupBuyingId, new OnModelCallback<List<GroupItemEntity>>() {
                @Override
                public void doSuccess(List<GroupItemEntity> result) {
                    dismissWaitting();
                    groupItemEntityList = result;
                    showTuanGouDialog();
                }

                @Override
                public void doFailed(String message) {
                    dismissWaitting();
                    T.showToast(CourseDetailActivity.this, message);
                }
            });
        }
    }

    private void showTuanGouDialog() {
        // A new ViewHolder is made on every call but only used the first time the dialog is built.
        // Later calls show the existing dialog with its original list and selection.
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_tuangou);
        if (tuangouDialog == null) {
            tuangouDialog = DialogPlus.newDialog(CourseDetailActivity.this)
                    .setContentHolder(viewHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setContentBackgroundResource(0)
                    .setPadding(0, 0, 0, 0)
                    .setCancelable(true)
                    .create();

            View holderView = viewHolder.getInflatedView();
            RecyclerView recyclerView = holderView.findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new BJSpaceItemDecoration(
                    Util.dip2px(this, 0.5f)
            ));
            GroupItemAdapter groupItemAdapter = new GroupItemAdapter(this);
            // Item texts in the adapter use the store category name and the charge type name.
            groupItemAdapter.storeCategoryContentName = courseDetailEntity.getWlStore().getStoreCategoryContentName();
            groupItemAdapter.courseChargeTypeName = courseDetailEntity.getChargeTypeName();
            recyclerView.setAdapter(groupItemAdapter);
            final TextView tvGroupInfo = holderView.findViewById(R.id.tv_group_info);
            final TextView tvPrice = holderView.findViewById(R.id.tv_price);
            // Tapping an item rewrites the dialog's header and price through dealGroupHint, using
            // that item.
            groupItemAdapter.setOnItemClickListener((model, pos) -> dealGroupHint(model, tvGroupInfo, tvPrice));
            groupItemAdapter.notifyDataChanged(groupItemEntityList, true);
            // The first header uses the first item, with the saving computed as itemPrice minus
            // groupPrice: 30000 and 25000 give 5000 before Util.transPrice formats it. The price
            // line shows that item's advancePrice.
            if (groupItemEntityList.size() > 0) {
                tvGroupInfo.setText(courseDetailEntity.getWlGroupBuying().getMinNum() + "人团，成团后优惠" + Util.transPrice((groupItemEntityList.get(0).getItemPrice() - groupItemEntityList.get(0).getGroupPrice())));
                tvPrice.setText(Util.transPrice(groupItemEntityList.get(0).getAdvancePrice()));
            }

            holderView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tuangouDialog.dismiss();
                }
            });
            // tv_sure is looked up in the dialog's holder view, not in the inflated content view.
            View holderView1 = tuangouDialog.getHolderView();
            TextView tvSure = holderView1.findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first item whose isChoose() is true is ordered as GROUP. When no item is
                    // flagged, a toast asks the user to choose a package.
                    if (groupItemEntityList != null && groupItemEntityList.size() > 0) {
                        GroupItemEntity groupItemEntity = null;
                        for (int i = 0; i < groupItemEntityList.size(); i++) {
                            GroupItemEntity groupItemEntity1 = groupItemEntityList.get(i);
                            if (groupItemEntity1.isChoose()) {
                                groupItemEntity = groupItemEntity1;
                                break;
                            }
                        }

                        if (groupItemEntity == null) {
                            T.showToast(CourseDetailActivity.this, "请选择套餐");
                            return;
                        }


                        orderSure("GROUP", groupItemEntity.getGroupItemId());
                    }
                }
            });
        }

        tuangouDialog.show();
    }


    /**
     * Opens the lesson-package dialog and orders the confirmed item as COMMON.
     */
    private void initCommonBuy(double basicPrice) {
        initCourseItem(new OnCourseItemSure() {
            @Override
            public void onCourseItemSure(CourseItemEntity courseItemEntity) {
                orderSure("COMMON", courseItemEntity.getCourseItemId());
            }
        }, basicPrice);
    }

    /**
     * Audition orders skip the item dialog and use the course id directly.
     */
    private void initAuditionBuy() {
        orderSure("TEST", courseDetailEntity.getStoreCourseId());
    }

    /**
     * Callback that the lesson dialog fires, with the chosen item, when its confirm button is
     * pressed.
     */
    private interface OnCourseItemSure {
        void onCourseItemSure(CourseItemEntity courseItemEntity);
    }

    /**
     * Course items are fetched once per activity and cached in courseItemList; later purchase taps
     * reuse the cache and open the dialog at once.
     */
    private void initCourseItem(OnCourseItemSure onCourseItemSure, double basicPrice) {
        if (courseItemList != null)
            showkeShiDialog(onCourseItemSure, basicPrice);
        else {
            showWaitting();
            new HttpApiModel().courseItemFind(storeCourseId, new OnModelCallback<ListResponse<CourseItemEntity>>() {
                @Override
                public void doSuccess(ListResponse<CourseItemEntity> result) {
                    dismissWaitting();
                    courseItemList = result.getDataList();
                    showkeShiDialog(onCourseItemSure, basicPrice);
                }

                @Override
                public void doFailed(String message) {
                    dismissWaitting();
                    T.showToast(CourseDetailActivity.this, message);
                }
            });
        }

    }

    /**
     * Unlike the group dialog, this one is rebuilt on every open, so its hint starts blank and
     * reads the current refundDays. The choose flags are read from the cached item entities when
     * confirm is pressed.
     */
    private void showkeShiDialog(OnCourseItemSure onCourseItemSure, double basicPrice) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_keshi);

        keShiDialog = DialogPlus.newDialog(this)
                .setContentHolder(viewHolder)
                .setGravity(Gravity.BOTTOM)
                .setContentBackgroundResource(0)
                .setPadding(0, 0, 0, 0)
                .setCancelable(true)
                .create();

        View holderView = viewHolder.getInflatedView();
        RecyclerView recyclerView = holderView.findViewById(R.id.recycler_view);
        TextView tvHint = holderView.findViewById(R.id.tv_hint);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new BJSpaceItemDecoration(
                Util.dip2px(this, 0.5f)
        ));
        CourseItemAdapter courseItemAdapter = new CourseItemAdapter(this);
        courseItemAdapter.storeCategoryContentName = courseDetailEntity.getWlStore().getStoreCategoryContentName();
        courseItemAdapter.courseChargeTypeName = courseDetailEntity.getChargeTypeName();
        recyclerView.setAdapter(courseItemAdapter);

        tvHint.setText("");
        // Each item tap rewrites the refund hint for the tapped item.
        courseItemAdapter.setOnItemClickListener((model, pos) -> dealHint(tvHint, model, basicPrice));
        courseItemAdapter.notifyDataChanged(courseItemList, true);
        holderView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keShiDialog.dismiss();
            }
        });
        View holderView1 = keShiDialog.getHolderView();
        TextView tvSure = holderView1.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first entity flagged as chosen is handed to the callback. When none is
                // flagged, a toast asks the user to choose a package.
                if (courseItemList != null && courseItemList.size() > 0) {
                    CourseItemEntity choose = null;
                    for (int i = 0; i < courseItemList.size(); i++) {
                        CourseItemEntity courseItemEntity = courseItemList.get(i);
                        if (courseItemEntity.isChoose()) {
                            choose = courseItemEntity;
                            break;
                        }
                    }
                    if (choose == null) {
                        T.showToast(CourseDetailActivity.this, "请选择套餐");
                        return;
                    }
                    if (onCourseItemSure != null) {
                        onCourseItemSure.onCourseItemSure(choose);
                    }

                }
            }
        });
        keShiDialog.show();
    }

    /**
     * The header shows the group price of the tapped item and the price line shows its advance
     * price. Nothing changes when group buy data is missing.
     */
    private void dealGroupHint(GroupItemEntity courseItem, TextView tvGroupInfo, TextView tvPrice) {
        if (courseDetailEntity != null && courseDetailEntity.getWlGroupBuying() != null) {
            tvGroupInfo.setText(courseDetailEntity.getWlGroupBuying().getMinNum() + "人团，成团后价格为" + Util.transPrice(courseItem.getGroupPrice()));
            tvPrice.setText(Util.transPrice(courseItem.getAdvancePrice()));
        }
    }

    /**
     * The hint starts with the refund promise: the refundDays label text when such a label was
     * loaded, otherwise the default unconditional-refund wording. For chargeType 1 it adds the
     * per-lesson deduction, treating basicPrice as hundredths, so 12550 prints as 125.50; only
     * those digits get the money color.
     */
    private void dealHint(TextView tvHint, CourseItemEntity courseItem, double basicPrice) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if(!refundDays.equals("")){
            stringBuilder.append("已承诺" + refundDays + "。");
        } else {
            stringBuilder.append("已承诺在使用前无条件退款。");
        }

        if(courseDetailEntity.getChargeType() == 1) {

            stringBuilder.append("注意：如果超过承诺范围退款，需扣除已经上过的课的课时费，每次课的课时费为");
            int start = stringBuilder.length();
            stringBuilder.append(String.format("%.2f", basicPrice / 100));
            int end = stringBuilder.length();
            stringBuilder.append("元");
            int priceColor = getResources().getColor(R.color.text_money_red);
            stringBuilder.setSpan(new ForegroundColorSpan(priceColor), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        tvHint.setText(stringBuilder);
    }

    /**
     * Built on the first tap only, so a later refresh does not change the coupons or store name of
     * a dialog that already exists.
     */
    private void showLinQuanDialog() {
        if (linQuanDialog == null) {
            ViewHolder viewHolder = new ViewHolder(R.layout.dialog_linquan);
            linQuanDialog = DialogPlus.newDialog(this)
                    .setContentHolder(viewHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setContentBackgroundResource(0)
                    .setPadding(0, 0, 0, 0)
                    .setCancelable(true)
                    .create();
            View holderView = viewHolder.getInflatedView();
            holderView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    linQuanDialog.dismiss();
                }
            });
            RecyclerView rvLinQuan = holderView.findViewById(R.id.rv_linquan);
            rvLinQuan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            LingQuanAdapter lingQuanAdapter = new LingQuanAdapter(this, courseDetailEntity.getWlStore().getStoreName());
            lingQuanAdapter.refreshData(courseDetailEntity.getCouponList());
            rvLinQuan.setAdapter(lingQuanAdapter);
        }
        linQuanDialog.show();
    }

    private void favoriteCourse() {
        if (courseDetailEntity == null) return;

        showWaitting();
        HttpApiModel httpApiModel = new HttpApiModel();
        // Sends the course id to be added to favorites; on success the icon flips at once. A
        // failure shows the server message.
        httpApiModel.favoriteCourse(courseDetailEntity.getStoreCourseId(), new OnModelCallback() {
            @Override
            public void doSuccess(Object result) {
                dismissWaitting();
                ivSc.setImageResource(R.mipmap.sctrue);
                // Reload so courseDetailEntity carries the new favoriteId for the next tap.
                mvcHelper.refresh();
            }

            @Override
            public void doFailed(String message) {
                dismissWaitting();
                T.showToast(CourseDetailActivity.this, message);
            }
        });
    }

    /**
     * Every screen opened through this helper receives the same storeCourseId extra.
     */
    private Intent getInentWithId(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("storeCourseId", storeCourseId);
        return intent;
    }

    /**
     * Builds an operation record of type 2 with the same store and user fields as the other
     * records. It then shares the title, the summary (the title again when the summary is blank),
     * the course id and the logo through ShareUtils, which also receives the record.
     */
    private void showShare() {
        OperateAdd operateAdd = new OperateAdd();
        if (this.courseDetailEntity != null && this.courseDetailEntity.getWlStore() != null) {
            operateAdd.setStoreId(this.courseDetailEntity.getWlStore().getStoreId());
            operateAdd.setMerchantId(this.courseDetailEntity.getWlStore().getMerchantId());
        }
        operateAdd.setRecordTime(System.currentTimeMillis());
        operateAdd.setOperationType(2);
        operateAdd.setPageType(2);
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            if (user != null && user.getYhUsers() != null) {
                User.YhUsersBean yhUsers = user.getYhUsers();
                operateAdd.setNickname(yhUsers.getNickname());
                operateAdd.setUserId(yhUsers.getUserId());
            }
        }

        String imageUrl = this.courseDetailEntity.getCourseLogo();
        ShareUtils.shareCourse(this, this.courseDetailEntity.getTitle(), StringUtils.isBlank(this.courseDetailEntity.getSummary()) ? this.courseDetailEntity.getTitle() : this.courseDetailEntity.getSummary(), this.courseDetailEntity.getStoreCourseId(), imageUrl, operateAdd);
    }

    /**
     * The store's name and logo are saved in Hawk under the same key sent as INTENT_DATA, before
     * the chat screen starts. With no store loaded, an empty CourseIMinfoEntity is saved.
     */
    public void startC2CChat(Context context, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("IS_GROUP", false);
        intent.putExtra("INTENT_DATA", userId);
        CourseIMinfoEntity courseIMinfoEntity = new CourseIMinfoEntity();
        if (courseDetailEntity != null && courseDetailEntity.getWlStore() != null) {
            courseIMinfoEntity.setTitle(courseDetailEntity.getWlStore().getStoreName());
            courseIMinfoEntity.setAvatar(courseDetailEntity.getWlStore().getStoreLogo());
        }
        Hawk.put(userId, courseIMinfoEntity);

        context.startActivity(intent);
    }


    /**
     * Same launch as startC2CChat but with IS_GROUP set to true and nothing saved to Hawk.
     */
    public static void startGroupChat(Context context, String groupId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("IS_GROUP", true);
        intent.putExtra("INTENT_DATA", groupId);
        context.startActivity(intent);
    }

    private void unLike() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ke_cheng_detail;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    /**
     * Receives each load result from the MVC helper and redraws the whole page from it; isRefresh
     * is not consulted.
     */
    private class CourseDetailAdapter extends BaseDataAdapter<CourseDetailEntity> {

        @Override
        protected void notify(CourseDetailEntity data, boolean isRefresh) {
            // Stored first so that any click handler or dialog opened after this point sees the
            // new result.
            courseDetailEntity = data;

            initBanner(data.getCoursePicList());
            if(data.getFavoriteId() == 0)
                ivSc.setImageResource(R.mipmap.scfalse);
            else {
                ivSc.setImageResource(R.mipmap.sctrue);
            }

            tvJigou.setText(data.getTitle());
            tvName.setText(data.getCategoryName());
            // starScore is kept in tenths, so 45 shows as 4.5 stars.
            commentRatingBar.setStar(data.getStarScore() / 10f);

            // A rate of 0 or below clears the success text instead of showing 0%.
            if (data.getAuditionsRate() > 0) {
                tvSuccess.setText("试听成功率:" + data.getAuditionsRate() + "%");
            } else {
                tvSuccess.setText("");
            }

            String time = data.getCourseTimeInfo();
            if (time == null) {
                time = "";
            }
            tvHuanjin.setText("环境:" + data.getEnvScore());
            // Non-lesson stores: when the charge type name is not 课时 and the store category name
            // is set and differs from 课程, the scores read as service, the time line as opening
            // hours, and the hourly price is cleared. Otherwise the page shows teacher score,
            // class time and an hourly price.
            if(!data.getChargeTypeName().equals("课时")&&data.getWlStore().getStoreCategoryContentName()!=null&&!data.getWlStore().getStoreCategoryContentName().equals("")&&!data.getWlStore().getStoreCategoryContentName().equals("课程")&&!data.getWlStore().getStoreCategoryContentName().isEmpty()){
                tvTeacher.setText("服务:" + data.getTeacherScore());
                tvTime.setText("营业时间：" + time);
                tvPrice1.setText("");
            }else {
                tvTeacher.setText("教师:" + data.getTeacherScore());
                tvTime.setText("上课时间：" + time);
                // Hourly price is startPrice ÷ timeLen × 60; a startPrice of 9000 with timeLen 45
                // gives 12000.0, which is passed as text to Util.transPriceOnly. Because the
                // division is done in double, a timeLen of 0 yields Infinity rather than an
                // exception.
                tvPrice1.setText("| ￥" + Util.transPriceOnly("" + (((double) data.getStartPrice()) / (double) data.getTimeLen()) * 60) + "/" + "时");
            }

            tvNeirong.setText("内容:" + data.getContentScore());
            tvPrice.setText(Util.transPriceOnly("" + data.getStartPrice()));
            // Equal bounds print one number and unequal ones a range, so 5 and 5 show 5 while 3
            // and 8 show 3-8; the same applies to the age bounds.
            tvName1.setText("人数：" + ((data.getNumMin() == data.getNumMax()) ? data.getNumMin()
                    : data.getNumMin() + "-" + data.getNumMax()) + "人 | 适龄：" + ((data.getAgeMin() == data.getAgeMax()) ? data.getAgeMin() :
                    data.getAgeMin() + "-" + data.getAgeMax()) + "岁");

            initCouponList(data.getCouponList());

            initGroupBuying(data.getGroupBuying(), data.getWlGroupBuying());

            tvNum1.setText("共" + data.getTotalComments() + "条评价");

            initCourseCommentLabel(data.getPjCourseCommentLabelList());
            initCourseComment(data.getPjCourseCommentList());

            // The audition comment section appears only when the course allows auditions and there
            // are audition comments. The try button and its divider follow the audition flag
            // alone.
            if(data.getAudition() == 1){
                List<AuditionsComment> pjAuditionsCommentList = data.getPjAuditionsCommentList();
                if(pjAuditionsCommentList.size()>0){
                    tvAuditionsCommentNum.setText("共" + data.getAuditionsCommentNum() + "条评价");
                    initCourseAuditionComment(data.getPjAuditionsCommentList());
                    rlStpj.setVisibility(View.VISIBLE);
                    rvCourseAuditionComment.setVisibility(View.VISIBLE);

                }else {
                    rlStpj.setVisibility(View.GONE);
                    rvCourseAuditionComment.setVisibility(View.GONE);
                }
                tvShiting.setVisibility(View.VISIBLE);
                v_stpj.setVisibility(View.VISIBLE);
            }else {
                rlStpj.setVisibility(View.GONE);
                rvCourseAuditionComment.setVisibility(View.GONE);
                tvShiting.setVisibility(View.GONE);
                v_stpj.setVisibility(View.GONE);
            }

            initFaq(data);

            initStoreInfo(data);

            // Every label name goes to the service grid. A label with labelId 0 also sets
            // refundDays, and the last such label wins. With no labels the section is hidden and
            // refundDays keeps its earlier value.
            List<CourseLabelEntity> wlCourseLabelList = data.getWlCourseLabelList();
            if (wlCourseLabelList != null && wlCourseLabelList.size() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < wlCourseLabelList.size(); i++) {
                    list.add(wlCourseLabelList.get(i).getLabelName());
                    if(wlCourseLabelList.get(i).getLabelId()==0){
                        refundDays=wlCourseLabelList.get(i).getLabelName();
                    }
                }
                tsfwAdapter.refreshData(list);
                rlService.setVisibility(View.VISIBLE);
                rvTsfw.setVisibility(View.VISIBLE);
                v_tsfw.setVisibility(View.VISIBLE);
            }else{
                rlService.setVisibility(View.GONE);
                rvTsfw.setVisibility(View.GONE);
                v_tsfw.setVisibility(View.GONE);
            }

            // The teacher section appears only for a positive teacher count and then shows the
            // count, the description and the teacher list.
            if(data.getTeacherNum()>0){
                tvNum2.setText("全部" + data.getTeacherNum() + "位老师");
                tvTeacherDesc.setText(data.getTeachersDesc());
                teacherAdapter.refreshData(data.getCourseTeacherList());
                rlTeacher.setVisibility(View.VISIBLE);
                tvTeacherDesc.setVisibility(View.VISIBLE);
                rvTeacher.setVisibility(View.VISIBLE);
            }else {
                rlTeacher.setVisibility(View.GONE);
                tvTeacherDesc.setVisibility(View.GONE);
                rvTeacher.setVisibility(View.GONE);
            }

            tvSchoolDes.setText(data.getCourseDesc());


            // Old pictures are removed before the displayable ones are added again, so a refresh
            // does not duplicate them. A null or empty list leaves the earlier pictures in place.
            List<PicEntity> detailPicList = data.getDetailPicList();
            if (detailPicList != null && detailPicList.size() > 0){
                llSchoolDescImage.removeAllViews();
                for (PicEntity picEntity : detailPicList) {
                    if (picEntity.getDisplay() == 1){
                        String picture = picEntity.getPicture();
                        addSchoolDescImage(picture);
                    }


                }
            }


        }
    }
}
