/*
 * Main tabbed screen for picture books, listening books and reading reports, with a small player
 * that shows the last-read book or the current audio. getIntentData turns an incoming link's
 * shareType query parameter into a jump to a detail screen. initView builds the cover-rotation
 * animator and opens the picture-book tab. loadData requests storage permissions, restores the
 * most recently read book from LitePal, registers for EventBus events and sends presenter requests
 * whose answers return through the IMainView callbacks. The tabs share one container and
 * mFragmentList, while the sticky EventBus subscribers drive the player's cover, button, progress
 * ring and rotation.
 */
package com.cydavan.mall.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.LoginActivity;
import com.cydavan.mall.bean.DownloadBook;
import com.cydavan.mall.bean.EliteTrainPlan;
import com.cydavan.mall.bean.Userinfo;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.eventbus.SoundBookPlay;
import com.cydavan.mall.presenter.IMainPresenter;
import com.cydavan.mall.presenter.impl.MainPresenterImpl;
import com.cydavan.mall.utils.MediaPlayerManager;
import com.cydavan.mall.view.iview.IMainView;
import com.cydavan.mall.widget.progress.RoundProgressBarWidthNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BookMainActivity extends BaseActivity implements IMainView, EasyPermissions.PermissionCallbacks {

    /**
     * Each bottom tab pairs a Lottie icon with a text label; every show* method recolors all four
     * labels and replays or resets all four icons together.
     */
    @BindView(R.id.home_page_icon)
    LottieAnimationView mHomePageIconIv;
    @BindView(R.id.home_page_text)
    TextView mHomePageTextTv;
    @BindView(R.id.look_picture_book_icon)
    LottieAnimationView mLookPictureBookIconIv;
    @BindView(R.id.look_picture_book_text)
    TextView mLookPictureBookTextTv;
    @BindView(R.id.listen_book_icon)
    LottieAnimationView mListenBookIconIv;
    @BindView(R.id.listen_book_text)
    TextView mListenBookTextTv;
    @BindView(R.id.reading_report_icon)
    LottieAnimationView mReadingReportIconIv;
    @BindView(R.id.reading_report_text)
    TextView mReadingReportTextTv;
    /**
     * A new transaction is begun on every tab switch, because a committed transaction can't be
     * reused.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Holds each tab fragment already added to the container, so hiddenFragment can hide them all
     * before one is shown; a fragment is added here only on its first selection.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Tab fragments are created lazily; null means that tab has never been shown and its fragment
     * is not yet in the container.
     */
    private PictureBookFragment mPictureBookFragment;
    private SoundBookFragment mSoundBookFragment;
    private ReadingReportFragment mReadingReportFragment;
    private HomeFragment mHomeFragment;

    @BindView(R.id.book_thumb)
    ImageView mBookThumbIv;
    @BindView(R.id.start)
    ImageView mStartIv;
    @BindView(R.id.progress)
    RoundProgressBarWidthNumber mProgress;

    /**
     * Spins the cover image; isAnimStart records whether the animator has ever been started, so
     * later plays resume from the paused angle instead of restarting at 0 degrees.
     */
    private ObjectAnimator anim;
    private boolean isAnimStart = false;

    private IMainPresenter mPresenter;
    private MediaPlayerManager mPlayer;
    /**
     * Book last opened, taken from a DownloadBook event. When it is set, tapping the player opens
     * that book; when it is null, the tap toggles the shared MediaPlayerManager. A new audio
     * source clears it.
     */
    private DownloadBook downloadBook;
    /**
     * Shared by the permission request and the settings dialog, so both answers come back here and
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 17;

    private String[] mPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_main);
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Routes a link by its shareType query parameter. Ids are read from other query parameters,
     * and cases that need a login send logged-out users to LoginActivity.
     */
    @Override
    protected boolean getIntentData() {
        Intent intent = getIntent();
        Uri intentData = intent.getData();
        if (intentData != null) {
            String shareType = intentData.getQueryParameter("shareType");
            try {
            // A missing shareType becomes "" because switching on a null String throws; "" and
            // unknown values match no case and open nothing.
            switch (shareType == null ? "" : shareType) {
                case "1":// 绘本详情
                    String bookId = intentData.getQueryParameter("bookId");
                    String seriesId = intentData.getQueryParameter("seriesId");
                    // A series id wins over a book id, and the literal "undefined" counts as
                    // absent. For example, shareType=1&seriesId=undefined&bookId=42 opens the
                    // reading-prepare screen for book 42.
                    if (!TextUtils.isEmpty(seriesId) && !TextUtils.equals("undefined", seriesId)) {
                        startActivity(PictureSeriesDetailActivity.class, PictureSeriesDetailActivity.setBundle(Integer.parseInt(seriesId)));
                    } else {
                        if (!TextUtils.isEmpty(bookId) && !TextUtils.equals("undefined", bookId)) {
                            startActivity(ReadBookPrepareActivity.class, ReadBookPrepareActivity.setBundle(Integer.parseInt(bookId), false, null));
                        }
                    }
                    break;
                case "2":// 听书详情
                    bookId = intentData.getQueryParameter("bookId");
                    seriesId = intentData.getQueryParameter("seriesId");
                    if (!TextUtils.isEmpty(seriesId) && !TextUtils.equals("undefined", seriesId)) {
                        startActivity(SoundSeriesDetailActivity.class, SoundSeriesDetailActivity.setBundle(Integer.parseInt(seriesId)));
                    } else {
                        if (!TextUtils.isEmpty(bookId) && !TextUtils.equals("undefined", bookId)) {
                            startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(0, Integer.parseInt(bookId), SoundBookPlayActivity.SELECT_TYPE_SINGLE));
                        }
                    }
                    break;
                case "3":// 精品课
                    startActivity(EliteTrainDetailActivity.class);
                    break;
                case "4":// 优惠券
                    long userId = SPreferencesUtil.getInstance().getUserId();
                    // A stored user id of 0 or less is treated as not logged in.
                    if (userId <= 0) {
                        showToast("请登录");
                        startActivity(LoginActivity.class);
                    } else {
                        String voucherId = intentData.getQueryParameter("voucherId");
                        // The voucher id is only passed on when it is non-empty and made of
                        // digits; it is handed over as a string.
                        if (!TextUtils.isEmpty(voucherId) && TextUtils.isDigitsOnly(voucherId)) {
                            BookCouponActivity.goIntent(this, voucherId);
                        }
                    }
                    break;
                case "5":// 阅读报告
                    String uid = intentData.getQueryParameter("userId");
                    String monthChar = intentData.getQueryParameter("monthChar");
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(monthChar)) {
                        ReadingReportActivity.goIntent(this, uid, monthChar);
                    }
                    break;
                case "6":// 排行榜
                    String type = intentData.getQueryParameter("type");
                    String sortType = intentData.getQueryParameter("sortType");
                    // type 2 opens the sound ranking. type 1 opens the picture ranking with 0 when
                    // sortType is 2 and 1 otherwise, so type=1&sortType=3 gives 1. Any other type
                    // opens nothing.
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
                case "7":// 班级
                    String classId = intentData.getQueryParameter("classId");
                    if (!TextUtils.isEmpty(classId)) {
                        StudentClassActivity.goIntent(this, classId);
                    }
                    break;
                case "9":// 阅读打卡
                    startActivity(ReadAttendanceActivity.class);
                    break;
                case "10":// 精品课计划详情
                    String planID = intentData.getQueryParameter("planId");
                    if (!TextUtils.isEmpty(planID)) {
                        // This case has its own catch, so a non-numeric planId quietly skips the
                        // request. The plan screen opens only later, when
                        // onGetElitePlanDetailSuccess delivers the plan.
                        try {
                            int planIdInt = Integer.parseInt(planID);
                            selectElitePlanDetail(planIdInt);
                        } catch (NumberFormatException e) {
                        }
                    }
                    break;
                case "11":// VIP会员
                    WebViewActivity.goIntent(this, "童书馆VIP会员大优惠", "https://books.mall.example/#/vip?isPhone=1&vipId=2", "https://res.mall.example/pbook/share_8.png");
                    break;
                case "12":
                    // This case only prompts a logged-out user; a logged-in user stays on this
                    // screen.
                    long uaserId = SPreferencesUtil.getInstance().getUserId();
                    if (uaserId <= 0) {
                        showToast("请登录");
                        startActivity(LoginActivity.class);
                    }
                    break;
                case "13":// SX卡片充值
                    long uaserId1 = SPreferencesUtil.getInstance().getUserId();
                    if (uaserId1 <= 0) {
                        showToast("请登录");
                        startActivity(LoginActivity.class);
                    } else {
                        String voucherId = intentData.getQueryParameter("voucherId");
                        SxCardRechargeActivity.goIntent(this, voucherId);
                    }
                    break;
            }
            } catch (NumberFormatException e) {
                // A non-numeric id opens nothing.
            }
        }
        // Every path returns true; a NumberFormatException from any parseInt above lands in the
        // outer catch and leaves the user on this screen.
        return true;
    }

    @Override
    protected void initView() {
        // One turn takes 8000 ms, repeats forever and is linear, so the cover turns at a steady 45
        // degrees per second. It is built but not started here; animStart starts it on the first
        // play event.
        anim = ObjectAnimator.ofFloat(mBookThumbIv, "rotation", 0, 360);
        anim.setDuration(8000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);// 重新开始
        anim.setInterpolator(new LinearInterpolator());// 匀速旋转

        // The picture-book tab is the one shown at first.
        showLookPictureBook();// 看绘本
    }

    @Override
    protected void loadData() {
        // 申请存储权限
        EasyPermissions.requestPermissions(this, "我们须获取存储权限来下载和播放绘本的图片及声音", REQUEST_CODE_PERMISSIONS, mPerms);
        // Newest book by lastReadTime. findFirst gives null when the table is empty, and
        // event(null) then leaves downloadBook null, so the player controls audio.
        DownloadBook lastReadBook = LitePal.order("lastReadTime desc").findFirst(DownloadBook.class);
        event(lastReadBook);
        mPlayer = MediaPlayerManager.getInstance();
        // mPlayer is set before registering because EventBus delivers stored sticky events during
        // register, and the SoundBookPlay handler reads mPlayer.
        EventBus.getDefault().register(this);

        mPresenter = new MainPresenterImpl(this);

        // 如果用户已登录
        long userId = SPreferencesUtil.getInstance().getUserId();
        // imageBookInit is sent only for a logged-in user; the three requests below are sent
        // either way, with userId "0" when logged out.
        if (userId > 0) {
            imageBookInit();
        }
        selectSystemSettings();
        selectUserSettings();
        selectUserinfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                if (EasyPermissions.hasPermissions(this, mPerms)) {
                    //申请的权限全部允许
                } else {
                    // 只要有一个权限被拒绝，就会执行
                    EasyPermissions.requestPermissions(this, "我们须获取存储权限来下载和播放绘本的图片及声音", REQUEST_CODE_PERMISSIONS, mPerms);
                }
                break;
        }
    }

    @OnClick({R.id.home_page_view, R.id.look_picture_book_view, R.id.listen_book_view, R.id.reading_report_view, R.id.book_thumb, R.id.start})
    public void onClick(View v) {
        // One handler for all tab views and the two player views; book_thumb and start share one
        // branch.
        switch (v.getId()) {
            case R.id.home_page_view:
                showHomePage();
                break;
            case R.id.look_picture_book_view:
                showLookPictureBook();
                break;
            case R.id.listen_book_view:
                showListenBook();
                break;
            case R.id.reading_report_view:
                // Reading report gate: logged out goes to login, a missing userinfo or nickname
                // goes to role choice, and anything else opens the tab. A "游客" nickname also posts
                // "refresh_crl", which this activity's own subscriber turns into a fresh userinfo
                // request.
                if (SPreferencesUtil.getInstance().getUserId() <= 0) {
                    showToast("请登录");
                    startActivity(LoginActivity.class);
                } else if (SPreferencesUtil.getInstance().getUserinfo() == null || SPreferencesUtil.getInstance().getUserinfo().getNickName() == null) {
                    startActivity(ChooseRoleActivity.class);
                } else {
                    if(SPreferencesUtil.getInstance().getUserinfo().getNickName().equals("游客")){
                        EventBus.getDefault().post("refresh_crl");
                    }
                    showReadingReport();
                }
                break;
            case R.id.book_thumb:
            case R.id.start:
                // With a remembered book, bookType 1 opens the reader and 2 opens the sound player
                // in download mode, while any other type does nothing. Without one, the tap
                // toggles play and pause on the shared player.
                if (downloadBook != null) {
                    if(downloadBook.getBookType()==1){
                        startActivity(ReadBookActivity.class,ReadBookActivity.setBundle(downloadBook.getBookId(),downloadBook.getScreenType(),null,false));
                    }else if(downloadBook.getBookType()==2){
                        startActivity(SoundBookPlayActivity.class, SoundBookPlayActivity.setBundle(0, downloadBook.getBookId(), SoundBookPlayActivity.SELECT_TYPE_DOWNLOAD));
                    }
                } else {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    } else {
                        mPlayer.start();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus stops delivering to a destroyed activity, and cancels the
        // endlessly repeating animator so it stops updating the cover view.
        EventBus.getDefault().unregister(this);
        if (anim != null) {
            anim.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onGetUserinfoSuccess(Userinfo data) {
        if(data==null){
            SPreferencesUtil.getInstance().setUserId(0);
            EventBus.getDefault().post("refresh_reading_crl");
            return;
        }
        // 用户id为负时重置
        if (SPreferencesUtil.getInstance().getUserId()<0){
            SPreferencesUtil.getInstance().setUserId(0);
            EventBus.getDefault().post("refresh_reading_crl");
            return;
        }
        // 保存到SP中
        SPreferencesUtil.getInstance().setUserinfo(data);
        // 消息
        EventBus.getDefault().post("refresh_reading_crl");

        // A logged-in user with type 0 is sent to role choice; type 2 or 3 with status 2 or -1 is
        // sent to teacher verification; other combinations stay here.
        if (SPreferencesUtil.getInstance().getUserId() > 0 && data.getType() == 0) {
            //跳去选择角色页面
            Intent intent = new Intent(this, ChooseRoleActivity.class);
            startActivity(intent);
        } else if (data.getType() == 2 || data.getType() == 3) {
            if (data.getStatus() == 2 || data.getStatus() == -1) {
                //跳去老师认证页面
                Intent intent = new Intent(this, TeacherVerifyActivity.class);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onGetElitePlanDetailSuccess(EliteTrainPlan data) {
        EliteTrainDetailActivity.goIntent(this, data);
    }

    private void selectSystemSettings() {
        mPresenter.selectSystemSettings();
    }

    private void selectUserSettings() {
        // The presenter takes string parameters, so the numeric user id is sent as text, "0" when
        // logged out.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectUserSettings(params);
    }

    private void selectUserinfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectUserinfo(params);
    }

    private void selectElitePlanDetail(int planID) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", String.valueOf(planID));
        mPresenter.selectElitePlanDetail(params);
    }

    private void imageBookInit() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.imageBookInit(params);
    }


    /***********************************************
     * tab方法
     ************************************************/
    public void showHomePage() {
        // The home tab closes this activity, returning to the activity beneath it in the back
        // stack, if there is one.
        finish();
    }

    private void showLookPictureBook() {
        // Selecting the visible tab again only replays its icon and skips the fragment
        // transaction.
        if (mPictureBookFragment != null && !mPictureBookFragment.isHidden()) {
            mLookPictureBookIconIv.playAnimation();
            return;
        }
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A new fragment is added and recorded before hiddenFragment runs, so it is hidden with
        // the rest and then shown by the next line as the only visible tab.
        if (mPictureBookFragment == null) {
            mPictureBookFragment = new PictureBookFragment();
            mFragmentTransaction.add(R.id.frame_layout, mPictureBookFragment);
            mFragmentList.add(mPictureBookFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mPictureBookFragment);
        // commitAllowingStateLoss lets a switch happen after state is saved without throwing; such
        // a switch may be lost if the activity is restored.
        mFragmentTransaction.commitAllowingStateLoss();
        mHomePageTextTv.setTextColor(getResources().getColor(R.color.color_9e9e9e));
        mLookPictureBookTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mListenBookTextTv.setTextColor(getResources().getColor(R.color.color_9e9e9e));
        mReadingReportTextTv.setTextColor(getResources().getColor(R.color.color_9e9e9e));

        // All icons are cancelled first, then only the selected one plays, and the others are set
        // back to frame 0, their still state.
        mHomePageIconIv.cancelAnimation();
        mLookPictureBookIconIv.cancelAnimation();
        mListenBookIconIv.cancelAnimation();
        mReadingReportIconIv.cancelAnimation();

        mLookPictureBookIconIv.playAnimation();
        mHomePageIconIv.setFrame(0);
        mListenBookIconIv.setFrame(0);
        mReadingReportIconIv.setFrame(0);
    }

    private void showListenBook() {
        // Same pattern as showLookPictureBook, for the listening tab.
        if (mSoundBookFragment != null && !mSoundBookFragment.isHidden()) {
            mListenBookIconIv.playAnimation();
            return;
        }
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mSoundBookFragment == null) {
            mSoundBookFragment = new SoundBookFragment();
            mFragmentTransaction.add(R.id.frame_layout, mSoundBookFragment);
            mFragmentList.add(mSoundBookFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mSoundBookFragment);
        mFragmentTransaction.commitAllowingStateLoss();
        mHomePageTextTv.setTextColor(getResources().getColor(R.color.color_9e9e9e));
        mLookPictureBookTextTv.setTextColor(getResources().getColor(R.color.color_9e9e9e));
        mListenBookTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mReadingReportTextTv.setTextColor(getResources().getColor(R.color.color_9e9e9e));

        mHomePageIconIv.cancelAnimation();
        mLookPictureBookIconIv.cancelAnimation();
        mListenBookIconIv.cancelAnimation();
        mReadingReportIconIv.cancelAnimation();

        mListenBookIconIv.playAnimation();
        mHomePageIconIv.setFrame(0);
        mLookPictureBookIconIv.setFrame(0);
        mReadingReportIconIv.setFrame(0);
    }

    private void showReadingReport() {
        // Same pattern as showLookPictureBook, for the reading report tab; callers check login and
        // user info before coming here.
        if (mReadingReportFragment != null && !mReadingReportFragment.isHidden()) {
            mReadingReportIconIv.playAnimation();
            return;
        }
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mReadingReportFragment == null) {
            mReadingReportFragment = new ReadingReportFragment();
            mFragmentTransaction.add(R.id.frame_layout, mReadingReportFragment);
            mFragmentList.add(mReadingReportFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mReadingReportFragment);
        mFragmentTransaction.commitAllowingStateLoss();
        mHomePageTextTv.setTextColor(getResources().getColor(R.color.color_9e9e9e));
        mLookPictureBookTextTv.setTextColor(getResources().getColor(R.color.color_9e9e9e));
        mReadingReportTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mListenBookTextTv.setTextColor(getResources().getColor(R.color.color_9e9e9e));

        mHomePageIconIv.cancelAnimation();
        mLookPictureBookIconIv.cancelAnimation();
        mListenBookIconIv.cancelAnimation();
        mReadingReportIconIv.cancelAnimation();

        mReadingReportIconIv.playAnimation();
        mHomePageIconIv.setFrame(0);
        mLookPictureBookIconIv.setFrame(0);
        mListenBookIconIv.setFrame(0);
    }

    private void hiddenFragment(FragmentTransaction transaction) {
        // Hides every recorded tab fragment in the given transaction; the caller then shows the
        // one it wants and commits.
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentList.get(i) != null) {
                transaction.hide(mFragmentList.get(i));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(SoundBookPlay event) {
        switch (event.getEventName()) {
            case EVENT_NAME_SET_DATA_SOURCE:
                //设置播放音频
                downloadBook = null;
                mProgress.setMax(mPlayer.getDuration());
                // The event's image path is appended to the fixed image host.
                Glide.with(BookMainActivity.this).load("https://res.mall.example/pbook/" + event.getBook().getImageUrl()).into(mBookThumbIv);
                break;
            case EVENT_NAME_PLAY_START:
                //继续播放
                mStartIv.setImageResource(R.drawable.ic_main_playing_pause);
                animStart();
                break;
            case EVENT_NAME_PLAY_PAUSE:
                //播放暂停
                mStartIv.setImageResource(R.drawable.ic_main_playing_start);
                animPause();
                break;
            case EVENT_NAME_PROGRESS_CHANGE:
                // The ring shares units with the duration set as its maximum in the data-source
                // case.
                mProgress.setProgress(event.getCurrentPosition());
                break;
            case EVENT_NAME_PLAY_COMPLETION:
                // When playback ends, the button shows play again, the ring returns to 0 and the
                // cover stops at its current angle.
                mStartIv.setImageResource(R.drawable.ic_main_playing_start);
                mProgress.setProgress(0);
                animPause();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String eventName) {
        switch (eventName) {
            case "refresh_crl":
                selectUserinfo();
                break;
            case "rest_time":
            case "forbidden_time":
                RestTipActivity.goIntent(this, eventName);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(DownloadBook book){
        downloadBook = book;
        if(book!=null){
            if(book.getTryRead()!=1){
                mProgress.setProgress(0);
                Glide.with(BookMainActivity.this).load("https://res.mall.example/pbook/" + book.getImageUrl()).into(mBookThumbIv);
            }
        }
    }

    private void animStart() {
        // The first call starts at 0 degrees; later calls resume from where animPause stopped,
        // e.g. a pause at 90 degrees resumes at 90.
        if (isAnimStart) {
            anim.resume();
        } else {
            isAnimStart = true;
            anim.start();
        }
    }

    private void animPause() {
        // Pausing keeps the current angle, so the next resume continues from there.
        anim.pause();
    }
    // 成功
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    // 失败
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On permanent denial, the settings dialog reuses the request code, so the user's return
        // goes through onActivityResult; any other denial closes this screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("申请权限").setRationale("由于您拒绝了一些我们必须的权限，请在设置中授权！").setRequestCode(requestCode).build().show();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
