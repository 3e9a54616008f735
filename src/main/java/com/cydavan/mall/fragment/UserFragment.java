/*
 * Backs a user-center screen that shows the logged-in user's nickname, avatar, two balances, level
 * icon and today's sign-in state, and routes taps on its entries to other activities or web pages.
 * User info is fetched through HttpApiModel on init, on every resume and whenever a UserInfoUpdate
 * event arrives on EventBus. Sign-in records are fetched on resume and after each sign-in attempt;
 * both fetches write straight into the bound views. A sign-in calls the server, reloads the
 * records into userSignInList, then opens a calendar dialog that is built once from that list.
 * Shop links go through goStg, which on first use encrypts and caches a login name in UIUtil and
 * wraps the target URL in a login redirect.
 */
package com.cydavan.mall.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.ResourceUtils;
import cn.finalteam.toolsfinal.StringUtils;

import com.pelvezo.knowledge.ktview.kt.interest.InterestTopicKt;
import com.pelvezo.knowledge.utils.Constant;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.solleza.common.widget.BJCircleImageView;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.CouponActivity;
import com.cydavan.mall.activity.GeRenXinXiActivity;
import com.cydavan.mall.activity.HongBaoActivity;
import com.cydavan.mall.activity.InviteActivity;
import com.cydavan.mall.activity.KeChengBiaoActivity;
import com.cydavan.mall.activity.OrderListActivity;
import com.cydavan.mall.activity.SettingActivity;
import com.cydavan.mall.activity.TuanGouOrderListActivity;
import com.cydavan.mall.activity.VKaActivity;
import com.cydavan.mall.activity.WoDeGongXianActivity;
import com.cydavan.mall.activity.WoDeShouCangActivity;
import com.cydavan.mall.activity.YuYueShiTingOrderListActivity;
import com.cydavan.mall.activity.ZhuanRangOrderListActivity;
import com.cydavan.mall.base.BaseFragment;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.UserSignIn;
import com.cydavan.mall.entity.event.UserInfoUpdate;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.DictManager;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.RsaUtils;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.view.BookCouponActivity;
import com.cydavan.mall.view.PictureUserShelfActivity;
import com.cydavan.mall.view.ReadingReportMineActivity;
import com.cydavan.mall.view.SxCardRechargeActivity;
import com.cydavan.mall.widget.SignDate;
import com.cydavan.mall.widget.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserFragment extends BaseFragment {


    //个人中心
    @BindView(R.id.iv_avar)
    BJCircleImageView ivAvar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.tv_vka)
    TextView tvVka;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    private String lastAvatar;

    /**
     * Built on the first showQianDaoDialog call and reused afterwards, so its calendar marks
     * reflect userSignInList as it was at that first call.
     */
    private DialogPlus qiandaoDialog;
    /**
     * Source of the userId sent by getUserInfo.
     */
    SharedPreUtil sp = new SharedPreUtil();
    /**
     * Cleared and refilled by each successful getUserSignInList fetch, and read by
     * showQianDaoDialog.
     */
    private List<UserSignIn> userSignInList = new ArrayList<>();

    @Override
    protected void initViewAndData() {
        getUserInfo();
        // Registers this fragment for the UserInfoUpdate events handled by onUserInfoChange.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fetches repeat on every resume; the sign-in list is fetched here without opening
        // the dialog.
        getUserInfo();
        getUserSignInList(null, false);
    }


    @Subscribe
    public void onUserInfoChange(UserInfoUpdate userInfoUpdate) {
        getUserInfo();
    }

    @OnClick({R.id.ll_sign_in, R.id.iv_avar, R.id.lin_vka, R.id.lin_hongbao, R.id.tv_sc, R.id.rl_hyyq, R.id.rl_sz, R.id.tv_kcdd, R.id.tv_yyst, R.id.tv_kcb, R.id.tv_tgdd, R.id.tv_kczr, R.id.tv_wdgx, R.id.lin_youhuiquan, R.id.ll_ydbg,R.id.ll_gsq, R.id.ll_sxk, R.id.ll_wdsj, R.id.rl_contact_us, R.id.stg_dzgl, R.id.stg_wddd,R.id.stg_yhq,R.id.stg_gwc,R.id.rl_mine_faq})
    public void onViewClicked(View view) {
        // Every id listed in the annotation has a case below; most just start an activity.
        switch (view.getId()) {
            case R.id.ll_sign_in:
                signIn();
                break;
            case R.id.iv_avar:
                startActivity(new Intent(getActivity(), GeRenXinXiActivity.class));
                break;
            case R.id.lin_vka:
                startActivity(new Intent(getActivity(), VKaActivity.class));
                break;
            case R.id.lin_hongbao:
                startActivity(new Intent(getActivity(), HongBaoActivity.class));
                break;
            case R.id.tv_sc:
                startActivity(new Intent(getActivity(), WoDeShouCangActivity.class));
                break;
            case R.id.tv_kcdd:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.tv_yyst:
                startActivity(new Intent(getActivity(), YuYueShiTingOrderListActivity.class));
                break;
            case R.id.tv_tgdd:
                startActivity(new Intent(getActivity(), TuanGouOrderListActivity.class));
                break;
            case R.id.tv_kczr:
                startActivity(new Intent(getActivity(), ZhuanRangOrderListActivity.class));
                break;
            case R.id.tv_wdgx:
                startActivity(new Intent(getActivity(), WoDeGongXianActivity.class));
                break;
            case R.id.lin_youhuiquan:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.ll_ydbg:
                startActivity(new Intent(getActivity(), ReadingReportMineActivity.class));
                break;
            case R.id.tv_kcb:
                startActivity(new Intent(getActivity(), KeChengBiaoActivity.class));
                break;
            case R.id.ll_sxk:
                startActivity(new Intent(getActivity(), SxCardRechargeActivity.class));
                break;
            case R.id.ll_gsq:
                startActivity(new Intent(getActivity(), BookCouponActivity.class));
                break;
            case R.id.ll_wdsj:
                startActivity(new Intent(getActivity(), PictureUserShelfActivity.class));
                break;
            case R.id.rl_sz:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.rl_mine_faq:
                // The Intent carries no extras, so the shared Constant value set just before is
                // the only thing passed along with this start.
                Constant.INSTANCE.setTabIndex(4);
                startActivity(new Intent(getActivity(), InterestTopicKt.class));
                break;
            case R.id.rl_contact_us:
                contactUs();
                break;

            case R.id.stg_wddd:
                // Each shop entry passes an absolute page URL that already has a query string;
                // goStg adds login data and opens it in a web view.
                goStg("https://m.mall.example/myorder?home=1&isPhone=1");
                break;
            case R.id.stg_dzgl:
                goStg("https://m.mall.example/addresslist?home=1&isPhone=1");
                break;
            case R.id.stg_yhq:
                goStg("https://m.mall.example/mycoupon?home=1&isPhone=1");
                break;
            case R.id.stg_gwc:
                goStg("https://m.mall.example/shoppingcart?home=1&isPhone=1");
                break;

            case R.id.rl_hyyq:
                startActivity(new Intent(getActivity(), InviteActivity.class));
                break;

        }
    }

    private void goStg(String url){
        // checkLogin runs first and must return true, and the user must also be logged in;
        // otherwise the tap does nothing.
        if (UserManager.checkLogin(getActivity()) && UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            // A null user or YhUsers likewise leaves the tap without effect.
            if (user != null && user.getYhUsers() != null){
                String resultUrl;
                // The encrypted name is cached in the static UIUtil field. Only a tap made while
                // that field is null runs RSA encryption and goes through the login redirect;
                // later taps append the cached value directly.
                if(UIUtil.wesleylandloginUserName == null){
                    User.YhUsersBean yhUsersBean = user.getYhUsers();
                    String username = "";
                    // Phone is preferred and openId is the fallback; if both are null or empty,
                    // the empty string is what gets encrypted.
                    if (yhUsersBean.getPhone() != null && !yhUsersBean.getPhone().isEmpty()){
                        username = yhUsersBean.getPhone();
                    }else if(yhUsersBean.getOpenId() != null && !yhUsersBean.getOpenId().isEmpty()){
                        username = yhUsersBean.getOpenId();
                    }

                    RsaUtils rsaUtils = new RsaUtils();
                    try {
                        // rsaUtils.encrypt leaves its result in the static RsaUtils.messageEn, which
                        // the next line reads and Base64-encodes.
                        rsaUtils.encrypt(username);
                        // NO_WRAP keeps the Base64 output on one line, so no line break ends up in
                        // the URL.
                        UIUtil.wesleylandloginUserName = Base64.encodeToString(RsaUtils.messageEn.getBytes("UTF-8"), Base64.NO_WRAP);
                        // The name is URI-encoded because Base64 output can contain '+', '/' and
                        // '=', which would otherwise change the query.
                        resultUrl = "https://m.mall.example/wesleylandlogin?historyUrl="+UIUtil.replaceAllHTTP(url)+"&username="+Uri.encode(UIUtil.wesleylandloginUserName);
                        UIUtil.showWebView(getActivity(), resultUrl);
                    }catch (Exception e){
                        // Any failure is rethrown unchecked out of the click handler. If it
                        // happened before the assignment above, the cache stays null and the next
                        // tap tries again.
                        throw new RuntimeException(e);
                    }
                }else{
                    // Every caller's URL already has a query, so '&' is the correct joiner for the
                    // cached name.
                    resultUrl = url +"&username="+Uri.encode(UIUtil.wesleylandloginUserName);
                    UIUtil.showWebView(getActivity(), resultUrl);
                }


            }

        }
    }




    /**
     * Requires a logged-in user whose YhUsers is set; otherwise nothing opens.
     */
    private void contactUs() {
        if (!UserManager.checkLogin(getActivity())) return;
        User user = UserManager.getInstance().getUser();
        if (user == null || user.getYhUsers() == null) return;
        // The phone goes into the query as is, without Uri.encode.
        String username = user.getYhUsers().getPhone();
        // The from value is already percent-encoded, so it is concatenated without further
        // encoding.
        String baseUrl = "https://ya.mall.example/?username="+username+"&from=%E5%A8%81%E6%96%AF%E5%88%A9%E7%8E%8B%E5%9B%BDApp%E5%AE%89%E5%8D%93%E7%AB%AF";
        UIUtil.showWebView(getActivity(), baseUrl);
    }



    @Override
    protected int setLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    private void showQianDaoDialog(String keyword) {
        // The dialog and its calendar are set up only on the first call; later calls reuse them
        // and just replace the text.
        if (qiandaoDialog == null) {
            ViewHolder holder = new ViewHolder(R.layout.dialog_qiandao);
            qiandaoDialog = DialogPlus.newDialog(getActivity()).setContentHolder(holder).setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(0).setPadding(0, 0, 0, 0).setCancelable(true).create();

            final SignDate signDate = (SignDate) holder.getInflatedView().findViewById(R.id.signDate);
            // With no records, no days are marked and the header keeps the height set in its
            // layout.
            if (userSignInList.size() > 0) {
                List<Integer> signDays = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                // Only the day of the month is kept, so a record from any month marks the
                // same-numbered day; for example, a sign-in on any 5th marks day 5.
                for (int i = 0; i < userSignInList.size(); i++) {
                    calendar.setTimeInMillis(userSignInList.get(i).getSigninTime());
                    signDays.add(calendar.get(Calendar.DAY_OF_MONTH));
                }

                RelativeLayout qdHeader = (RelativeLayout) holder.getInflatedView().findViewById(R.id.qdHeader);
                // More than 35 adapter cells selects the smaller header height; 35 or fewer uses
                // the normal one.
                if (signDate.getAdapterDate().getCount() > 35) {
                    qdHeader.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.qiandao_header_small_size);
                } else {
                    qdHeader.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.qiandao_header_nomal_size);
                }

                signDate.getAdapterDate().notifySignDay(signDays);

            }

            holder.getInflatedView().findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    qiandaoDialog.dismiss();
                }
            });

        }
        // This runs on every call, so the text is refreshed even when the dialog already exists.
        TextView tvContent = (TextView) qiandaoDialog.getHolderView().findViewById(R.id.tv_content);
        tvContent.setText(keyword);
        // A hidden fragment still gets the new text, but the dialog is not shown.
        if (isHidden()) return;
        qiandaoDialog.show();
    }

    private void getUserInfo() {
        if (!UserManager.getInstance().isLogin()) return;
        // If no userId is stored, 0 is sent.
        int userId = sp.getInt("userId", 0);
        new HttpApiModel().getUserInfo(userId, new OnModelCallback<User.YhUsersBean>() {
            @Override
            public void doSuccess(User.YhUsersBean usersBeans) {
                // The response can arrive after the activity is gone; in that case the views are
                // left alone.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (usersBeans == null) {
                    return;
                }
                // An exception while filling the views is caught and dropped, so the fields after
                // it simply stay as they were.
                try {
                    tvName.setText(usersBeans.getNickname());
                    ImageLoader.displayAvatar(usersBeans.getAvatar(), ivAvar, getActivity());

                    // A non-empty balance is formatted by Util.transPrice; an empty one shows 0.
                    if (!StringUtils.isEmpty(usersBeans.getBalanceRed())) {
                        tvHongbao.setText(Util.transPrice(usersBeans.getBalanceRed() + ""));
                    } else {
                        tvHongbao.setText("0");
                    }

                    if (!StringUtils.isEmpty(usersBeans.getBalanceVcard())) {
                        tvVka.setText(Util.transPrice(usersBeans.getBalanceVcard() + ""));
                    } else {
                        tvVka.setText("0");
                    }

                    // 等级
                    String levelName = usersBeans.getLevelName();
                    if (!StringUtils.isEmpty(levelName)) {
                        // The icon resource name is ic_lv followed by the level name, looked up
                        // among mipmaps by name; for example, level name 3 gives ic_lv3.
                        String lvD = "ic_lv" + levelName;
                        int resId = ResourceUtils.getMipmapId(getContext(), lvD);
                        ivLevel.setImageResource(resId);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void doFailed(String errMsg) {
            }
        });
    }

    private void signIn() {
        new HttpApiModel().signIn(new OnModelCallback<String>() {
            @Override
            public void doSuccess(String keyword) {
                // After a successful sign-in, a hidden fragment skips both the refresh and the
                // dialog.
                if (isHidden()) {
                    return;
                }
                getUserSignInList(keyword, true);
            }

            @Override
            public void doFailed(String errMsg) {
                // A failed sign-in still refreshes the list and opens the dialog, with the error
                // message as its text.
                getUserSignInList(errMsg, true);
            }
        });
    }

    /**
     * Request code that routes the permission result back to callPhone.
     */
    private static final int REQUEST_PHONE_CALL = 16;

    public void callPhone() {
        // When checkPermission returns true, the permission is requested and the method returns.
        // onRequestPermissionsResult calls callPhone again once no result is denied.
        if (Util.checkPermission(getActivity(), Manifest.permission.CALL_PHONE)) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
            return;
        }
        // The number from DictManager is shown as the dialog message so the user sees it before
        // confirming.
        final String phone = DictManager.getAssistantMerchantTel();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // CALL_PHONE is handled first.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                getActivity().startActivity(intent);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setMessage(phone);
        builder.create().show();
    }


    private void getUserSignInList(final String keyword, final boolean showDialog) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        new HttpApiModel().userSignInFind(new OnModelCallback<List<UserSignIn>>() {
            @Override
            public void doSuccess(List<UserSignIn> t) {
                // The list is replaced, not merged, so it holds only the last response.
                userSignInList.clear();
                userSignInList.addAll(t);
                // With an empty response the sign label keeps whatever it showed before.
                if (userSignInList != null && userSignInList.size() > 0) {
                    Calendar calendar = Calendar.getInstance();
                    boolean isAlreadySignIn = false;
                    // Both YEAR and DAY_OF_YEAR are compared, so only a record from today counts.
                    int day = calendar.get(Calendar.DAY_OF_YEAR);
                    int year = calendar.get(Calendar.YEAR);
                    for (int i = 0; i < userSignInList.size(); i++) {
                        UserSignIn userSignIn = userSignInList.get(i);
                        if (userSignIn == null) {
                            continue;
                        }
                        long time = userSignIn.getSigninTime();
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTimeInMillis(time);
                        if (year == calendar2.get(Calendar.YEAR) && day == calendar2.get(Calendar.DAY_OF_YEAR)) {
                            isAlreadySignIn = true;
                            break;
                        }
                    }
                    if (isAlreadySignIn) {
                        tvSign.setText("已签到");
                    } else {
                        tvSign.setText("签到");
                    }
                }
                // The dialog opens only from this success path; if the record fetch fails after a
                // sign-in, no dialog appears.
                if (showDialog) {
                    showQianDaoDialog(keyword);
                }
            }

            @Override
            public void doFailed(String errMsg) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_PHONE_CALL is acted on; any other code falls to default.
        switch (requestCode) {
            case REQUEST_PHONE_CALL:
                // Only call when no requested permission was denied
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        allGranted = false;
                        break;
                    }
                }
                // Android reports a cancelled request with an empty grantResults array, which
                // leaves allGranted true. callPhone then runs and checks the permission again
                // itself.
                if (!allGranted) {
                    return;
                }
                callPhone();
                break;
            default:
                break;
        }
    }

}
