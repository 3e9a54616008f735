/*
 * Presenter for the order history screen. It shows a loading dialog, asks PayModelImpl for order
 * records using the given map, and parses the reply into a list of OrderData. It then passes that
 * list to MyOrderActivity.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.OrderData;
import com.cydavan.mall.model.IPayModel;
import com.cydavan.mall.model.impl.PayModelImpl;
import com.cydavan.mall.presenter.IMyOrderPresenter;
import com.cydavan.mall.view.MyOrderActivity;

import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */
public class MyOrderPresenterImpl implements IMyOrderPresenter {
    private MyOrderActivity mView;
    /**
     * Payment model that serves the order record query.
     */
    private IPayModel payModel;
    public MyOrderPresenterImpl(MyOrderActivity myOrderActivity){
        this.mView=myOrderActivity;
        payModel=new PayModelImpl();
    }
    /**
     * 查询订单记录
     */
    @Override
    public void selectOrderRecord(Map<String, String> map) {
        mView.showDialog("加载中...");
        payModel.selectOrderRecord(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<List<OrderData>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<OrderData>>>(){}.getType());
                // No reply-code check is made, so a body lacking data reaches the view as null.
                mView.onGetOrderRecordSuccess(dataBase.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
                // After the toast the view also gets null through the success method, so a failed
                // load arrives the same way as a reply with no data.
                mView.onGetOrderRecordSuccess(null);
            }
        });
    }
}
