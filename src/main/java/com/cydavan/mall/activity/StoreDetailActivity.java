/*
 * Shows one store's detail page: a picture banner, name, rating, sales, courses, course tags,
 * teachers, description photos and coupons, plus actions for favoriting, sharing, calling,
 * reporting errors and opening a map. On start the activity sizes the banner and sets up three
 * lists. It then reads the store id from the launching intent and lets an MVCHelper with
 * JiGouDetailDataSource load the data. JiGouAdapter.notify receives each loaded StoreDetailEntity,
 * keeps it in storeDetailEntity and fills every view from it. The click handlers, favorite toggles
 * and dialogs all read that shared entity, and onViewClicked ignores clicks until the first load
 * has stored it. Calls, shares and map opens each build an OperateAdd record carrying the
 * logged-in user, and getRecord gives the stay-time base class a StayRecordAdd for this store.
 */
package com.cydavan.mall.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.RatingBar;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.BannerHolder;
import com.cydavan.mall.adapter.KeChengAdapter;
import com.cydavan.mall.adapter.LingQuanAdapter;
import com.cydavan.mall.adapter.TeacherAdapter;
import com.cydavan.mall.adapter.TsfwAdapter;
import com.cydavan.mall.base.BaseDataAdapter;
import com.cydavan.mall.base.StayTimeActitivty;
import com.cydavan.mall.custom.BannerSwipeRefreshLayout;
import com.cydavan.mall.entity.CourseLabelEntity;
import com.cydavan.mall.entity.StoreAddressEntity;
import com.cydavan.mall.entity.StoreDetailEntity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.request.OperateAdd;
import com.cydavan.mall.entity.request.StayRecordAdd;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.JiGouDetailDataSource;
import com.cydavan.mall.util.CallUtils;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.LeaveRecordUtils;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.ShareUtils;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.NoScrollLinearManager;
import com.cydavan.mall.widget.listview.MVCBannerSwipeRefreshHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoreDetailActivity extends StayTimeActitivty {

    /**
     * Request code shared by both permission requests in onViewClicked and callPhone and matched
     * in onRequestPermissionsResult, so all three must keep the same value.
     */
    private static final int REQUEST_PHONE_CALL = 16;

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.comment_rating_bar)
    RatingBar commentRatingBar;
    @BindView(R.id.tv_sell_num)
    TextView tvSellNum;
    @BindView(R.id.tv_tiao)
    TextView tvTiao;
    @BindView(R.id.iv_jiucuo)
    ImageView ivJiucuo;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_bdkc)
    TextView tvBdkc;
    @BindView(R.id.tv_total_area)
    TextView tvTotalArea;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rl_linquan)
    RelativeLayout rlLinquan;
    @BindView(R.id.iv_sc)
    ImageView ivSc;

    @BindView(R.id.tv_all_class)
    TextView tvAllClass;
    @BindView(R.id.rv_kecheng)
    RecyclerView rvKecheng;
    @BindView(R.id.rv_tsfw)
    RecyclerView rvTsfw;

    @BindView(R.id.tv_all_teacher)
    TextView tvAllTeacher; //全部x位老师
    @BindView(R.id.tv_teacher_desc)
    TextView tvTeacherDesc;

    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.rl_qbls)
    RelativeLayout rlQbls;
    @BindView(R.id.rl_qbkc)
    RelativeLayout rlQbkc;

    @BindView(R.id.tv_school_des)
    TextView tvSchoolDes; //机构简介
    @BindView(R.id.ll_school_desc_image)
    LinearLayout llSchoolDescImage; //机构照片


    private KeChengAdapter keChengAdapter;
    private TsfwAdapter tsfwAdapter;
    private TeacherAdapter teacherAdapter;

    private DialogPlus linQuanDialog;
    private DialogPlus dialogShare;

    /**
     * Id taken from the launching intent; it drives the data source, the favorite request and the
     * leave log, while navigation extras use storeDetailEntity.getStoreId() instead.
     */
    private int storeId;

    /**
     * Owns loading and pull-to-refresh for the page; created in initMvcHelp and released in
     * onDestroy, so initViewAndData must have run before the activity is destroyed.
     */
    private MVCHelper<StoreDetailEntity> mvcHelper;

    /**
     * Latest loaded data, null until the first notify; most handlers depend on it, and
     * unFavoriteStore also edits its favoriteId in place.
     */
    private StoreDetailEntity storeDetailEntity;


    @Override
    protected int setLayout() {
        return R.layout.activity_ji_gou;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // Adapters and layout managers are attached before the helper is created and refresh()
        // starts loading, so notify always finds them ready.
        initAdapter();
        initMvcHelp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the helper's loading work once the activity is gone, so no result is delivered to
        // destroyed views.
        mvcHelper.destory();
    }

    private void initAdapter() {
        // The banner height is derived from the full display width rather than from layout, so it
        // is fixed before any images arrive.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int screenWidth = outSize.x;
        float heightRatio = 0.5407407407f;

        // Worked example: a 1000 px wide display gives 1000 × 0.5407407407 ≈ 540.74, which the int
        // cast truncates to 540 px.
        int bannerHeight = (int) (screenWidth * heightRatio);
        banner.getLayoutParams().height = bannerHeight;

        keChengAdapter = new KeChengAdapter(this);
        tsfwAdapter = new TsfwAdapter(this);
        teacherAdapter = new TeacherAdapter(this);

        // Courses use NoScrollLinearManager in a vertical list, tags a three-column grid and
        // teachers a horizontal row.
        LinearLayoutManager manager1 = new NoScrollLinearManager(this, LinearLayoutManager.VERTICAL, false);
        rvKecheng.setLayoutManager(manager1);
        rvKecheng.setAdapter(keChengAdapter);

        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        rvTsfw.setLayoutManager(manager2);
        rvTsfw.setAdapter(tsfwAdapter);

        LinearLayoutManager manager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvTeacher.setLayoutManager(manager3);
        rvTeacher.setAdapter(teacherAdapter);
    }

    private void initMvcHelp() {
        // An int extra of 0 counts as absent, and the id is then parsed from a String extra under
        // the same key, so callers may send either form; goStore sends the int form.
        if (getIntent().getIntExtra("storeId", 0) != 0)
            storeId = getIntent().getIntExtra("storeId", 0);
        else
            storeId = Integer.parseInt(getIntent().getStringExtra("storeId"));
        BannerSwipeRefreshLayout refreshLayout = (BannerSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        ILoadViewFactory loadViewFactory = createLoadView();
        // The helper gets the custom swipe layout plus separate load and load-more views from
        // createLoadView, then the data source and adapter below.
        mvcHelper = new MVCBannerSwipeRefreshHelper<>(refreshLayout, loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());
        mvcHelper.setDataSource(new JiGouDetailDataSource(storeId));
        mvcHelper.setAdapter(new JiGouAdapter());
        mvcHelper.setAutoLoadMore(true);
        // First load starts here; the result reaches JiGouAdapter.notify, and favoriteStore calls
        // refresh() again to reload the whole page.
        mvcHelper.refresh();//下拉刷新
    }

    /**
     * 每次进入一个商铺保存
     */
    private void saveLeaveLog() {
        // Before any data has arrived the merchant id falls back to 0 while the store id is still
        // saved; notify calls this after each load, so it normally has the real merchant.
        int merchantId = 0;
        if (storeDetailEntity != null)
            merchantId = storeDetailEntity.getMerchantId();
        LeaveRecordUtils.saveLastStore(storeId, merchantId);
    }

    /**
     * Receives each StoreDetailEntity from the helper and maps it onto the views; it runs on every
     * refresh, so every view it fills is overwritten each time.
     */
    private class JiGouAdapter extends BaseDataAdapter<StoreDetailEntity> {
        @Override
        protected void notify(StoreDetailEntity entity, boolean isRefreshed) {
            // Stored first, so click handlers and saveLeaveLog read the newest data.
            storeDetailEntity = entity;
            initBanner(entity.getPicList());
            // 收藏
            if (entity.getFavoriteId() == 0)
                ivSc.setImageResource(R.mipmap.scfalse);
            else
                ivSc.setImageResource(R.mipmap.sctrue);
            //名字
            tvName.setText(entity.getStoreName());
            //销售量
            tvSellNum.setText("已售" + entity.getSaleNum());
            // 场地面积
            tvTotalArea.setText(entity.getTotalArea() + "m²");
            //星级
            commentRatingBar.setStar(entity.getStarGrade());
            // 条评论
            tvTiao.setText(entity.getGoodComments() + "条");
            // 审核+证
            if (entity.getClaim() == 1)
                tvAuth.setVisibility(View.VISIBLE);
            else
                tvAuth.setVisibility(View.GONE);
            // 本店课程
            if (entity.getStoreCategoryContentName() == null || entity.getStoreCategoryContentName().equals("") || entity.getStoreCategoryContentName().isEmpty())
                tvBdkc.setText("本店课程");
            else
                tvBdkc.setText("本店" + entity.getStoreCategoryContentName());
            // 试听成功率
            if (entity.getAuditionsRate() > 0)
                tvSuccess.setText("试听成功率" + entity.getAuditionsRate() + "%");
            else
                tvSuccess.setText("");
            // 地址
            tvAddress.setText(entity.getAddress());
            // 优惠
            tvCoupon.setText(entity.getCouponStr());
            //查看全部
            tvAllClass.setText("查看全部");
            //本店课程
            keChengAdapter.refreshData(entity.getCourseList());
            //课程标签
            List<CourseLabelEntity> labels = entity.getWlCourseLabelList();
            // When the label list is null or empty the tag adapter is not refreshed, so tags from
            // an earlier load stay on screen.
            if (labels != null && labels.size() > 0) {
                List<String> labelsstr = new ArrayList<>();
                for (int i = 0; i < labels.size(); i++)
                    labelsstr.add(labels.get(i).getLabelName());
                tsfwAdapter.refreshData(labelsstr);
            }
            //全部老师
            if (entity.getTeacherList().size() > 0) {
                tvAllTeacher.setText("全部" + entity.getTeacherList().size() + "位老师");
                tvTeacherDesc.setText(entity.getTeachersDesc());
                teacherAdapter.refreshData(entity.getTeacherList());
                rlQbls.setVisibility(View.VISIBLE);
                tvTeacherDesc.setVisibility(View.VISIBLE);
                rvTeacher.setVisibility(View.VISIBLE);
            } else {
                rlQbls.setVisibility(View.GONE);
                tvTeacherDesc.setVisibility(View.GONE);
                rvTeacher.setVisibility(View.GONE);
            }
            //机构简介
            tvSchoolDes.setText(entity.getStoreDesc());
            //机构照片
            List<StoreDetailEntity.DescPicListBean> picListBeans = entity.getDescPicList();
            // Old photos are cleared only when new ones exist; an empty or null list leaves any
            // earlier photos in place, and only entries with display 1 are added.
            if (picListBeans != null && picListBeans.size() > 0) {
                llSchoolDescImage.removeAllViews();
                for (StoreDetailEntity.DescPicListBean picListBean : picListBeans) {
                    if (picListBean.getDisplay() == 1) {
                        String url = picListBean.getPicture();
                        addSchoolDescImage(url);
                    }
                }
            }

            //记录离开日志
            saveLeaveLog();
        }
    }

    /**
     * Each description photo becomes a new ImageView with match-parent size and centered scaling,
     * added to the container before ImageLoader loads it by URL.
     */
    private void addSchoolDescImage(String url) {
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llSchoolDescImage.addView(view, params);
        ImageLoader.display(url, view, this);
    }

    /**
     * Only pictures whose display flag is 1 go into the banner; a null or empty list leaves the
     * banner untouched.
     */
    private void initBanner(List<StoreDetailEntity.PicListBean> picListBeans) {
        if (picListBeans != null) {
            if (picListBeans != null && picListBeans.size() > 0) {
                List<String> urls = new ArrayList<>();
                for (StoreDetailEntity.PicListBean picListBean : picListBeans) {
                    if (picListBean.getDisplay() == 1) {
                        String url = picListBean.getPicture();
                        urls.add(url);
                    }
                }

                banner.setCanLoop(true);
                banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder(StoreDetailActivity.this);
                    }
                }, urls);
                //设置指示器
                banner.setPageIndicator(new int[]{R.mipmap.circle_gray, R.mipmap.circle_white});
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                // The tapped position is ignored: every banner page opens TupianShiPinActivity for
                // the store, reading storeDetailEntity when the tap happens.
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(StoreDetailActivity.this, TupianShiPinActivity.class);
                        intent.putExtra("storeId", storeDetailEntity.getStoreId());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @OnClick({R.id.iv_share, R.id.iv_sc, R.id.iv_jiucuo, R.id.iv_phone, R.id.rl_qbls, R.id.rl_qbkc, R.id.tv_go_coupon, R.id.iv_address, R.id.tv_address, R.id.rl_linquan})
    public void onViewClicked(View view) {
        // Clicks before the first load are dropped, which keeps every branch below from reading a
        // null entity.
        if (storeDetailEntity == null) return;
        switch (view.getId()) {
            case R.id.rl_qbls:
                Intent intent = new Intent(this, TeacherListActivity.class);
                intent.putExtra("storeId", storeDetailEntity.getStoreId());
                intent.putExtra("teacherDesc", storeDetailEntity.getTeachersDesc());
                startActivity(intent);
                break;
            case R.id.rl_qbkc:
                Intent intent1 = new Intent(this, CourseListActivity.class);
                intent1.putExtra("storeId", storeDetailEntity.getStoreId());
                intent1.putExtra("storeCategoryContentName", storeDetailEntity.getStoreCategoryContentName());
                startActivity(intent1);
                break;
            case R.id.iv_jiucuo:
                Intent intent2 = new Intent(this, InfoErrorAddActivity.class);
                intent2.putExtra("storeId", storeDetailEntity.getStoreId());
                startActivity(intent2);
                break;
            case R.id.iv_sc:
                scClick();
                break;
            case R.id.iv_share:
                showShare();
                break;
            case R.id.iv_phone:
                // A true result from Util.checkPermission leads to a CALL_PHONE request with
                // REQUEST_PHONE_CALL; otherwise callPhone dials, and it repeats the same check
                // itself.
                if (Util.checkPermission(this, Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                } else
                    callPhone();
                break;
            case R.id.tv_go_coupon:
            // Both the coupon text and the coupon row open the same bottom dialog, and the address
            // icon and text both open the map.
            case R.id.rl_linquan:
                showLingQuanDialog();
                break;
            case R.id.iv_address:
            case R.id.tv_address:
                goStoreAddressMap();
                break;
        }
    }

    /**
     * A favoriteId of 0 means not favorited, the same test notify uses to pick the icon, so the
     * tap toggles between adding and removing.
     */
    private void scClick() {
        if (storeDetailEntity != null) {
            if (storeDetailEntity.getFavoriteId() == 0)
                favoriteStore();
            else
                unFavoriteStore();
        }
    }

    private void showShare() {
        // The share record uses operation type 2 and page type 1, beside 1 for calls and 3 for map
        // opens elsewhere in this class; user fields are filled only when a user with YhUsers data
        // is logged in.
        OperateAdd operateAdd = new OperateAdd();
        if (storeDetailEntity != null) {
            operateAdd.setStoreId(storeDetailEntity.getStoreId());
            operateAdd.setMerchantId(storeDetailEntity.getMerchantId());
        }
        operateAdd.setRecordTime(System.currentTimeMillis());
        operateAdd.setOperationType(2);
        operateAdd.setPageType(1);
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            if (user != null && user.getYhUsers() != null) {
                User.YhUsersBean userInfo = user.getYhUsers();
                operateAdd.setNickname(userInfo.getNickname());
                operateAdd.setUserId(userInfo.getUserId());
            }
        }
        ShareUtils.shareStore(this, storeDetailEntity.getStoreName(), storeDetailEntity.getSubName(), storeDetailEntity.getStoreId(), storeDetailEntity.getStoreLogo(), operateAdd);
    }

    /**
     * 收藏商店
     */
    private void favoriteStore() {
        showWaitting();
        // The add request uses storeId from the intent; after success the icon switches at once
        // and the page reloads, which is how the new favoriteId reaches storeDetailEntity for a
        // later removal.
        new HttpApiModel().favoriteStore(storeId, new OnModelCallback() {
            @Override
            public void doSuccess(Object o) {
                dismissWaitting();
                ivSc.setImageResource(R.mipmap.sctrue);
                mvcHelper.refresh();
            }

            @Override
            public void doFailed(String err) {
                dismissWaitting();
                T.showToast(StoreDetailActivity.this, err);
            }
        });
    }

    private void unFavoriteStore() {
        // Removal needs the stored favoriteId, so nothing is sent when it is already 0.
        if (storeDetailEntity != null && storeDetailEntity.getFavoriteId() != 0) {
            showWaitting();
            new HttpApiModel().unFavoriteStore(storeDetailEntity.getFavoriteId(), new OnModelCallback() {
                @Override
                public void doSuccess(Object o) {
                    dismissWaitting();
                    ivSc.setImageResource(R.mipmap.scfalse);
                    // Clearing the id locally makes the next tap add the store again without a
                    // reload.
                    storeDetailEntity.setFavoriteId(0);
                }

                @Override
                public void doFailed(String err) {
                    dismissWaitting();
                    T.showToast(StoreDetailActivity.this, err);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PHONE_CALL:
                // allGranted stays true when grantResults is empty, as when the request is interrupted.
                // callPhone then runs again and checks the permission itself before dialling.
                boolean allGranted = true;
                // Any single denied entry stops the call; only a result with no denials reaches
                // callPhone.
                for (int g : grantResults) {
                    if (g == PackageManager.PERMISSION_DENIED) {
                        allGranted = false;
                        break;
                    }
                }
                if (!allGranted)
                    return;
                callPhone();
                break;
            default:
                break;
        }
    }

    private void goStoreAddressMap() {
        // The map screen gets a StoreAddressEntity with the name, address and coordinates copied
        // from the loaded store.
        Intent intent = new Intent(this, StoreAddressActivity.class);
        StoreAddressEntity data = new StoreAddressEntity();
        data.setAddress(storeDetailEntity.getAddress());
        data.setStoreName(storeDetailEntity.getStoreName());
        data.setLatitude(storeDetailEntity.getLatitude());
        data.setLongtide(storeDetailEntity.getLongitude());
        intent.putExtra("data", data);
        startActivity(intent);

        //用户操作事件上传(3地址)
        OperateAdd operateAdd = new OperateAdd();
        if (storeDetailEntity != null) {
            operateAdd.setStoreId(storeDetailEntity.getStoreId());
            operateAdd.setMerchantId(storeDetailEntity.getMerchantId());
        }
        operateAdd.setRecordTime(System.currentTimeMillis());
        operateAdd.setOperationType(3);
        operateAdd.setPageType(1);
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            if (user != null && user.getYhUsers() != null) {
                User.YhUsersBean userInfo = user.getYhUsers();
                operateAdd.setNickname(userInfo.getNickname());
                operateAdd.setUserId(userInfo.getUserId());
            }
        }
        // The address-view upload (operation type 3) only logs its result, so a failed upload does
        // not change the page.
        new HttpApiModel().operateAdd(operateAdd, new OnModelCallback() {
            @Override
            public void doSuccess(Object o) {
                Log.d(o);
            }

            @Override
            public void doFailed(String errmsg) {
                Log.e("error:" + errmsg);
            }
        });
    }

    public void callPhone() {
        // This check is repeated here because callPhone is also reached from
        // onRequestPermissionsResult; if it still asks for permission, the request starts again
        // and the method returns without dialling.
        if (Util.checkPermission(StoreDetailActivity.this, Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
            return;
        }
        if (storeDetailEntity != null) {
            //用户操作事件上传(1拨打电话)
            OperateAdd operateAdd = new OperateAdd();
            operateAdd.setStoreId(storeDetailEntity.getStoreId());
            operateAdd.setMerchantId(storeDetailEntity.getMerchantId());
            operateAdd.setRecordTime(System.currentTimeMillis());
            operateAdd.setOperationType(1);
            operateAdd.setPageType(1);
            if (UserManager.getInstance().isLogin()) {
                User user = UserManager.getInstance().getUser();
                if (user != null && user.getYhUsers() != null) {
                    User.YhUsersBean userInfo = user.getYhUsers();
                    operateAdd.setNickname(userInfo.getNickname());
                    operateAdd.setUserId(userInfo.getUserId());
                }
            }
            // CallUtils receives the store phone number together with the type-1 call record built
            // above.
            CallUtils.call(this, storeDetailEntity.getPhone(), operateAdd);
        }
    }

    public boolean isGranted(String permission) {
        // Below Android 6.0 (API 23) this always returns true; from 6.0 on it asks ActivityCompat
        // whether the permission is granted.
        return !isMarshmallow() || isGranted_(permission);
    }

    private boolean isGranted_(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 验证Android系统版本是否为6.0或6.0以上
     */
    private boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private void showLingQuanDialog() {
        // The dialog is built only on first open, so its store name and coupon list come from the
        // entity as it was then; later refreshes do not update it.
        if (linQuanDialog == null) {
            ViewHolder viewHolder = new ViewHolder(R.layout.dialog_linquan);
            linQuanDialog = DialogPlus.newDialog(this)
                    .setContentHolder(viewHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setContentBackgroundResource(0)
                    .setPadding(0, 0, 0, 0)
                    .setCancelable(true)
                    .create();
            // The close icon dismisses the dialog, and it can also be cancelled from outside
            // because setCancelable is true.
            viewHolder.getInflatedView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linQuanDialog.dismiss();
                }
            });

            RecyclerView rvLinquan = (RecyclerView) viewHolder.getInflatedView().findViewById(R.id.rv_linquan);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvLinquan.setLayoutManager(manager);
            LingQuanAdapter adapter = new LingQuanAdapter(this, storeDetailEntity.getStoreName());
            adapter.refreshData(storeDetailEntity.getCouponList());
            rvLinquan.setAdapter(adapter);
        }

        linQuanDialog.show();
    }

    /**
     * Starts this screen with the store id as an int extra, the form initMvcHelp reads first.
     */
    public static void goStore(Context context, int storeId) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected StayRecordAdd getRecord() {
        // Stay-time record for the base class: it always sets the user's nickname and id and uses
        // page type 1, and it adds merchant and store ids only once data has loaded.
        StayRecordAdd recordAdd = new StayRecordAdd();
        User.YhUsersBean user = UserManager.getInstance().getUser().getYhUsers();
        recordAdd.setNickname(user.getNickname());
        recordAdd.setUserId(user.getUserId());
        if (storeDetailEntity != null) {
            recordAdd.setMerchantId(storeDetailEntity.getMerchantId());
            recordAdd.setStoreId(storeDetailEntity.getStoreId());
        }
        recordAdd.setRecordTime(new Date().getTime());
        recordAdd.setPageType(1);
        return recordAdd;
    }

}
