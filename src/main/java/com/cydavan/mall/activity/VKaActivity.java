/*
 * Lists the user's V-card records through the base recycler-view activity, which gets its data
 * source and adapter from createDataSource and createAdapter. initViewAndDataMore fills the
 * balance view from the stored user. Tapping the redeem view opens the V-card activation screen.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.util.Util;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.VKaAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.VkaEntity;
import com.cydavan.mall.model.dataSource.VkListDataSource;
import com.cydavan.mall.util.UserManager;

import java.util.List;

public class VKaActivity extends BaseRecyclerViewActivity<VkaEntity> {
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    public void initViewAndDataMore() {
        // If there is no stored user, or the user has no YhUsers bean, the balance view is left as
        // the layout defines it.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            User.YhUsersBean yhUsers = user.getYhUsers();
            if (yhUsers != null) {
                // The raw V-card balance goes through Util.transPriceOnly before it is shown.
                tvPrice.setText(Util.transPriceOnly(yhUsers.getBalanceVcard()));
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_vka;
    }

    @Override
    protected String setTitle() {
        return "我的V卡";
    }

    @Override
    protected IAsyncDataSource<List<VkaEntity>> createDataSource() {
        return new VkListDataSource();
    }

    @Override
    protected IDataAdapter<List<VkaEntity>> createAdapter() {
        return new VKaAdapter(this);
    }

    @OnClick(R.id.tv_dui_huan)
    public void onViewClicked() {
        startActivity(new Intent(this, VKaJiHuoActivity.class));
    }
}
