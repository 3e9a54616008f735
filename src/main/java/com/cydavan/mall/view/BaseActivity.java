/*
 * Base for the app's activities. onCreate fixes portrait orientation, lets the subclass set its
 * layout, registers the activity with ActivityController and binds ButterKnife views, then runs
 * initView, initTitle and loadData only if getIntentData returns true. onDestroy undoes the
 * registration and the binding, onStop closes the shared loading dialog, and Glide image requests
 * pause and resume with the activity. The startActivity and viewById overloads each funnel into
 * one helper, and the IBaseView methods forward to LoadingDialog and ToastUtil.
 */
package com.cydavan.mall.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cydavan.mall.dialog.LoadingDialog;
import com.cydavan.mall.utils.ActivityController;
import com.cydavan.mall.utils.ToastUtil;
import com.cydavan.mall.view.iview.IBaseView;

/**
 * @className BaseActivity
 * @packageName com.cydavan.mall.view
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {


    private Unbinder mUnbinder;

    /* Activity UI初始化 */
    protected abstract void setContentView(Bundle savedInstanceState);

    /* 获取Activity传值 */
    protected abstract boolean getIntentData();

    /* Activity View初始化 */
    protected abstract void initView();

    /* Activity Title初始化 */
    protected abstract void initTitle();

    /* Activity 业务数据初始化 */
    protected abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(savedInstanceState);
        ActivityController.add(this);
        // Binding must follow setContentView so the views it looks up already exist; the mUnbinder
        // stored here is what onDestroy relies on.
        mUnbinder = ButterKnife.bind(this);
        if (getIntentData()) {
            initView();
            initTitle();
            loadData();
        }
    }

    protected void startActivity(Class<?> clz) {
        // A requestCode of -1 makes startActivityForResult act as a plain start, so no result is
        // delivered back.
        startActivity(clz, null, -1);
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(clz, bundle, -1);
    }


    protected void startActivity(Class<?> clz, int requestCode) {
        startActivity(clz, null, requestCode);
    }


    protected void startActivity(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * The return type is inferred from the caller's target variable, so a wrong view type fails
     * with ClassCastException at the call site, and a null id fails on unboxing.
     */
    protected <T extends View> T viewById(Integer id) {
        return findViewById(id);
    }


    protected <T extends View> T viewById(View view, Integer id) {
        return view.findViewById(id);
    }

    @Override
    protected void onStop() {
        // Closing the loading dialog here keeps it from staying up after the activity is no longer
        // visible.
        dismiss();
        super.onStop();
    }

    @Override
    protected void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        // Removal mirrors the add in onCreate, so ActivityController only lists activities that
        // have not been destroyed.
        ActivityController.remove(this);
        super.onDestroy();
    }

    @Override
    public void showDialog(String msg) {
        LoadingDialog.build(BaseActivity.this, msg);
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(BaseActivity.this, msg);
    }

}
