package com.cydavan.mall.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @className BaseViewPagerFragment
 * @packageName com.cydavan.mall.view
 * Base for the pages of a ViewPager (FragmentAdapter). The pager creates its neighbour pages ahead
 * of time, so their requests wait for onFragmentFirstVisible, which runs once, the first time the
 * page is both created and shown. Outside a pager the user-visible hint stays true, so it runs
 * right after the view is created.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

    private boolean isViewCreated = false;
    private boolean isFirstVisible = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager sets the hint before the page's view exists; the call then waits for
        // onViewCreated.
        if (isVisibleToUser && isViewCreated) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    private void dispatchFirstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /* 第一次对用户可见时调用，在这里加载数据 */
    protected void onFragmentFirstVisible() {
    }
}
