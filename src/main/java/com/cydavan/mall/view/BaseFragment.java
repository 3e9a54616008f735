/*
 * Fragment counterpart of BaseActivity. onCreateView asks the subclass for its root view, binds
 * ButterKnife to it and, when getIntentData returns true, runs initView then loadData before
 * returning that root. The root is kept in rootView for viewById and released with the bindings in
 * onDestroyView, so those lookups work only between the two callbacks. The navigation, dialog and
 * toast helpers use the host activity from getActivity.
 */
package com.cydavan.mall.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydavan.mall.dialog.LoadingDialog;
import com.cydavan.mall.utils.ToastUtil;
import com.cydavan.mall.view.iview.IBaseView;

/**
 * @className BaseFragment
 * @packageName com.cydavan.mall.view
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    /* 获取Fragment传值 */
    protected abstract boolean getIntentData();

    /* Fragment View初始化 */
    protected abstract void initView();

    /* Fragment 资源数据初始化 */
    protected abstract void loadData();

    /* Fragment UI初始化 */
    protected abstract View setContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    private Unbinder mUnbinder;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = setContentView(inflater, container);
        mUnbinder = ButterKnife.bind(this, rootView);
        // Unlike the activity base, there is no initTitle step here.
        if (getIntentData()) {
            initView();
            loadData();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    protected void startActivity(Class<?> clz) {
        // -1 means no result is expected; with a non-negative code the result comes back to this
        // fragment's onActivityResult.
        startActivity(clz, null, -1);
    }

    protected void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(clz, bundle, -1);
    }


    protected void startActivity(Class<?> clz, int requestCode) {
        startActivity(clz, null, requestCode);
    }


    protected void startActivity(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected <T extends View> T viewById(Integer id) {
        // rootView is null before onCreateView and after onDestroyView, so calling this at those
        // times throws NullPointerException.
        return rootView.findViewById(id);
    }

    protected <T extends View> T viewById(View view, Integer id) {
        return view.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Bindings are released in onDestroyView; mUnbinder is set only in onCreateView.
        mUnbinder.unbind();
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void showDialog(String msg) {
        // The dialog is tied to the host activity, so it shares the single LoadingDialog that
        // dismiss closes.
        LoadingDialog.build(getActivity(), msg);
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

}
