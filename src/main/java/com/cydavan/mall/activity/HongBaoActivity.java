package com.cydavan.mall.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.solleza.common.util.Util;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.IDataAdapter;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.HongBaoAdapter;
import com.cydavan.mall.base.BaseRecyclerViewActivity;
import com.cydavan.mall.entity.RedEntity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.model.dataSource.HongBaoDataSource;
import com.cydavan.mall.util.UserManager;

import java.util.List;

/**
 * Shows the user's cash red-packet balance above a list of red-packet records. The balance comes
 * from UserManager's cached user; the list comes from HongBaoDataSource through HongBaoAdapter,
 * driven by the base list activity.
 */
public class HongBaoActivity extends BaseRecyclerViewActivity<RedEntity> {


    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    public void initViewAndDataMore() {
        // The balance is read from the cache, not fetched, so it shows whatever the last profile
        // load stored. If the user or profile is missing, the price view keeps its layout text.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            User.YhUsersBean yhUsers = user.getYhUsers();
            if (yhUsers != null) {
                // Util.transPriceOnly turns the raw red-packet balance into the display string set
                // on the price view.
                tvPrice.setText(Util.transPriceOnly(yhUsers.getBalanceRed()));
            }
        }
    }

    @Override
    protected IAsyncDataSource<List<RedEntity>> createDataSource() {
        return new HongBaoDataSource();
    }

    @Override
    protected IDataAdapter<List<RedEntity>> createAdapter() {
        return new HongBaoAdapter(this);
    }

    @Override
    protected String setTitle() {
        return "现金红包";
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_hongbao;
    }
}
