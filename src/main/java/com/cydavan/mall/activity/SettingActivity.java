/*
 * Settings screen for the current user. It shows cache size, app version, and hints when the user
 * has no account or no bound phone. One click handler dispatches to phone change, password change,
 * cache clearing, account deletion, logout and about. Logout and deletion first ask for
 * confirmation, then call the server. Only on success do they clear the local session, the IM
 * session and push registration, post a Logout event, open the login screen and finish. Cache size
 * is computed and cleared on an IO thread, and results are delivered on the main thread.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.tencent.android.tpush.XGPushManager;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.event.Logout;
import com.cydavan.mall.im.util.im.IMHelper;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.kymjs.kjframe.utils.StringUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_has_phone)
    TextView tvHasPhone;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.lin_xgmm)
    LinearLayout linXgmm;
    @BindView(R.id.lin_xgsjhm)
    LinearLayout linXgsjhm;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.layout_about)
    LinearLayout layoutAbout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.layout_clean_cache)
    LinearLayout layoutCleanCache;
    @BindView(R.id.layout_delete)
    LinearLayout layoutDelete;


    @Override
    protected void initViewAndData() {
        initCache();
        // Shows the version as "V<name> - <code>".
        tvVersion.setText("V" + Util.getAppVersionName(this) + " - " + Util.getAppVersionCode(this));
        // A null user counts as not registered. hasPhone is true only when the user, its YhUsers
        // bean and a non-empty phone are all present.
        User user = UserManager.getInstance().getUser();
        boolean hasRegister = false;
        boolean hasPhone = false;
        if (user != null) {
            hasRegister = true;
            User.YhUsersBean userBean = user.getYhUsers();
            if (userBean != null) {
                hasPhone = !StringUtils.isEmpty(userBean.getPhone());
            }
        }
        // An empty label when the condition is met, a hint otherwise.
        if (hasRegister) {
            tvRegister.setText("");
        } else {
            tvRegister.setText("还未注册账号");
        }
        if (hasPhone) {
            tvHasPhone.setText("");
        } else {
            tvHasPhone.setText("还未绑定手机号");
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected String setTitle() {
        return "设置";
    }


    /**
     * One handler for all six ids, dispatched by view id.
     */
    @OnClick({R.id.lin_xgsjhm, R.id.lin_xgmm, R.id.layout_clean_cache, R.id.layout_delete, R.id.tv_logout, R.id.layout_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_xgsjhm:
                startActivity(new Intent(this, XgsjhActivity.class));
                break;
            case R.id.lin_xgmm:
                updatePassword();
                break;
            case R.id.layout_clean_cache:
                clearCache();
                break;
            case R.id.layout_delete:
                delete();
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.layout_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the user at click time. A password change needs a bound phone, so a user without
     * one is sent to the register screen instead.
     */
    private void updatePassword() {
        User user = UserManager.getInstance().getUser();
        boolean hasPhone = false;
        if (user != null) {
            User.YhUsersBean userBean = user.getYhUsers();
            if (userBean != null) {
                hasPhone = !StringUtils.isEmpty(userBean.getPhone());
            }
        }
        if (hasPhone) {
            startActivity(new Intent(this, ModifyPasswordActivity.class));
        } else {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    private void logout() {
        // The server logout is requested from the dialog's listener, only after the user confirms.
        DialogUtils.showMsg(this, "是否确认退出登录?", (dialog, which) -> {
            new HttpApiModel().logout(new OnModelCallback() {
                @Override
                public void doSuccess(Object o) {
                    // Local state is cleared only after the server accepts the logout. On failure,
                    // the error text is shown and the user stays logged in.
                    UserManager.getInstance().logout();
                    IMHelper.getInstance().logout();
                    XGPushManager.unregisterPush(getApplicationContext());
                    // Broadcast so that other EventBus subscribers can react to the logout.
                    EventBus.getDefault().post(new Logout());
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    // Finishing removes settings from the back stack once the login screen is
                    // open.
                    finish();
                }

                @Override
                public void doFailed(String e) {
                    T.showToast(SettingActivity.this, e);
                }
            });
        });
    }

    private void delete() {
        // Deletion and logout are chained. Logout is requested only after the delete succeeds. If
        // that logout then fails, only a toast appears and the local session is kept.
        DialogUtils.showMsg(this, "是否确认删除账号? \n账号删除后将无法再次登录", (dialog, which) -> {
            new HttpApiModel().delete(new OnModelCallback() {
                @Override
                public void doSuccess(Object o) {
                    T.showToast(SettingActivity.this, "删除成功");
                    new HttpApiModel().logout(new OnModelCallback() {
                        @Override
                        public void doSuccess(Object s) {
                            UserManager.getInstance().logout();
                            IMHelper.getInstance().logout();
                            XGPushManager.unregisterPush(getApplicationContext());
                            EventBus.getDefault().post(new Logout());
                            startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                            finish();
                        }

                        @Override
                        public void doFailed(String e) {
                            T.showToast(SettingActivity.this, e);
                        }
                    });
                }

                @Override
                public void doFailed(String e) {
                    T.showToast(SettingActivity.this, e);
                }
            });
        });
    }

    private void initCache() {
        // Receives the size string on the main thread and writes it to the label.
        Observer observer = new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // An empty result is shown as "0.00".
                if (s.equals("")) {
                    tvCacheSize.setText("0.00");
                } else {
                    tvCacheSize.setText(s);
                }
            }
        };

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Runs on an IO thread. If it throws, nothing is emitted and the label keeps
                    // its layout text.
                    String cacheSize = Util.getTotalCacheSize(getApplicationContext(), "/cache");
                    subscriber.onNext(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }

    private void clearCache() {
        Observer observer = new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                Util.show(SettingActivity.this, "清理缓存完成");
                tvCacheSize.setText("0.00");
            }
        };

        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // onNext(true) is reached only if clearing did not throw. The toast and the
                    // reset to "0.00" therefore appear only on success.
                    Util.clearAllCache(getApplicationContext(), "/cache");
                    subscriber.onNext(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}
