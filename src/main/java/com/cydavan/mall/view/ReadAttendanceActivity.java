/*
 * Shows the user's daily reading check-in screen: today's date, a header image and the reading
 * time fetched at load, plus buttons to check in, share, open a check-in calendar or go back.
 * Requests go out through mPresenter, which is built in loadData. Answers come back in the
 * on...Success callbacks, which chain further requests or open dialogs. Check-in needs VIP info
 * and at least five minutes of reading in onGetVipInfoSuccess, then calls readBlock directly or,
 * on weekends, after a WeChat Moments share completes. The calendar flow fetches the day count
 * first, stores it in mDayCount, then fetches one month of records to mark days.
 */
package com.cydavan.mall.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.ClockDayCount;
import com.cydavan.mall.bean.ClockDayRecord;
import com.cydavan.mall.bean.ShareParams;
import com.cydavan.mall.bean.VipCard;
import com.cydavan.mall.bean.VipInfo;
import com.cydavan.mall.calendar.CalendarView;
import com.cydavan.mall.calendar.listeners.OnMonthChangeListener;
import com.cydavan.mall.calendar.model.Day;
import com.cydavan.mall.calendar.model.Month;
import com.cydavan.mall.calendar.selection.MultipleSelectionManager;
import com.cydavan.mall.calendar.selection.criteria.DayOfMonthCriteria;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.dialog.ApplicationDialog;
import com.cydavan.mall.presenter.IReadAttendancePresenter;
import com.cydavan.mall.presenter.impl.ReadAttendancePresenterImpl;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.ShareUtils;
import com.cydavan.mall.utils.StringUtils;
import com.cydavan.mall.view.iview.IReadAttendanceView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReadAttendanceActivity extends BaseActivity implements IReadAttendanceView {
    @BindView(R.id.toolbar_content)
    LinearLayout mToolbarContentLl;
    @BindView(R.id.date)
    TextView mTodayDateTv;
    @BindView(R.id.time_length)
    TextView mTimeLengthTv;
    @BindView(R.id.top_image)
    ImageView mTopImageIv;
    @BindView(R.id.block)
    TextView mBlockTv;
    /**
     * Formats today's date for the header; like sdf2 it uses the device's default locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Builds the month key sent as the date parameter of selectClockDayRecord; Locale.US keeps the
     * digits ASCII whatever the device language.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM", Locale.US);
    /**
     * Parses each ClockDayRecord create date in buildAttendanceCalendarDialog; a value that does
     * not fit this full date-time pattern is skipped there.
     */
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Null until the calendar is first opened, and replaced whenever buildAttendanceCalendarDialog
     * inflates a new dialog view.
     */
    private CalendarView calendarView;

    private TextView mAttendanceTitleTv;

    private IReadAttendancePresenter mPresenter;
    /**
     * Set by onGetClockDayCountSuccess before the month's records are requested, so the calendar
     * dialog title can read it; null until the calendar button is first used.
     */
    private ClockDayCount mDayCount;

    private ApplicationDialog mNotVipTipDialog;
    private ApplicationDialog mAttendanceCalendarDialog;
    private ApplicationDialog mGiftVipCardDialog;
    /**
     * Minutes of reading from onGetReadTimeLengthSuccess; it stays 0 until that answer arrives, so
     * a check-in tapped earlier fails the five-minute test.
     */
    private float readTime;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_read_attendance);
    }

    @Override
    protected void initView() {
        Calendar date = Calendar.getInstance();
        // On weekdays a tap checks in directly; on
        // weekends the user must share to WeChat Moments first. onGetVipInfoSuccess repeats this
        // test, so change both together.
        if (date.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && date.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
            mBlockTv.setText("点此完成打卡");
        } else {
            mBlockTv.setText("分享朋友圈打卡");
        }
        mTodayDateTv.setText(sdf.format(new Date()));
        // Loads the header image at its full size rather than scaled to the view, and caches both
        // the source and the transformed image on disk; the file name comes from a stored system
        // setting.
        Glide.with(this)
                .asBitmap()
                .load("https://res.shop.example/pbook/" + SPreferencesUtil.getInstance().getSystemSetting(22).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(mTopImageIv);
    }

    @Override
    protected boolean getIntentData() {
        return true;
    }

    @Override
    protected void initTitle() {
        // Sets up the immersive status bar, then pads the toolbar so its content sits below the
        // status bar.
        ImmersionBar.with(this).init();
        ImmersionBar.setTitleBar(this, mToolbarContentLl);
    }

    @Override
    protected void loadData() {
        // The presenter must exist before any click handler runs, since every request method below
        // calls it without a null check.
        mPresenter = new ReadAttendancePresenterImpl(this);
        selectReadTimeLength();
    }

    @OnClick({R.id.attendance_calendar, R.id.back, R.id.share_view, R.id.block})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.attendance_calendar:
                // Starts the calendar chain: first the day count, then the current month's
                // records, then the dialog.
                selectClockDayCount();
                break;
            case R.id.share_view:
                // Opens the general share dialog; this path makes no check-in call itself, unlike
                // the weekend share in shareToWechatCircle.
                String url = "https://books.shop.example/#/chang?userId=" + SPreferencesUtil.getInstance().getUserId();
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle("天天打卡赢豪礼——帮助孩子养成阅读习惯");
                shareParams.setText("一年内打卡295天，费用全额返还，世界经典绘本免费读！");
                shareParams.setSinaText("天天打卡赢豪礼——帮助孩子养成阅读习惯。一年内打卡295天，费用全额返还，世界经典图书免费读！（分享自#童书乐园#）" + url);
                shareParams.setImageUrl("https://res.shop.example/pbook/share_2.png");
                shareParams.setUrl(url);
                ShareUtils.buildShareDialog(this, shareParams);
                break;
            case R.id.block:
                // Check-in is not posted here: it first asks for the user's status, and readBlock
                // is only reached from onGetVipInfoSuccess or the share callback.
                checkUser();
                break;
        }
    }

    /**
     * 阅读时长
     */
    @Override
    public void onGetReadTimeLengthSuccess(Integer data) {
        // Divides in float so fractions survive, treating the value as seconds: 330 becomes 5.5
        // and is shown as 5.5 with the one-decimal pattern.
        readTime = (float) data / 60;
        mTimeLengthTv.setText("阅读时长" + new DecimalFormat("0.0").format(readTime) + "分钟");
    }

    /**
     * 获取打卡天数
     */
    @Override
    public void onGetClockDayCountSuccess(ClockDayCount data) {
        mDayCount = data;
        // Requests the current month's records only after storing the count, because the dialog
        // built from those records reads mDayCount for its title.
        selectClockDayRecord(sdf1.format(new Date()));
    }

    @Override
    public void onGetVipInfoSuccess(VipInfo data) {
        // A null VipInfo means the user has no VIP card: the tip dialog opens and nothing is
        // posted.
        if (data == null) {
            buildNotVipTipDialog();
        } else {
            // Uses the last loaded reading time, so, for example, 299 seconds (about 4.98 minutes)
            // is refused.
            if (readTime < 5) {
                showToast("阅读时长小于5分钟，继续读书吧");
            } else {
                Calendar date = Calendar.getInstance();
                if (date.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && date.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                    readBlock();
                } else {
                    shareToWechatCircle();
                }
            }
        }
    }

    @Override
    public void onGetVipCardInfoSuccess(VipCard data) {
        buildGiftVipCardDialog(data);
    }

    @Override
    public void onGetClockDayRecordSuccess(List<ClockDayRecord> data) {
        // Records for a month arrive here both on the first open and after each month change in
        // the calendar.
        buildAttendanceCalendarDialog(data);
    }

    private void checkUser() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.checkUser(params);
    }

    private void selectReadTimeLength() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectReadTimeLength(params);
    }

    private void selectClockDayCount() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.selectClockDayCount(params);
    }

    private void readBlock() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        mPresenter.readBlock(params);
    }

    private void selectClockDayRecord(String ym) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SPreferencesUtil.getInstance().getUserId()));
        params.put("date", ym);
        mPresenter.selectClockDayRecord(params);
    }

    private void shareToWechatCircle() {
        // Shares a web-page card whose link carries the user id, with the same title, text and
        // image as the general share.
        String url = "https://books.shop.example/#/chang?userId=" + SPreferencesUtil.getInstance().getUserId();
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImageUrl("https://res.shop.example/pbook/share_2.png");
        shareParams.setTitle("天天打卡赢豪礼——帮助孩子养成阅读习惯");
        shareParams.setText("一年内打卡295天，费用全额返还，世界经典绘本免费读！");
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setUrl(url);
        shareParams.setTitleUrl(url);
        // Check-in happens only when the share completes; an error or a cancel just shows a toast,
        // so the user can tap again.
        wechatMoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                readBlock();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("分享错误");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("分享取消");
            }
        });
        wechatMoments.share(shareParams);
    }

    private void buildAttendanceCalendarDialog(List<ClockDayRecord> data) {
        // Builds a new dialog unless one is showing. A month change while the dialog is open
        // reuses the current views, so marks accumulate on the same calendar. A dismissed dialog
        // is rebuilt from scratch on the next open.
        if (mAttendanceCalendarDialog == null || !mAttendanceCalendarDialog.isShowing()) {
            View attendanceCalendarView = LayoutInflater.from(this).inflate(R.layout.dialog_view_attendance_calendar, null);
            attendanceCalendarView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAttendanceCalendarDialog != null) {
                        mAttendanceCalendarDialog.dismiss();
                    }
                }
            });
            mAttendanceTitleTv = attendanceCalendarView.findViewById(R.id.title);
            calendarView = attendanceCalendarView.findViewById(R.id.attendance_calendar);
            calendarView.setOnMonthChangeListener(new OnMonthChangeListener() {
                @Override
                public void onMonthChanged(Month month) {
                    selectClockDayRecord(month.getMonthName());
                }
            });
            mAttendanceCalendarDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                    .setContentView(attendanceCalendarView)
                    .setWidthAndHeight(DisplayUtil.getDisplayMetrics(this).widthPixels - DisplayUtil.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelAble(true).show();
        }

        // Shows the total and remaining day counts from mDayCount in orange, enlarged twice by
        // nested big tags; Html.fromHtml turns the markup into styled text.
        String titleHtml = "已坚持<font color='#FE9C47'><big><big>" + mDayCount.getTotal() + "</big></big></font>天，还差<font color='#FE9C47'><big><big>" + mDayCount.getRemains() + "</big></big></font>天";
        mAttendanceTitleTv.setText(Html.fromHtml(titleHtml));

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Each record date becomes a day-of-month selection criterion. The cast assumes
                // the calendar uses a MultipleSelectionManager, and a record whose date fails to
                // parse is logged and skipped.
                try {
                    ((MultipleSelectionManager) calendarView.getSelectionManager())
                            .addCriteria(new DayOfMonthCriteria(new Day(sdf2.parse(data.get(i).getCreateDate()))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void buildNotVipTipDialog() {
        View vipClassTipView = LayoutInflater.from(this).inflate(R.layout.dialog_view_join_class_tip, null);
        TextView title = vipClassTipView.findViewById(R.id.title);
        TextView className = vipClassTipView.findViewById(R.id.class_name);
        TextView joinClass = vipClassTipView.findViewById(R.id.join_class);
        // Each call inflates and shows a new dialog and overwrites mNotVipTipDialog, which the two
        // button handlers below dismiss.
        title.setText(null);
        className.setText("您没有购买VIP年卡或VIP幼儿卡，打卡失败!");
        joinClass.setText("童书馆VIP会员大优惠");
        joinClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the tip before opening the VIP offer page, so it is not left behind
                // the web view.
                mNotVipTipDialog.dismiss();
                WebViewActivity.goIntent(ReadAttendanceActivity.this,
                        "童书馆VIP会员大优惠",
                        "https://books.shop.example/#/vip?isPhone=1&vipId=2",
                        "https://res.shop.example/pbook/share_8.png");
            }
        });
        vipClassTipView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNotVipTipDialog.dismiss();
            }
        });
        // The dialog cannot be cancelled, so only the close button or the offer button removes it.
        mNotVipTipDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(vipClassTipView)
                .setWidthAndHeight(DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false).show();
    }

    private void buildGiftVipCardDialog(VipCard data) {
        View attendanceTipView = LayoutInflater.from(this).inflate(R.layout.dialog_view_attendance_tip, null);
        TextView contentTv = attendanceTipView.findViewById(R.id.content);
        // The amount is divided by 100 before formatting, so 29900 becomes 299.0 and the card
        // money is held in hundredths of a yuan.
        String contentFMT = "每日打卡，聚沙成塔。\n您在一年内已坚持阅读295天，恭喜您获得全额返现资格，其领取"
                + StringUtils.moneyFormat(data.getMoney() / 100f)
                + "元书香卡！";
        contentTv.setText(contentFMT);
        attendanceTipView.findViewById(R.id.confirm).setOnClickListener(v -> mGiftVipCardDialog.dismiss());
        attendanceTipView.findViewById(R.id.close).setOnClickListener(v -> mGiftVipCardDialog.dismiss());
        mGiftVipCardDialog = new ApplicationDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(attendanceTipView)
                .setWidthAndHeight(DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true).show();
    }
}
