package com.cydavan.mall.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shizhefei.mvc.ILoadViewFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.dialog.LoadingDialog;
import com.cydavan.mall.widget.listview.BaseLoadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the mall fragments. onCreateView inflates setLayout(), binds the views, puts setTitle()
 * (when not null) into the layout's tv_title view and calls initViewAndData. A fragment with
 * @Subscribe methods that has not registered itself is registered on EventBus while its view
 * exists.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private Unbinder unbinder;

    protected abstract int setLayout();

    protected abstract String setTitle();

    protected abstract void initViewAndData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setLayout(), container, false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, rootView);

        String title = setTitle();
        if (title != null) {
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }

        initViewAndData();

        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // The class has no @Subscribe method, so there is nothing to register.
            }
        }
        return rootView;
    }

    /**
     * Loading, empty and failure views for lists built with the MVC helper. The empty view shows
     * getNoDataHint() when it is not empty.
     */
    public ILoadViewFactory createLoadView() {
        return new BaseLoadView(getNoDataHint());
    }

    /**
     * Text of the empty list view; null keeps the layout's own text.
     */
    public String getNoDataHint() {
        return null;
    }

    /**
     * Shows the shared loading dialog until dismissWaitting.
     */
    public void showWaitting() {
        LoadingDialog.build(getActivity(), null);
    }

    public void dismissWaitting() {
        LoadingDialog.dismiss();
    }

    /**
     * The subscription ends with the view, since the handlers update views; a new view registers
     * again.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
