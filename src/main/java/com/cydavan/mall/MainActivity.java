/*
 * Acts as the app's main screen: a five-tab bottom bar sits over a pager holding five fragments,
 * and tabs 1, 3 and 5 show pages 0, 2 and 4. Tabs 2 and 4 instead launch separate activities for a
 * result, and the screen returns to the home tab when they come back. onCreate may first open a
 * shop web page, then binds views, registers with EventBus and runs init, which builds the pager,
 * shows the first-run guide, asks for location permission and routes any deep link. Deep-link URIs
 * carrying a shareType query value go through getIntentData both at creation and in onNewIntent.
 * frameIndex holds the selected tab so onResume can restore its highlight.
 */
package com.cydavan.mall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt;
import com.pelvezo.knowledge.ktview.kt.interest.InterestTopicKt;
import com.pelvezo.knowledge.ktview.kt.questions.QuestionsDetailsKt;
import com.pelvezo.knowledge.utils.Constant;
import com.solleza.common.util.Util;
import com.cydavan.mall.activity.CourseDetailActivity;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.activity.StoreDetailActivity;
import com.cydavan.mall.activity.WszlActivity;
import com.cydavan.mall.adapter.MainContainerAdapter;
import com.cydavan.mall.entity.TokenInvalid;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.event.FirstLoginEvent;
import com.cydavan.mall.entity.event.Logout;
import com.cydavan.mall.entity.event.PermissionEvent;
import com.cydavan.mall.entity.event.PermissionResult;
import com.cydavan.mall.fragment.CategoryFragment;
import com.cydavan.mall.fragment.HomePageFragment;
import com.cydavan.mall.fragment.SessionFragment;
import com.cydavan.mall.fragment.TransferFragment;
import com.cydavan.mall.fragment.UserFragment;
import com.cydavan.mall.service.LocationService;
import com.cydavan.mall.util.ActManager;
import com.cydavan.mall.util.RsaUtils;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.utils.ToastUtil;
import com.cydavan.mall.view.BookCouponActivity;
import com.cydavan.mall.view.BookMainActivity;
import com.cydavan.mall.view.EliteTrainActivity;
import com.cydavan.mall.view.PictureRankingActivity;
import com.cydavan.mall.view.PictureSeriesDetailActivity;
import com.cydavan.mall.view.ReadAttendanceActivity;
import com.cydavan.mall.view.ReadBookPrepareActivity;
import com.cydavan.mall.view.ReadingReportActivity;
import com.cydavan.mall.view.SoundBookPlayActivity;
import com.cydavan.mall.view.SoundRankingActivity;
import com.cydavan.mall.view.SoundSeriesDetailActivity;
import com.cydavan.mall.view.StudentClassActivity;
import com.cydavan.mall.view.SxCardRechargeActivity;
import com.cydavan.mall.view.WebViewActivity;
import com.cydavan.mall.widget.NoScrollViewpager;
import com.cydavan.mall.widget.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * onNewIntent compares the extra stored under TO with this value and, on a match, opens tab 3
     * (pager page 2).
     */
    public static final String GOTO_MESSAGE = "MESSAGE";
    public static final String TO = "to";
    /**
     * Request code for the location permission request made in init; onRequestPermissionsResult
     * uses it to tell that result apart from REQUEST_BACKGROUND_LOCATION.
     */
    private static final int REQUEST_PERMISSION = 1000;
    private static final int REQUEST_BACKGROUND_LOCATION = 1001;
    /**
     * Passed to startActivityForResult by tabs 2 and 4, so onActivityResult can send the screen
     * back to the home tab when those activities return.
     */
    private static final int GOTO_BOOK = 1010;
    private static final int GOTO_FAQ = 1011;
    /**
     * Each tab pairs a Lottie icon with a label; ButterKnife fills these in onCreate, so
     * selectBottom and resetTab must not run before bind.
     */
    @BindView(R.id.iv_bottom_1)
    LottieAnimationView ivBottom1;
    @BindView(R.id.tv_bottom_1)
    TextView tvBottom1;
    @BindView(R.id.iv_bottom_2)
    LottieAnimationView ivBottom2;
    @BindView(R.id.tv_bottom_2)
    TextView tvBottom2;
    @BindView(R.id.iv_bottom_3)
    LottieAnimationView ivBottom3;
    @BindView(R.id.tv_bottom_3)
    TextView tvBottom3;
    @BindView(R.id.iv_bottom_4)
    LottieAnimationView ivBottom4;
    @BindView(R.id.tv_bottom_4)
    TextView tvBottom4;
    @BindView(R.id.iv_bottom_5)
    LottieAnimationView ivBottom5;
    @BindView(R.id.tv_bottom_5)
    TextView tvBottom5;
    /**
     * Two guide overlays shown in sequence on first run: tapping firstIn1 hides it and shows
     * firstIn2, and tapping firstIn2 hides it.
     */
    @BindView(R.id.firstIn1)
    View firstIn1;
    @BindView(R.id.firstIn2)
    View firstIn2;
    private MainContainerAdapter mainContainerAdapter;
    private NoScrollViewpager noScrollViewpager;
    /**
     * Holds the persisted isFirstIn flag that decides whether the guide overlays appear.
     */
    private SharedPreUtil sharedPreUtil = new SharedPreUtil();
    /**
     * Time in milliseconds of the last token-expiry event that was acted on; tokenInvalid uses it
     * to drop repeats that arrive within one second.
     */
    private long lastExpireTime;
    private List<Fragment> fragmentList;

    private HomePageFragment homePageFragment;
    private CategoryFragment categoryFragment;
    private TransferFragment transferFragment;
    private SessionFragment sessionFragment;
    private UserFragment userFragment;
    /**
     * 1-based tab number last passed to selectBottom; it starts at 0 and init sets it to 1, and
     * tabs 2 and 4 never change it.
     */
    private int frameIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // When UIUtil.isFirstIn() is true, a shop page opens before the tab UI is built. A
        // logged-in user gets a login URL carrying an encrypted user name; a logged-out user gets
        // the plain shopping-list page. If the user or its YhUsers bean is null, no page opens.
        if (UIUtil.isFirstIn()) {
            if (UserManager.getInstance().isLogin()) {
                User user = UserManager.getInstance().getUser();
                if (user != null && user.getYhUsers() != null) {
                    User.YhUsersBean u = user.getYhUsers();
                    // Prefers the phone number and falls back to the openId; if neither is set,
                    // the empty string is still passed to encrypt.
                    String usncode = "";
                    if (u.getPhone() != null && !u.getPhone().isEmpty()) {
                        usncode = u.getPhone();
                    } else if (u.getOpenId() != null && !u.getOpenId().isEmpty()) {
                        usncode = u.getOpenId();
                    }
                    // Any exception from encryption, UTF-8 encoding or building the login URL
                    // falls back to opening the plain shopping-list page.
                    try {
                        RsaUtils rsaUtils = new RsaUtils();
                        rsaUtils.encrypt(usncode);
                        // The encrypted text is read from the static RsaUtils.messageEn after
                        // encrypt(usncode) runs, so encrypt must run first.
                        UIUtil.wesleylandloginUserName = Base64.encodeToString(RsaUtils.messageEn.getBytes("UTF-8"), Base64.NO_WRAP);

                        // The Base64 text is produced with NO_WRAP, so it has no line breaks, and
                        // Uri.encode escapes its '+', '/' and '=' characters so they survive as a
                        // single query value.
                        UIUtil.proOpenWebURL(this, "https://m.shop.example/applogin?historyUrl=https%3A%2F%2Fm.shop.example%2Fshoppinglist&username=" + Uri.encode(UIUtil.wesleylandloginUserName));

                    } catch (Exception e) {
                        UIUtil.proOpenWebURL(this, "https://m.shop.example/shoppinglist");

                    }
                }
            } else {
                UIUtil.proOpenWebURL(this, "https://m.shop.example/shoppinglist");

            }
        }

        // bind must come before init, because init calls selectBottom, which touches the bound
        // views.
        ButterKnife.bind(this);
        ActManager.getActManager().addActivity(this);
        // Registration here is paired with unregister in onDestroy; in between, the @Subscribe
        // methods below receive events.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // Called on freshly inflated views, so no resetTab call is needed first.
        selectBottom(1);
        fragmentList = new ArrayList<>();
        homePageFragment = new HomePageFragment();
        categoryFragment = new CategoryFragment();
        transferFragment = new TransferFragment();
        sessionFragment = new SessionFragment();
        userFragment = new UserFragment();

        // The order of adds fixes the pager indexes: 0 home, 1 category, 2 session, 3 transfer, 4
        // user. The tab clicks use only 0, 2 and 4.
        fragmentList.add(homePageFragment);
        fragmentList.add(categoryFragment);
        fragmentList.add(sessionFragment);
        fragmentList.add(transferFragment);
        fragmentList.add(userFragment);

        findViewById(R.id.layout_1).setOnClickListener(this);
        findViewById(R.id.layout_2).setOnClickListener(this);
        findViewById(R.id.layout_3).setOnClickListener(this);
        findViewById(R.id.layout_4).setOnClickListener(this);
        findViewById(R.id.layout_5).setOnClickListener(this);

        noScrollViewpager = findViewById(R.id.vp_main_container);
        mainContainerAdapter = new MainContainerAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 4 with five pages keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        noScrollViewpager.setOffscreenPageLimit(4);//设置缓存数量要根据业务进行
        noScrollViewpager.setAdapter(mainContainerAdapter);
        noScrollViewpager.setScroll(false);


        findViewById(R.id.firstIn1).setOnClickListener(this);
        findViewById(R.id.firstIn2).setOnClickListener(this);

        // The flag defaults to true, so the guide shows on the first launch only; it is written
        // back as false at once, and later launches skip the overlay.
        if (sharedPreUtil.getBoolean("isFirstIn", true)) {
            firstIn1.setVisibility(View.VISIBLE);
            sharedPreUtil.putBoolean("isFirstIn", false);

        }
        // When Util.checkPermission reports true for both location permissions, both are requested
        // under REQUEST_PERMISSION and onRequestPermissionsResult later starts the service.
        // Otherwise the location service starts directly.
        if (Util.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && Util.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSION);
        } else {
            LocationService.startService(this);
        }
        // Handles a deep link in the launching intent; later intents delivered to this running
        // activity go through onNewIntent instead.
        getIntentData(getIntent());
    }

    @Override
    public void onClick(View v) {
        // resetTab runs before the switch for every click, even when checkLogin then fails and
        // returns early. For example, tapping tab 3 while logged out clears all highlights and
        // opens login with frameIndex unchanged, and onResume restores the old highlight on
        // return.
        resetTab();
        switch (v.getId()) {
            case R.id.layout_1:
                selectBottom(1);
                noScrollViewpager.setCurrentItem(0);
                break;
            // Does not call selectBottom or change the page; onActivityResult selects tab 1 when
            // the book screen returns.
            case R.id.layout_2://去绘本App
                Intent intentBook = new Intent(this, BookMainActivity.class);
                startActivityForResult(intentBook, GOTO_BOOK);
                break;
            case R.id.layout_3:
                if (!checkLogin()) {
                    return;
                }
                selectBottom(3);
                noScrollViewpager.setCurrentItem(2);
                break;
            // Sets the tab index on the shared Constant object before launching the interest-topic
            // screen for a result.
            case R.id.layout_4://进入Faq
                if (!checkLogin()) {
                    return;
                }
                Constant.INSTANCE.setTabIndex(2);
                Intent intentFaq = new Intent(this, InterestTopicKt.class);
                startActivityForResult(intentFaq, GOTO_FAQ);
                break;
            case R.id.layout_5:
                if (!checkLogin()) {
                    return;
                }
                selectBottom(5);
                noScrollViewpager.setCurrentItem(4);
                break;

            case R.id.firstIn1:
                firstIn1.setVisibility(View.GONE);
                firstIn2.setVisibility(View.VISIBLE);
                break;
            case R.id.firstIn2:
                firstIn2.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the highlight after returning from another screen, since tab clicks and
        // resetTab may have cleared it. The != 0 check skips the case where init has not yet
        // selected a tab.
        if (frameIndex != 0) {
            resetTab();
            selectBottom(frameIndex);
        }
    }

    /**
     * Records the tab in frameIndex, loads that tab's selected Lottie asset, plays it and marks
     * the label selected. It does not clear other tabs, so callers that need a single highlight
     * call resetTab first. Tab 2 keeps its current asset and only plays it, while resetTab rewinds
     * it to frame 0. A value outside 1 to 5 updates frameIndex but changes no view.
     */
    private void selectBottom(int i) {
        frameIndex = i;
        switch (i) {
            case 1:
                ivBottom1.setAnimation("bottom2.json");
                ivBottom1.playAnimation();
                tvBottom1.setSelected(true);
                break;
            case 2:
                ivBottom2.playAnimation();
                tvBottom2.setSelected(true);
                break;
            case 3:
                ivBottom3.setAnimation("bottom6.json");
                ivBottom3.playAnimation();
                tvBottom3.setSelected(true);
                break;
            case 4:
                ivBottom4.setAnimation("bottom8.json");
                ivBottom4.playAnimation();
                tvBottom4.setSelected(true);
                break;
            case 5:
                ivBottom5.setAnimation("bottom10.json");
                ivBottom5.playAnimation();
                tvBottom5.setSelected(true);
                break;

        }
    }

    /**
     * Returns each tab to its unselected asset and clears each label's selected state;
     * selectBottom swaps the same icons to the paired selected assets.
     */
    private void resetTab() {
        ivBottom1.setAnimation("bottom1.json");
        tvBottom1.setSelected(false);

        ivBottom2.setFrame(0);

        tvBottom2.setSelected(false);

        ivBottom3.setAnimation("bottom5.json");
        tvBottom3.setSelected(false);

        ivBottom4.setAnimation("bottom7.json");
        tvBottom4.setSelected(false);


        ivBottom5.setAnimation("bottom9.json");
        tvBottom5.setSelected(false);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("AMap", "MainActivity onRequestPermissionsResult 权限选择后回调");
        if (requestCode == REQUEST_PERMISSION) {
            boolean hasAllPermission = true;
            StringBuilder sb = new StringBuilder();
            // Stops at the first denied result, so the dialog names only that one permission even
            // if several were denied.
            for (int j = 0; j < grantResults.length; j++) {
                if (grantResults[j] == PackageManager.PERMISSION_DENIED) {
                    sb.append(permissions[j]);
                    hasAllPermission = false;
                    break;
                }
            }
            Log.i("AMap", "MainActivity onRequestPermissionsResult 同意还是拒绝:" + hasAllPermission);
            // On denial a message dialog is shown; when everything is granted, a PermissionResult
            // with success set to true is posted for other subscribers.
            if (!hasAllPermission) {
                DialogUtils.showMsg(this, "缺少相关权限，无法使用" + sb.toString());
            } else {
                PermissionResult permissionResult = new PermissionResult();
                permissionResult.setSuccess(true);
                EventBus.getDefault().post(permissionResult);
            }
            Log.i("AMap", "MainActivity onRequestPermissionsResult 有权限了，开始定位");
            // Reached whether or not the permissions were granted, so the location service is
            // started after either the dialog or the event.
            LocationService.startService(this);
        } else if (requestCode == REQUEST_BACKGROUND_LOCATION) {
            //后台定位的权限申请回调
            LocationService.startService(this);
        }
    }

    /**
     * Debounces bursts of expiry events. For example, an event at t=5000 ms is handled and stored;
     * one at 5600 ms is 600 ms later and is ignored; one at 6200 ms is handled. Handling logs the
     * user out, finishes all other tracked activities, opens the login screen and returns this
     * screen to the home tab.
     */
    @Subscribe
    public void tokenInvalid(TokenInvalid event) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastExpireTime < 1000) {
            return;
        }
        lastExpireTime = nowTime;
        Util.show(this, "token过期，请重新登录");
        UserManager.getInstance().logout();
        ActManager.getActManager().finishAllActivityWithout(this);

        ActManager.getActManager().startActivitySingle(this, LoginActivity.class);
        selectBottom(1);
        noScrollViewpager.setCurrentItem(0);

    }

    @Subscribe
    public void onLogout(Logout event) {
        resetTab();
        selectBottom(1);
        noScrollViewpager.setCurrentItem(0);
    }

    @Subscribe
    public void onPermissionEvent(PermissionEvent event) {
        T.showToast(this, event.getMsg());
    }

    @Subscribe
    public void onFirstLoginEvent(FirstLoginEvent firstLoginEvent) {
        if (firstLoginEvent.isNew()) {
            startActivity(new Intent(this, WszlActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActManager.getActManager().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Has a side effect: when not logged in, it opens LoginActivity and returns false, so callers
     * just stop.
     */
    public boolean checkLogin() {
        if (UserManager.getInstance().isLogin()) {
            return true;
        }
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOTO_FAQ) {
            selectBottom(1);
            noScrollViewpager.setCurrentItem(0);
        }else if (requestCode == GOTO_BOOK) {

            selectBottom(1);
            noScrollViewpager.setCurrentItem(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        final Uri uri = intent.getData();
        com.cydavan.mall.util.Log.d("uri:" + (uri != null ? uri.toString() : "000000000000"));
        super.onNewIntent(intent);

        com.cydavan.mall.util.Log.d("on New Intent:" + intent);
        getIntentData(intent);
        String to = intent.getStringExtra(TO);
        if (!TextUtils.isEmpty(to) && to.equals(GOTO_MESSAGE)) {
            selectBottom(3);
            noScrollViewpager.setCurrentItem(2);
        }
    }

    /**
     * 处理通过url指定页面
     */
    protected boolean getIntentData(Intent data) {
        Uri uri = data.getData();
        if (uri != null) {
            Set<String> names = uri.getQueryParameterNames();
            for (String name : names) {
                com.cydavan.mall.util.Log.d("from params:" + name);
            }

            String shareTypeStr = uri.getQueryParameter("shareType");
            if (StringUtils.isBlank(shareTypeStr)) {
                return false;
            }
            int shareType;
            try {
                shareType = Integer.parseInt(shareTypeStr.trim());
            } catch (NumberFormatException e) {
                return false;
            }
            switch (shareType) {
                case 0://进入绘本
                    startActivity(new Intent(this, BookMainActivity.class));
                    break;
                case 1://绘本详情页
                    // seriesId wins over bookId, and the literal "undefined" counts as missing. A
                    // non-numeric id throws NumberFormatException, which is caught, so nothing
                    // opens.
                    String bookId = uri.getQueryParameter("bookId");
                    String seriesId = uri.getQueryParameter("seriesId");
                    try {
                        if (!TextUtils.isEmpty(seriesId) && !TextUtils.equals("undefined", seriesId)) {
                            startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(Integer.parseInt(seriesId)));

                        } else if (!TextUtils.isEmpty(bookId) && !TextUtils.equals("undefined", bookId)) {
                            startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(Integer.parseInt(bookId), false, null));
                        }
                    } catch (NumberFormatException e) {
                        // id 不是数字时忽略
                    }
                    break;
                case 2://音频详情页
                    // Same precedence as case 1: a series id opens the series detail screen, while
                    // a lone book id opens single-item playback starting at index 0.
                    String bookId1 = uri.getQueryParameter("bookId");
                    String seriesId1 = uri.getQueryParameter("seriesId");
                    try {
                        if (!TextUtils.isEmpty(seriesId1) && !TextUtils.equals("undefined", seriesId1)) {
                            startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(Integer.parseInt(seriesId1)));

                        } else if (!TextUtils.isEmpty(bookId1) && !TextUtils.equals("undefined", bookId1)) {
                            startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(0, Integer.parseInt(bookId1), SoundBookPlayActivity.SELECT_TYPE_SINGLE));
                        }
                    } catch (NumberFormatException e) {
                        // id 不是数字时忽略
                    }
                    break;
                case 3://精英培训
                    startActivity(EliteTrainActivity.class);
                    break;
                case 4://优惠券详情页
                    String voucherId = uri.getQueryParameter("voucherId");
                    // The voucher screen opens only for a non-empty, all-digit voucherId.
                    if (!TextUtils.isEmpty(voucherId) && TextUtils.isDigitsOnly(voucherId)) {
                        BookCouponActivity.goIntent(this, voucherId);
                    }
                    break;
                case 5://阅读测评报告
                    String uid = uri.getQueryParameter("userId");
                    String monthChar = uri.getQueryParameter("monthChar");//月份
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(monthChar)) {
                        ReadingReportActivity.goIntent(this, uid, monthChar);
                    }
                    break;
                case 6://排行榜
                    String type = uri.getQueryParameter("type");//1 绘本 2 音频
                    String sortType = uri.getQueryParameter("sortType");
                    // A type of "2" opens the sound ranking. A type of "1" opens the picture
                    // ranking with bundle value 0 when sortType is "2" and 1 otherwise. Any other
                    // type opens nothing.
                    if (TextUtils.equals(type, String.valueOf(2))) {
                        startActivity(SoundRankingActivity.class);
                    } else if (TextUtils.equals(type, String.valueOf(1))) {
                        if (TextUtils.equals(sortType, String.valueOf(2))) {
                            startActivity(PictureRankingActivity.class, PictureRankingActivity.setBundle(0));

                        } else {
                            startActivity(PictureRankingActivity.class, PictureRankingActivity.setBundle(1));
                        }
                    }
                    break;


                case 7:// 加入班级
                    // Requires login; when checkLogin fails it has already opened the login
                    // screen, and the toast asks the user to join the class again afterwards.
                    if (checkLogin()) {

                        String classId = uri.getQueryParameter("classId");
                        if (!TextUtils.isEmpty(classId)) {
                            StudentClassActivity.goIntent(this, classId);
                        }
                    } else {
                        ToastUtil.showToast(this, "请登录后，重新加入班级");
                    }
                    break;
                case 8://教学VIP卡
                    // Opens a fixed page with a fixed title and share image; no query parameters
                    // are read.
                    String url = "https://books.mall.example/#/vipT?isPhone=1";
                    String typeU = "一线教师专属超级福利：教学VIP卡";
                    String picc="https://res.mall.example/pbook/share_8.png";
                    WebViewActivity.goIntent(this, typeU, url,picc);
                    break;
                case 9:
                    startActivity(ReadAttendanceActivity.class);
                    break;
                case 10://精英培训
                    // planId is only checked to parse as an int; its value is not passed to
                    // EliteTrainActivity.
                    String planId = uri.getQueryParameter("planId");
                    if (!TextUtils.isEmpty(planId)) {
                        try {
                            Integer.parseInt(planId);
                            startActivity(EliteTrainActivity.class);

                        } catch (NumberFormatException e) {
                            // planId 不是数字时忽略
                        }
                    }
                    break;
                case 11://vip
                    String url1 = "https://books.mall.example/#/vip?isPhone=1&vipId=2";

                    String type1 = "童书馆VIP会员大优惠";
                    String picc1="https://res.mall.example/pbook/share_8.png";
                    WebViewActivity.goIntent(this, type1, url1,picc1);
                    break;
                case 12://绘本商城
                    if (checkLogin()) {
                        Intent intent = new Intent(this, BookMainActivity.class);

                        startActivity(intent);
                    }
                    break;
                case 13://卡券充值
                    String voucherId1 = uri.getQueryParameter("voucherId");
                    if (!TextUtils.isEmpty(voucherId1)) {
                        SxCardRechargeActivity.goIntent(this, voucherId1);
                    }
                    break;
                //--------------商城---------------
                case 1001:///店铺
                    // Integer.valueOf throws NumberFormatException for a missing (null) or
                    // non-numeric shareId. The break in the catch leaves the switch, so no screen
                    // starts.
                    String storeId = uri.getQueryParameter("shareId");
                    Bundle bundle1 = new Bundle();
                    try {
                        bundle1.putInt("storeId", Integer.valueOf(storeId));
                    } catch (NumberFormatException e) {
                        break;
                    }
                    startActivity(StoreDetailActivity.class, bundle1);
                    break;
                case 1002:///课程
                    String course = uri.getQueryParameter("shareId");
                    Bundle bundle2 = new Bundle();
                    try {
                        bundle2.putInt("storeCourseId", Integer.valueOf(course));
                    } catch (NumberFormatException e) {
                        break;
                    }
                    startActivity(CourseDetailActivity.class, bundle2);
                    break;
                case 1003:///优惠券
                    String couponId = uri.getQueryParameter("shareId");
                    Bundle bundle3 = new Bundle();
                    try {
                        bundle3.putInt("couponId", Integer.valueOf(couponId));
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // Starts CourseDetailActivity with the parsed id stored under the couponId
                    // key.
                    startActivity(CourseDetailActivity.class, bundle3);
                    break;
                // These share types are accepted and return true but take no action.
                case 1004:
                case 1005:
                case 1006:
                case 1007:
                    break;
                case 2001:
                case 2003:////问题详情页
                    // Requires login, then passes the current user's phone and access token along
                    // with the ids read from the URI.
                    if (checkLogin()) {


                        String questionId = uri.getQueryParameter("questionId");
                        String userId = uri.getQueryParameter("userId");
                        Bundle bundle = new Bundle();
                        bundle.putString("questionId", questionId);
                        bundle.putString("userId", userId);
                        bundle.putString("userCode", UserManager.getInstance().getUser().getYhUsers().getPhone());
                        bundle.putString("token", UserManager.getInstance().getUser().getYhUsers().getAccessToken());
                        startActivity(QuestionsDetailsKt.class, bundle);
                    }
                    break;
                case 2002://回答详情页
                    // Same login check as the question case, adding answerId and questionName to
                    // the bundle.
                    if (checkLogin()) {

                        String answerId = uri.getQueryParameter("answerId");
                        String questionId1 = uri.getQueryParameter("questionId");
                        String questionName = uri.getQueryParameter("questionName");
                        String userId1 = uri.getQueryParameter("userId");
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("answerId", answerId);
                        bundle4.putString("questionId", questionId1);
                        bundle4.putString("questionName", questionName);
                        bundle4.putString("userId", userId1);
                        bundle4.putString("userCode", UserManager.getInstance().getUser().getYhUsers().getPhone());
                        bundle4.putString("token", UserManager.getInstance().getUser().getYhUsers().getAccessToken());
                        startActivity(AnswerDetailsKt.class, bundle4);
                    }
                    break;
                default:
                    // Any unlisted shareType only shows a toast containing its number.
                    T.showToast(this, "ShareType:" + shareType);
            }
        }
        return true;
    }

    /**
     * 启动页面，可带参数和请求码
     */
    protected void startActivity(Class<?> cls) {
        startActivity(cls, null, -1);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle, -1);
    }

    protected void startActivity(Class<?> cls, int requestCode) {
        startActivity(cls, null, requestCode);
    }

    /**
     * Copies the optional bundle into the intent as extras. startActivityForResult is used so the
     * requestCode overload can ask for a result when given a non-negative code.
     */
    protected void startActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

}
