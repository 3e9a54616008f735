/*
 * Sets up the app process: onCreate always sets the static instance and starts Volley, Hawk and
 * the dictionary, but the other SDKs start only through init(), which runs once the stored
 * agreement flag is true. init() starts crash reporting, image pickers, chat, video capture, usage
 * control, network settings and login state, then starts a two-step RSA key exchange, and
 * registers push 3 s later. Usage control has two parts: a lifecycle listener checks the forbidden
 * window and the use/rest totals when the app comes to the foreground, and a CountDownTimer
 * (TimeCount) adds use time every 10 s. Both read and write their totals through SPreferencesUtil,
 * and they tell the rest of the app to block use by posting the "forbidden_time" or "rest_time"
 * String events on EventBus.
 */
package com.cydavan.mall;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.alibaba.fastjson.JSONObject;
import com.pelvezo.knowledge.ktview.BaseKt;
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity;
import com.pelvezo.knowledge.net.InterestTopicModle;
import com.pelvezo.knowledge.net.RSAUtils;
import com.pelvezo.knowledge.utils.datas.DataUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.mob.MobSDK;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.uikit.BaseUIKitConfigs;
import com.tencent.qcloud.uikit.IMEventListener;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.common.IUIKitCallBack;
import com.tencent.qcloud.uikit.common.utils.UIUtils;
import com.cydavan.mall.bean.UserSettings;
import com.cydavan.mall.callback.MyActivityLifecycle;
import com.cydavan.mall.constant.SPreferencesUtil;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.network.volley.VolleySingleton;
import com.cydavan.mall.util.CacheUtils;
import com.cydavan.mall.util.DBHelper;
import com.cydavan.mall.util.DictManager;
import com.cydavan.mall.util.Glide4ImageSelector;
import com.cydavan.mall.util.LeaveRecordUtils;
import com.cydavan.mall.util.Misc;
import com.cydavan.mall.util.SharedPreUtil;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.utils.AppUtil;
import com.cydavan.mall.utils.WechatUtils;

