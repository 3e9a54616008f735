/*
 * Runs the invite-friends screen. It lists invite records through a `MVCNormalHelper` and
 * separately fetches the user's invite summary (code, red-packet amount, experience, invite
 * count). Both loads start together in `initViewAndData`. The invite code from the summary is kept
 * for sharing, and the list helper is destroyed when the activity is.
 */
package com.cydavan.mall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.YaoQingAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.custom.InviteLoadView;
import com.cydavan.mall.entity.InviteEntity;
import com.cydavan.mall.entity.InviteInfo;
import com.cydavan.mall.entity.request.InviteListRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.InviteDataSource;
import com.cydavan.mall.util.DictManager;
import com.cydavan.mall.util.ShareUtils;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.NoScrollLinearManager;

import java.util.List;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.tv_yqma)
    TextView tvYqma;

    @BindView(R.id.tv_person)
    TextView tvPerson;

    @BindView(R.id.tv_jingyan)
    TextView tvJingyan;

    @BindView(R.id.tv_hongbao)
    TextView tvHonebao;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Protected, together with the two `create*` hooks, so a subclass can supply a different data
     * source or adapter.
     */
    protected MVCHelper<List<InviteEntity>> mvcHelper;


    private String inviteCode;

    private DialogPlus dialogShare;

    @Override
    protected int setLayout() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initViewAndData() {
        ILoadViewFactory loadViewFactory = createLoadView();
        // Re-reads the view by ID even though the binder has already set `recyclerView`; both give
        // the same `recycler_view` view.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new NoScrollLinearManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // `createLoadView()` is overridden below, so this factory is an `InviteLoadView`, not the
        // base activity's default.
        this.mvcHelper = new MVCNormalHelper<>(recyclerView,loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());
        this.mvcHelper.setDataSource(createDataSource());
        this.mvcHelper.setAdapter(createAdapter());
        // Further pages are not requested automatically when the list scrolls to the end.
        this.mvcHelper.setAutoLoadMore(false);
        this.mvcHelper.refresh();
        getInviteInfo();
    }

    protected IAsyncDataSource<List<InviteEntity>> createDataSource() {
        // The request is sent with only its default field values.
        InviteListRequest request = new InviteListRequest();
        return new InviteDataSource(request);
    }

    protected IDataAdapter<List<InviteEntity>> createAdapter() {
        return new YaoQingAdapter(this);
    }


    @Override
    protected String setTitle() {
        return "邀请好友";
    }

    /**
     * All three views are bound to this handler, but only `iv_invite` does anything; taps on
     * `rl_detail` and `lin_gongxian` fall through the switch.
     */
    @OnClick({R.id.rl_detail, R.id.lin_gongxian, R.id.iv_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invite: {
                //分享给朋友
                showShare();
                break;
            }
        }
    }

    @Override
    public ILoadViewFactory createLoadView() {
        return new InviteLoadView();
    }

    /**
     * `inviteCode` stays null until `getInviteInfo` succeeds, so a share started before then
     * passes a null code. The icon is looked up by dictionary code at share time.
     */
    private void showShare() {
        String title = "快来加入星光乐园吧";
        String content = "博览万册中外好书、咨询教育专家，尽在星光乐园！";
        ShareUtils.shareInvite(this, title, content,
                UserManager.getInstance().getUserId(), inviteCode, DictManager.getDictByCode("CUSTOMER_SHARE_INVITE_ICON"), null);
    }

    private void getInviteInfo() {
        new HttpApiModel().getInviteInfo(new OnModelCallback<InviteInfo>() {
            @Override
            public void doSuccess(InviteInfo inviteInfo) {
                // Skips the view updates once the activity is finishing, because the reply can
                // arrive after the user has left.
                if(isFinishing()){
                    return;
                }
                inviteCode = inviteInfo.getInviteCode();
                tvYqma.setText(inviteInfo.getInviteCode());
                tvHonebao.setText(Util.transPriceOnly("" + inviteInfo.getRed()));
                tvJingyan.setText("" + inviteInfo.getEmpiric());
                tvPerson.setText( "" + inviteInfo.getInviteCount());
            }

            @Override
            public void doFailed(String message) {
                // Uses the application context, so the failure toast does not depend on this
                // activity's state.
                T.showToast(getApplicationContext(),message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroys the list helper before the base class's `onDestroy`.
        mvcHelper.destory();
        super.onDestroy();
    }
}
