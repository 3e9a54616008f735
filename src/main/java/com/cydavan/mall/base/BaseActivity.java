package com.cydavan.mall.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shizhefei.mvc.ILoadViewFactory;
import com.cydavan.mall.R;
import com.cydavan.mall.dialog.LoadingDialog;
import com.cydavan.mall.util.ActManager;
import com.cydavan.mall.util.StatusBarUtils;
import com.cydavan.mall.widget.listview.BaseLoadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the mall screens. The screen is a title bar (back button, title, menu text) over the
 * subclass layout. onCreate sets the layout from setLayout() (0 shows only the title bar), binds the
 * views, sets the title from setTitle() (null hides the title bar) and then calls initViewAndData.
 * A subclass with @Subscribe methods is registered on EventBus until it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ImageView ivBack;
    protected TextView tvTitle;
    /**
     * Right-hand text of the title bar; empty until a subclass sets a text.
     */
    protected TextView tvMenu;

    private View titleBar;
    private Unbinder unbinder;

    protected abstract int setLayout();

    protected abstract String setTitle();

    protected abstract void initViewAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActManager.getActManager().addActivity(this);
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.rl_base_title);
        ivBack = findViewById(R.id.iv_base_back);
        tvTitle = findViewById(R.id.tv_base_title);
        tvMenu = findViewById(R.id.tv_action);

        int layoutId = setLayout();
        if (layoutId != 0) {
            FrameLayout content = findViewById(R.id.fl_base_content);
            getLayoutInflater().inflate(layoutId, content, true);
        }
        unbinder = ButterKnife.bind(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = setTitle();
        if (title == null) {
            titleBar.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        initStatusBar();

        initViewAndData();

        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // The class has no @Subscribe method, so there is nothing to register.
            }
        }
    }

    /**
     * Light status bar in white. Screens with another top colour override this.
     */
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, android.R.color.white);
        }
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
        LoadingDialog.build(this, null);
    }

    public void dismissWaitting() {
        LoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        dismissWaitting();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActManager.getActManager().removeActivity(this);
        super.onDestroy();
    }
}
