/*
 * Launch screen that gates the app on acceptance of the service agreement and privacy policy,
 * whose flag is kept in SharedPreUtil. On start it shows the consent dialog if the user has not
 * yet agreed. Then it either shows the intro banner on first launch or goes straight to
 * MainActivity if the user has already agreed. Agreeing initialises the SDKs, reports the grant to
 * MobSDK, saves the flag and a hashed device id, and moves on only when this is not the first
 * launch. Declining stores false and closes. The dialog text has two tappable links that open
 * protocol pages built from DictManager's base URL.
 */
package com.cydavan.mall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.mob.MobSDK;
import com.cydavan.mall.BaseApplication;
import com.cydavan.mall.MainActivity;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.SplashHolder;
import com.cydavan.mall.entity.SplashEntity;
import com.cydavan.mall.util.DictManager;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.util.UIUtil;
import com.cydavan.mall.util.wx.simcpux.MD5;
import com.cydavan.mall.widget.dialog.AlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends Activity {

    /**
     * Created in init and reused by the consent dialog's agree callback.
     */
    private SharedPreUtil sharedPreUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView adds content, otherwise Android
        // throws, so the order here is required.
        super.onCreate(savedInstanceState);

        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        init();
    }

    private void init() {
        PackageManager pm = getPackageManager();
        //确保启动页的Activity处于启用状态
        pm.setComponentEnabledSetting(getComponentName(),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        sharedPreUtil = new SharedPreUtil();

        // Four cases. Not agreed on first launch: dialog over the banner. Not agreed later: dialog
        // only, then main after agreeing. Agreed on first launch: banner only. Agreed later: main
        // immediately.
        boolean agreeProtocol = sharedPreUtil.getAgreeProtocol();
        if (!agreeProtocol) {
            showConfirmDialog();
        }

        boolean isFirstIn = sharedPreUtil.getBoolean("isFirstIn", true);
        if (isFirstIn) {
            //设置引导图
            initBanner();
        } else if (agreeProtocol) {
            gotoMain();
        }
    }

    private void initBanner() {
        ConvenientBanner convenientBanner = (ConvenientBanner) findViewById(R.id.splash_banner);
        // Looping is off, so paging stops at the last image instead of wrapping back to the first.
        convenientBanner.setCanLoop(false);

        List<SplashEntity> list = new ArrayList<>();
        List<Integer> datas = new ArrayList<>();

        // Five pages. Only the last (index 4) gets showStart true.
        Integer[] ids = new Integer[]{
                R.mipmap.ic_launch1,
                R.mipmap.ic_launch2,
                R.mipmap.ic_launch3,
                R.mipmap.ic_launch4,
                R.mipmap.ic_launcher_start
        };

        // Replaces the empty list with a fixed-size view over ids, so the loop runs once per
        // image.
        datas = Arrays.asList(ids);
        for (int i = 0; i < datas.size(); i++) {
            SplashEntity entity = new SplashEntity();
            entity.setSrcId(ids[i]);
            entity.setShowStart(i == 4);
            list.add(entity);
        }


        convenientBanner.setPages(new CBViewHolderCreator<SplashHolder>() {
            @Override
            public SplashHolder createHolder() {

                return new SplashHolder(SplashActivity.this);
            }
        }, list);
    }

    private void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //初始化sdk
                BaseApplication.baseApplication.init();
                //提交隐私政策授权结果
                MobSDK.submitPolicyGrantResult(true, null);

                // The flag is saved only after the SDK init and policy report, so a crash in
                // either leaves the user unagreed and the dialog shows again next start.
                sharedPreUtil.putBoolean("agreeProtocol", true);
                sharedPreUtil.putString("appDeviceId", generateDeviceId());

                // On first launch the screen stays on the banner after agreeing, and only later
                // launches jump to main here.
                if (!sharedPreUtil.getBoolean("isFirstIn", true)) {
                    gotoMain();
                }
            }
        });
        builder.setNegativeButton("暂不使用", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // A separate SharedPreUtil instance writes the same key before the activity
                // closes.
                SharedPreUtil spu = new SharedPreUtil();
                spu.putBoolean("agreeProtocol", false);
                finish();
            }
        });
        builder.setTitle("服务协议和隐私政策");

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_service, null);
        builder.setContentView(view);
        AlertDialog dialog = builder.create();

        TextView tvContent = view.findViewById(R.id.message);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(getClickableSpan());
        // LinkMovementMethod is what makes the ClickableSpan regions respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick a
        // button.
        dialog.setCancelable(false);
        dialog.show();
    }

    private SpannableString getClickableSpan() {
        StringBuilder sb = new StringBuilder();
        sb.append("用户服务协议和隐私政策\n");
        sb.append("请您务必审慎阅读、充分理解“晨光乐园用户服务协议”和“隐私政策”各条款，包括但不限于：为了向您提供附近机构信息、内容分享等服务，我们需要收集您的设备位置信息等个人信息。您可以在“设置”中查看、变更、删除个人信息并管理您的授权。\n");

        sb.append("您可阅读");

        // Lengths taken before and after each append give the character range of that link; the
        // end is exclusive, matching SPAN_EXCLUSIVE_EXCLUSIVE.
        int agreeStart = sb.length(); //开始标记位置
        sb.append("《晨光乐园用户服务协议》");
        int agreeEnd = sb.length(); //结束标记位置

        sb.append("和");

        int privacyStart = sb.length();
        sb.append("《隐私政策》");
        int privacyEnd = sb.length();

        sb.append("了解详细信息。如果您同意，请点击“同意”开始接受我们的服务。");

        SpannableString spanText = new SpannableString(sb.toString());
        spanText.setSpan(new UnderlineSpan(), agreeStart, agreeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new UnderlineSpan(), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // %s is replaced by the protocol base URL; for a base "B" the result is
                // "BCUSTOMER_SERVICE_PROTOCOL".
                String linkUrl = "%sCUSTOMER_SERVICE_PROTOCOL";
                linkUrl = String.format(linkUrl, DictManager.getProtocolUrl());
                UIUtil.openWebURL(SplashActivity.this, linkUrl);
            }
        }, agreeStart, agreeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String linkUrl = "%sCUSTOMER_SERVICE_PRIVACY_PROTOCOL";
                linkUrl = String.format(linkUrl, DictManager.getProtocolUrl());
                UIUtil.openWebURL(SplashActivity.this, linkUrl);
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new ForegroundColorSpan(Color.BLUE), agreeStart, agreeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.BLUE), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }

    /**
     * Joins the package name, manufacturer, brand, device name, serial and ANDROID_ID, then hashes
     * the result with the MD5 helper. Any exception is logged and the method returns null, so the
     * stored appDeviceId can be null.
     */
    private String generateDeviceId() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(getBaseContext().getPackageName());//包名
            sb.append(Build.MANUFACTURER);//厂商
            sb.append(Build.BRAND);//品牌
            sb.append(Build.DEVICE);//设备名
            sb.append(Build.SERIAL);//序列号
            // The annotation on this local suppresses the HardwareIds lint warning for reading
            // ANDROID_ID.
            @SuppressLint("HardwareIds")
            String androidId = Settings.Secure.getString(getBaseContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            sb.append(androidId);//android ID
            String source = sb.toString();
            Log.i("deviceId Str:" + source);
            String deviceId = MD5.getMessageDigest(source.getBytes(StandardCharsets.UTF_8));
            Log.i("deviceId:" + deviceId);
            return deviceId;

        } catch (Exception e) {
            Log.e(e);
        }

        return null;
    }
}