import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class BaseApplication extends MultiDexApplication {

    /**
     * Runs when the app comes to the foreground or leaves it. onAppStart decides from the saved
     * totals and the settings snapshot whether use is blocked, and onAppStop records the leave
     * time that the next onAppStart measures against.
     */
    MyActivityLifecycle.ApplicationListener listener = new MyActivityLifecycle.ApplicationListener() {
        @Override
        public void onAppStart() {
            if(settings == null){
                return;
            }

            // sC is now, fbC the window start and featC the window end; zeroing minutes and
            // seconds puts both bounds on whole hours of today before the day adjustments below.
            Calendar sC = Calendar.getInstance();
            Calendar fbC = Calendar.getInstance();
            Calendar featC = Calendar.getInstance();

            fbC.set(Calendar.MINUTE,0);
            fbC.set(Calendar.SECOND,0);

            featC.set(Calendar.MINUTE,0);
            featC.set(Calendar.SECOND,0);

            boolean forb = false;

            if(settings.getForbAble()==1){
                // An hour above 24 means that hour on the next day, so a window can cross
                // midnight: begin 22 and end 31 give today 22:00 to tomorrow 07:00.
                if(settings.getForbBeginTime()>24){
                    fbC.set(Calendar.DAY_OF_MONTH,fbC.get(Calendar.DAY_OF_MONTH)+1);
                    fbC.set(Calendar.HOUR_OF_DAY,settings.getForbBeginTime()-24);
                }else {
                    fbC.set(Calendar.HOUR_OF_DAY,settings.getForbBeginTime());
                }

                if(settings.getForbEndTime()>24){
                    featC.set(Calendar.DAY_OF_MONTH,featC.get(Calendar.DAY_OF_MONTH)+1);
                    featC.set(Calendar.HOUR_OF_DAY,settings.getForbEndTime()-24);
                }else {
                    featC.set(Calendar.HOUR_OF_DAY,settings.getForbEndTime());
                }

                // If now is earlier than today's start, the window that matters is the one that
                // began yesterday. With begin 22 and end 31 at 03:00, the window becomes yesterday
                // 22:00 to today 07:00, which contains 03:00, so use is forbidden.
                if(sC.before(fbC)){
                    fbC.add(Calendar.DAY_OF_MONTH,-1);
                    featC.add(Calendar.DAY_OF_MONTH,-1);
                }

                // Inside the window all three totals are cleared, so the rest logic below starts
                // fresh once the window ends; ignoreForbidden skips only this start-up check.
                if(sC.after(fbC)&&sC.before(featC)&&!ignoreForbidden){
                    SPreferencesUtil.getInstance().setLastLeaveTime(0);
                    SPreferencesUtil.getInstance().setTotalRestTime(0);
                    SPreferencesUtil.getInstance().setTotalUseTime(0);
                    EventBus.getDefault().post("forbidden_time");
                    forb = true;
                }

            }
            // Rest control only applies when it is enabled and this start was not already
            // forbidden; all totals are in milliseconds, and the settings' minutes are converted
            // with *60*1000.
            if(settings.getRestAble()==1&&!forb){
                // A leave time of 0 means no departure is recorded (it is cleared on forbidden
                // time), so nothing is credited for time away.
                if(SPreferencesUtil.getInstance().getLastLeaveTime()!=0){
                    // A stay away at least as long as the rest period counts as a full rest: both
                    // totals reset, so the use total is 0 and the branch below clamps it at 0.
                    if(sC.getTimeInMillis()-SPreferencesUtil.getInstance().getLastLeaveTime()>=settings.getRestTime()*60*1000){
                        SPreferencesUtil.getInstance().setTotalUseTime(0);
                        SPreferencesUtil.getInstance().setTotalRestTime(0);
                    }

                    // When the use budget was already spent, time away counts as rest. With
                    // useTime 30 and restTime 10, 35 minutes used and 4 minutes away give 4
                    // minutes of rest, which is under 10, so "rest_time" is posted; reaching 10
                    // clears both totals.
                    if(SPreferencesUtil.getInstance().getTotalUseTime()>=settings.getUseTime()*60*1000){
                        SPreferencesUtil.getInstance().setTotalRestTime(SPreferencesUtil.getInstance().getTotalRestTime() +sC.getTimeInMillis()-SPreferencesUtil.getInstance().getLastLeaveTime());
                        if(SPreferencesUtil.getInstance().getTotalRestTime()<settings.getRestTime()*60*1000){
                            EventBus.getDefault().post("rest_time");
                        }else{
                            SPreferencesUtil.getInstance().setTotalRestTime(0);
                            SPreferencesUtil.getInstance().setTotalUseTime(0);
                        }
                    }else {
                        // Otherwise time away is paid back against use: 20 minutes used and 5
                        // minutes away leave 15 minutes, never below 0.
                        long time = SPreferencesUtil.getInstance().getTotalUseTime() - (sC.getTimeInMillis()-SPreferencesUtil.getInstance().getLastLeaveTime());
                        SPreferencesUtil.getInstance().setTotalUseTime(time>=0?time:0);
                    }

                }

            }else{
                // Rest control off, or forbidden time just found: all three totals are cleared.
                SPreferencesUtil.getInstance().setLastLeaveTime(0);
                SPreferencesUtil.getInstance().setTotalRestTime(0);
                SPreferencesUtil.getInstance().setTotalUseTime(0);
            }

            // The timer also starts in the forbidden case; it then finds the window in its own
            // onTick and stops itself.
            event("use_timer_start");
        }

        @Override
        public void onAppStop() {
            // Wall-clock time of leaving, which onAppStart subtracts from its own "now" to get the
            // time away.
            SPreferencesUtil.getInstance().setLastLeaveTime(System.currentTimeMillis());
            event("use_timer_stop");
        }
    };
    /**
     * Settings snapshot taken once in initBook and used only by onAppStart; each TimeCount reads a
     * fresh copy when it is created.
     */
    private UserSettings settings;
    public static BaseApplication baseApplication;
    /**
     * Opened in initFaqs, or lazily by saveName/getName when init() has not run; SHARENAME is both
     * the preferences file name and the key stored in it.
     */
    SharedPreferences share;
    SharedPreferences.Editor editor;
    public String SHARENAME = "name";
    public String token = "";
    public String userId = "";
    public String userIdentityStatus = "";//认证状态
    public String userIdentityStatus_No = "0";//认证 未认证
    public String userIdentityStatus_stay = "1";//认证 待认证
    public String userIdentityStatus_NoPass = "2";//认证 认证失败
    public String userIdentityStatus_Right = "3";//认证 认证通过
    public String knowledgeStatus = "";//审核状态
    public String knowledgeStatus_Right = "1";//审核 审核通过
    public String knowledgeStatus_No = "2";//审核 审核不通过
    public int maxVideoTime =0;// 秒 上传视频时长
    public int isHead = 1;// 置顶
    public int notHead = 2;
    /**
     * Static flag that suppresses only the forbidden-window check in onAppStart; TimeCount.onTick
     * never reads it.
     */
    public static boolean ignoreForbidden = false;

    public String cityCode = "";
    public String CityName = "成都";

    public long pageSize = 10;

    public String enclosureType_img = "img";
    public String enclosureType_video = "video";
    public String rewardType_1 = "1";//悬赏金币
    public String rewardType_2 = "2";//悬赏红包

    public int myWsl = 0;//本人威乐币
    public int myRed = 0;//本人红包
    public int useWsl = 0;//可使用威乐币
    public int useRed = 0;//可使用红包

    public int rightCode = 200;
    public int loginCode = 400;
    public long dialogTime = 1000;
    public String[] orderList = {"lastTimeOrder", "likeNumOrder", "commentNumOrder"};

    public String showType_QUESTION = "问题";
    public String showType_ANSWER = "回答";

    public String serverPublicKey = "";
    public String clientEncryptPublicKey = "";
    /** The client's RSA key pair for the key exchange: made at each start, so no private key ships with the app. */
    private final KeyPair clientKeyPair = newClientKeyPair();
    /**
     * Base64 (no line breaks) of the key pair's encoded forms; clientKeyPair must stay declared
     * above these two fields, because field initializers run top to bottom and it would still be
     * null here otherwise.
     */
    public String publicKey = Base64.encodeToString(clientKeyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    public String privateKey = Base64.encodeToString(clientKeyPair.getPrivate().getEncoded(), Base64.NO_WRAP);

    /**
     * Static because it is called from a field initializer. It makes a 2048-bit RSA pair, and if
     * RSA is unavailable it throws IllegalStateException, so constructing the Application fails.
     */
    private static KeyPair newClientKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs once when the class loads, before onCreate, so every SmartRefreshLayout made
            // later gets the classic header with these primary colors and the classic footer.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.c_background, R.color.text_black);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Only Volley, Hawk and the dictionary start before the agreement check; everything else waits
     * for init().
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance() and getAppResources() work for any code that runs
        // during the rest of start-up.
        baseApplication = this;
        android.util.Log.e("error", "================BaseApplication被创建============");
        VolleySingleton.Companion.getInstance().init(this);// volley的初始化
        Hawk.init(this).build();
        DictManager.saveDict();


        // When the agreement flag is false, none of the SDKs in init() start here, and the
        // usage-control listener is not registered either; init() is public, so a later caller
        // runs the same sequence.
        if (new SharedPreUtil().getAgreeProtocol()) {
            init();
        }

    }


    /**
     * The order matters: initIM sets userId before initFaqs may replace it, and initBook
     * configures OkGo and assigns the settings before initFaqs starts the key-exchange requests.
     */
    public void init() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManagerCompat = NotificationManagerCompat.from(this);
        initImageSelector();

        // im代码位置
        initIM();

        // 初始化微信
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");

        initSmallVideo();
        reportLeveLog();
        initBook();
        initFaqs();

        // The Handler is built on the thread that calls init(), and push registration runs 3000 ms
        // later on that thread's looper.
        new Handler().postDelayed(()->{
            initXG();
        },3000);
    }

    /**
     * Every OkGo request uses 60-second read, write and connect timeouts, logs full bodies under
     * the "okgo" tag at INFO, skips caching and never retries.
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("okgo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);

        builder.addInterceptor(loggingInterceptor);

        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(0);
    }

    /**
     * A non-zero stored store or merchant id means a visit from the previous session was not
     * recorded, so it is saved now with type 3.
     */
    private void reportLeveLog() {
        // 上报上个界面访问时长
        int lastStoreId = LeaveRecordUtils.getLastStoreId();
        int lastMerchantId = LeaveRecordUtils.getLastMerchantId();
        if (lastStoreId != 0 || lastMerchantId != 0) {
            LeaveRecordUtils.saveLeaveRecord(3);
        }
    }

    /**
     * Turns on push debug logging and the other push channels, registers the device, and, when
     * someone is logged in, binds the account so that pushes can target the user.
     */
    private void initXG() {
        // 开启信鸽的日志输出，线上版本不建议调用
        XGPushConfig.enableDebug(this, true);

        XGPushConfig.enableOtherPush(getApplicationContext(), true);

        //华为推送调试模式
        XGPushConfig.setHuaweiDebug(true);

        XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MIPUSH_APP_KEY");
        XGPushConfig.setMzPushAppId(this, "YOUR_MZPUSH_APP_ID");
        XGPushConfig.setMzPushAppKey(this, "YOUR_MZPUSH_APP_KEY");
        XGPushConfig.setOppoPushAppId(getApplicationContext(), "YOUR_OPPOPUSH_APP_ID");
        XGPushConfig.setOppoPushAppKey(getApplicationContext(), "YOUR_OPPOPUSH_APP_KEY");


        // 注册接口
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                com.cydavan.mall.util.Log.d("TPush注册token，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                com.cydavan.mall.util.Log.d("TPush注册token，错误码：" + errCode + ",错误信息：" + msg);
            }
        });

        // 如果已经登录了，把账号设置进去
        if (UserManager.getInstance().isLogin()) {
            // The bound account is "PUSH" plus the user id (user 42 becomes "PUSH42"); it is
            // skipped if the user or its YhUsers data is missing.
            User user = UserManager.getInstance().getUser();
            if (user != null && user.getYhUsers() != null) {
                String account = "PUSH" + user.getYhUsers().getUserId();
                com.cydavan.mall.util.Log.d("TPush account:" + account);

                XGPushManager.bindAccount(getApplicationContext(), account, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int i) {
                        com.cydavan.mall.util.Log.d("TPush 注册成功，设备token为：" + data);
                        com.cydavan.mall.util.Log.d("TPush token:" + XGPushConfig.getToken(getApplicationContext()));
                    }

                    @Override
                    public void onFail(Object data, int i, String msg) {
                        com.cydavan.mall.util.Log.d("TPush 注册失败，错误码：" + i + ",错误信息：" + msg);
                    }
                });
            }
        }
    }

    /**
     * Starts the chat UI kit and, for a logged-in user, logs in with the user id and the stored IM
     * token as the signature.
     */
    private void initIM() {
        // Only the main process starts and logs in to chat; other processes of the app skip all of
        // it.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            long time = System.currentTimeMillis();
            TUIKit.init(this, 0, BaseUIKitConfigs.getDefaultConfigs());
            customConfig();

            if (UserManager.getInstance().isLogin()) {
                UserManager userManager = UserManager.getInstance();
                int userIdTmp = userManager.getUserId();
                // The chat user id goes into the public userId field, which initFaqs later
                // replaces whenever a stored FAQ user id exists.
                userId = "" + userIdTmp;

                String sig = userManager.getImtoken();
                User user = userManager.getUser();
                // With no stored User there is no chat login, although userId has already been
                // set.
                if (user != null) {
                    TUIKit.login(userIdTmp, sig, new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            com.cydavan.mall.util.Log.d("im login success");
                            // The local database and the profile update wait for a successful
                            // login; the chat nickname and avatar are then copied from the app
                            // user.
                            DBHelper.getInstance().init(BaseApplication.this);

                            // 更新用户信息
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("Tag_Profile_IM_Nick", user.getYhUsers().getNickname());
                            map.put("Tag_Profile_IM_Image", user.getYhUsers().getAvatar());
                            TIMFriendshipManager.getInstance().modifySelfProfile(map, new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    com.cydavan.mall.util.Log.e("imsdk modify user info error:" + code + "," + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    com.cydavan.mall.util.Log.d("imsdk modify user info success");
                                }
                            });
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            com.cydavan.mall.util.Log.e("im login faild:" + errCode + "," + errMsg);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows a long toast when the account is forced offline; if the kit has no base config, no
     * listener is set.
     */
    private void customConfig() {
        BaseUIKitConfigs configs = TUIKit.getBaseConfigs();
        if (configs != null) {
            configs.setIMEventListener(new IMEventListener() {
                @Override
                public void onForceOffline() {
                    UIUtils.toastLongMessage("您的账号已在其它终端登录");
                }
            });
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return baseApplication;
    }


    /**
     * Throws NullPointerException if called before onCreate assigns the instance.
     */
    public static Resources getAppResources() {
        return baseApplication.getResources();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    /**
     * Gallery picker used app-wide: camera, preview and rotation on, editing and cropping off,
     * images loaded through Glide with the cyan theme.
     */
    private void initImageSelector() {


        final FunctionConfig mFunctionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .setEnablePreview(true)
                .setEnableRotate(true)
                .build();

        Glide4ImageSelector imageLoader = new Glide4ImageSelector();

        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, ThemeConfig.CYAN)
                .setFunctionConfig(mFunctionConfig)
                .build();

        //以上两步都是必须的
        GalleryFinal.init(coreConfig);

    }

    /**
     * Sets the folder for recorded clips to a "cvd" subfolder of the cache video path and then
     * starts the recorder library.
     */
    public static void initSmallVideo() {
        File videoPath = CacheUtils.getVideoPath();
        if (DeviceUtils.isZte()) {
            //中兴手机6.0权限问题，只需要更改路径下的内容即可。
            if (videoPath.exists()) {
                JianXiCamera.setVideoCachePath(videoPath + "/cvd/");
            } else {
                // On devices that DeviceUtils.isZte() matches, a missing folder is mapped to
                // external storage: "/sdcard/app/video" becomes "/sdcard-ext/app/video/cvd/".
                JianXiCamera.setVideoCachePath(videoPath.getPath().replace("/sdcard/", "/sdcard-ext/") + "/cvd/");
            }
        } else {
            JianXiCamera.setVideoCachePath(videoPath + "/cvd/");
        }
        //初始化拍摄，需要在Application初始化
        JianXiCamera.initialize(true, null);
    }

    /**
     * Sets up the reading and usage-control features: stores the login id, starts the sharing SDKs
     * and LitePal, then registers lifecycle callbacks and this object on EventBus.
     */
    private void initBook() {// 看书
        AppUtil.setApp(this);

        // Copies the logged-in user id into SPreferencesUtil and posts "refresh_crl"; this happens
        // before this object registers on EventBus.
        if (UserManager.getInstance().isLogin()) {
            int userId = UserManager.getInstance().getUserId();
            SPreferencesUtil.getInstance().setUserId(userId);
            EventBus.getDefault().post("refresh_crl");
        }
        // 注册
        MobSDK.init(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_CRASH_APP_ID", true);

        // 初始化微信分享
        WechatUtils.initWechat();

        LitePal.initialize(this);

        // Must be assigned before the lifecycle callbacks are registered; onAppStart does nothing
        // while it is null.
        settings = SPreferencesUtil.getInstance().getUserSetting();
        MyActivityLifecycle lifecycle = new MyActivityLifecycle();
        lifecycle.setApplicationListener(listener);
        registerActivityLifecycleCallbacks(lifecycle);
        // the usage timer starts and stops on "use_timer_start" / "use_timer_stop" (event below)
        EventBus.getDefault().register(this);

        // Called last, so OkGo is configured before initFaqs sends the key-exchange requests.
        initOkGo();
    }


    private TimeCount mTimer;

    /**
     * Receives String events on the main thread and is also called directly by the listener and
     * the timer. Only the two timer commands act; other strings such as "rest_time" are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(String event) {
        switch (event) {
            case "use_timer_start":
                // Runs for up to 7 days (604,800,000 ms) and ticks every 10 s. One timer runs at a
                // time: a new start (new settings) replaces the running one.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new TimeCount(SPreferencesUtil.getInstance().getUserSetting(), (long)7*24*60*60*1000, 10000);
                mTimer.start();// 开始计时
                break;
            case "use_timer_stop":
                // Stopping cancels the timer without clearing it, so the next start cancels it
                // again before replacing it.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                break;
        }
    }

    /**
     * Counts foreground use: every tick adds 10 s to the saved total and checks both the rest
     * limit and the forbidden window.
     */
    private class TimeCount extends CountDownTimer {

        /**
         * Settings fixed when this timer is created; a settings change takes effect at the next
         * "use_timer_start".
         */
        private UserSettings settings;

        public TimeCount(UserSettings settings, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.settings = settings;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
        }

        /**
         * Does nothing when no settings were saved.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if(settings==null){
                return;
            }

            if(settings.getRestAble()==1){
                // Each tick adds a fixed 10,000 ms. With useTime 30 the limit is 1,800,000 ms, so
                // starting from 0 the 181st tick (1,810,000) goes past it, because the test is
                // strictly greater.
                SPreferencesUtil.getInstance().setTotalUseTime(SPreferencesUtil.getInstance().getTotalUseTime()+10000);
                if(SPreferencesUtil.getInstance().getTotalUseTime()>settings.getUseTime()*60*1000){
                    // Stops this timer through event() before posting, so no more use is counted
                    // while the rest notice is shown.
                    event("use_timer_stop");
                    EventBus.getDefault().post("rest_time");
                }
            }


            // Same window calculation as onAppStart, including the 24-hour offset and the shift
            // back one day.
            if(settings.getForbAble()==1){
                Calendar sC = Calendar.getInstance();
                Calendar fbC = Calendar.getInstance();
                Calendar featC = Calendar.getInstance();

                fbC.set(Calendar.MINUTE,0);
                fbC.set(Calendar.SECOND,0);
                featC.set(Calendar.MINUTE,0);
                featC.set(Calendar.SECOND,0);

                if(settings.getForbBeginTime()>24){
                    fbC.set(Calendar.DAY_OF_MONTH,fbC.get(Calendar.DAY_OF_MONTH)+1);
                    fbC.set(Calendar.HOUR_OF_DAY,settings.getForbBeginTime()-24);
                }else {
                    fbC.set(Calendar.HOUR_OF_DAY,settings.getForbBeginTime());
                }

                if(settings.getForbEndTime()>24){
                    featC.set(Calendar.DAY_OF_MONTH,featC.get(Calendar.DAY_OF_MONTH)+1);
                    featC.set(Calendar.HOUR_OF_DAY,settings.getForbEndTime()-24);
                }else {
                    featC.set(Calendar.HOUR_OF_DAY,settings.getForbEndTime());
                }

                if(sC.before(fbC)){
                    fbC.add(Calendar.DAY_OF_MONTH,-1);
                    featC.add(Calendar.DAY_OF_MONTH,-1);
                }

                // Inside the window the totals are cleared and the timer stops, but the event
                // posted is "rest_time", not "forbidden_time".
                if(sC.after(fbC)&&sC.before(featC)){
                    SPreferencesUtil.getInstance().setLastLeaveTime(0);
                    SPreferencesUtil.getInstance().setTotalRestTime(0);
                    SPreferencesUtil.getInstance().setTotalUseTime(0);
                    event("use_timer_stop");
                    EventBus.getDefault().post("rest_time");
                }

            }
        }
    }

    /**
     * Restores the FAQ login from saved preferences, so stored values replace the token and the
     * userId set by initIM, then starts the key exchange.
     */
    private void initFaqs() {// faqs登录信息初始化
        share = this.getSharedPreferences(SHARENAME, Context.MODE_PRIVATE);
        if (null != share) {
            editor = share.edit();
        }
        SharedPreUtil uti = new SharedPreUtil();
        String faqToken = uti.getString("faqtoken", "");
        String faquserId = uti.getString("faquserId", "");
        // Empty stored values leave the current token and userId unchanged.
        if (StringUtils.isNotEmpty(faqToken)) {
            token = faqToken;
        }
        if (StringUtils.isNotEmpty(faquserId)) {
            userId = faquserId;
        }
        // Logs only whether a token exists ("***" or empty), never its value.
        com.cydavan.mall.util.Log.d("--------------------------------token:" + (StringUtils.isNotEmpty(token) ? "***" : ""));
        com.cydavan.mall.util.Log.d("--------------------------------userId:" + userId);

        initServerKey();
    }

    /**
     * Finishes every activity in the static activityList; both branches call finish(), so the
     * BaseKt check changes nothing.
     */
    public void finishActivity() {
        for (Activity activity : activityList) {
            if (activity instanceof BaseKt) {
                activity.finish();
            } else {
                activity.finish();

            }

        }
    }

    /**
     * First step of the key exchange: sends an empty JSON object and stores the returned
     * "serverPublicKey". The second step is started from the callback, so it never runs before
     * this key arrives.
     */
    private void initServerKey() {
        JSONObject object = new JSONObject();
        InterestTopicModle.INSTANCE.sendRSAMessage(object, this, (success, result) -> {
            // The response data is turned into a JSON string and parsed again so that DataUtils
            // can read it as a JSONObject.
            String str = JSONObject.toJSONString(result.getData());
            JSONObject jsonObject = (JSONObject) JSONObject.parse(str);
            com.cydavan.mall.util.Log.d("serverPublicKey" + str);
            BaseApplication.getInstance().serverPublicKey = DataUtils.INSTANCE.getData(jsonObject, "serverPublicKey");
            initPublicKey();
            // The callback is a Kotlin function type, so the Java lambda returns null for its Unit
            // result.
            return null;
        });
    }

    /**
     * Second step: sends the client public key encrypted under the server key and stores the key
     * that comes back after decrypting it with the client private key.
     */
    private void initPublicKey() {
        //获取公钥
        JSONObject object = new JSONObject();
        try {
            // The Base64 client public key is encrypted as text with the server's RSA public key
            // and sent as "clientEncryptPublicKey".
            object.put("clientEncryptPublicKey", RSAUtils.publicEncrypt(BaseApplication.getInstance().publicKey,
                    RSAUtils.getPublicKey(BaseApplication.getInstance().serverPublicKey)));
            //目前clientEncryptPublicKey还未初始化
            InterestTopicModle.INSTANCE.sendKeyMessage(object, this, (success, result) -> {
                try {
                    String str = JSONObject.toJSONString(result.getData());
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(str);
                    com.cydavan.mall.util.Log.d("clientEncryptPublicKeyStr" + str);
                    // The returned "key" is decrypted with this run's private key; since the pair
                    // is made at each start, the result is valid only for this process.
                    BaseApplication.getInstance().clientEncryptPublicKey = RSAUtils.privateDecrypt(DataUtils.INSTANCE.getData(jsonObject, "key"), RSAUtils.getPrivateKey(BaseApplication.getInstance().privateKey));
                    com.cydavan.mall.util.Log.d("clientEncryptPublicKey" + BaseApplication.getInstance().clientEncryptPublicKey);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                }
                return null;
            });
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

    }


    /**
     * Writes synchronously with commit(); if the preferences were never opened, the call does
     * nothing.
     */
    public void saveName(String name) {// faqs
        if (null == editor && null != share) {
            editor = share.edit();
        }
        if (null != editor) {
            editor.putString(SHARENAME, name);
            editor.commit();
        }
    }

    /**
     * Opens the preferences if needed and returns null when no name was saved.
     */
    public String getName() {// faqs
        if (null == share) {
            share = getSharedPreferences(SHARENAME, Context.MODE_PRIVATE);
        }
        if (null != share) {
            return share.getString(SHARENAME, null);
        }
        return null;
    }


    /**
     * Opens the PictureSelector gallery with 1 to maxSelectNum items in a 4-column grid, camera
     * photos written to the cache folder, and compression applied only to images of 500 KB or
     * more. The result goes back to the activity's onActivityResult with request code
     * PictureConfig.CHOOSE_REQUEST.
     */
    public void initPictureSelector(Activity activty, int ofMimeType, int maxSelectNum) {
        PictureSelector.Companion.create(activty)
                .openGallery(ofMimeType)
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .setOutputCameraPath(Misc.getCacheFile(this).getAbsolutePath())
                .compress(true)// 是否压缩 true or false
                .compressMode(1)// 压缩模式
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片 true or false
                .openClickSound(false)//是否开启点击声音 true or false
                .compressGrade(4)// luban压缩档次
                .compressMaxKB(1024)//压缩最大值kb
                .minimumCompressSize(500)// 小于500kb的图片不进行压缩
                .videoSecond(600)//显示多少秒以内的视频or音频也可适用 int
                .videoMaxSecond(maxVideoTime)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Static lists shared by the whole process; finishActivity walks activityList.
     */
    public static List<Activity> activityList = new ArrayList<>();
    public static List<Fragment> fragmentList = new ArrayList<>();

    private NotificationManager notificationManager;
    private NotificationManagerCompat notificationManagerCompat;
    private int notificatId;

    /**
     * Glide options for circular images that are never read from or written to the memory or disk
     * cache.
     */
    private RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);

    /**
     * Flags kept on the application instance, so they last as long as the process and are lost
     * when it ends.
     */
    public boolean unreadAnswer = false;
    public boolean isInvitation = false;
    public boolean unreadMessage = false;


    public List<QuestionEntity> adData = new ArrayList<>();
    public List<QuestionEntity> adShowedData = new ArrayList<>();

}
