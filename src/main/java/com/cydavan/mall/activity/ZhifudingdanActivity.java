/*
 * Lets the user pick a payment method for an order passed in through the Intent extras "payment",
 * "orderNo" and "orderType", then starts that payment. Taps on the option rows set payType and
 * swap the check icons, and the confirm button routes on payType to alipay or wxPay. Each payment
 * first asks HttpApiModel for server-side payment data. The Alipay branch runs the SDK on a worker
 * thread and returns its result to mAlipayHandler on the main thread, while the WeChat branch's
 * outcome arrives as a WxPayResult event. Success opens the order list matching orderType, posts
 * PaySuccess and closes this page; failure shows a dialog.
 */
package com.cydavan.mall.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.PaymentResponse;
import com.cydavan.mall.entity.WxPayResult;
import com.cydavan.mall.entity.WxpayRequest;
import com.cydavan.mall.entity.event.PaySuccess;
import com.cydavan.mall.entity.request.AlipayRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.T;
import com.cydavan.mall.util.alipay.PayResult;
import com.cydavan.mall.util.wx.WxPayUtils;
import com.cydavan.mall.widget.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZhifudingdanActivity extends BaseActivity {

    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_zhifubao)
    AppCompatCheckedTextView tvPayZhifubao;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.tv_pay_wechat)
    AppCompatCheckedTextView tvPayWechat;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_pay_yhfq)
    AppCompatCheckedTextView tvPayYhfq;
    @BindView(R.id.iv_yhfq)
    ImageView ivYhfq;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_wxpay)
    View llWxpay;
    @BindView(R.id.ll_alipay)
    View llAlipay;

    /**
     * Selected method: 0 means none chosen yet, 1 Alipay, 2 WeChat, 3 the yhfq option. Tapping
     * confirm while it is still 0 only shows a toast.
     */
    private int payType = 0;


    @Override
    protected int setLayout() {
        return R.layout.activity_zhifudingdan;
    }

    @Override
    protected String setTitle() {
        return "支付订单";
    }

    @Override
    protected void initViewAndData() {
        // The amount defaults to 0 when the extra is absent. alipay and wxPay read the same extra
        // again rather than the label text.
        int payment = getIntent().getIntExtra("payment", 0);
        tvPrice.setText(Util.transPrice(payment));
    }

    private void getPayWay() {
    }

    /**
     * The text row and the icon of each method fall into the same case, so tapping either selects
     * it, and each selection sets exactly one icon to choosetrue.
     */
    @OnClick({R.id.tv_pay_zhifubao,R.id.iv_zhifubao, R.id.tv_pay_wechat,R.id.iv_wechat, R.id.tv_pay_yhfq, R.id.iv_yhfq, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_zhifubao:
            case R.id.iv_zhifubao:
                ivZhifubao.setImageResource(R.mipmap.choosetrue);
                ivWechat.setImageResource(R.mipmap.choosefalse);
                ivYhfq.setImageResource(R.mipmap.choosefalse);
                this.payType = 1;
                break;
            case R.id.tv_pay_wechat:
            case R.id.iv_wechat:
                ivZhifubao.setImageResource(R.mipmap.choosefalse);
                ivWechat.setImageResource(R.mipmap.choosetrue);
                ivYhfq.setImageResource(R.mipmap.choosefalse);
                this.payType = 2;
                break;
            case R.id.tv_pay_yhfq:
            case R.id.iv_yhfq:
                ivZhifubao.setImageResource(R.mipmap.choosefalse);
                ivWechat.setImageResource(R.mipmap.choosefalse);
                ivYhfq.setImageResource(R.mipmap.choosetrue);
                this.payType = 3;
                break;
            case R.id.tv_sure:
                // payType is not reset here, so a second tap on confirm starts another payment
                // with the same method.
                confirm();
                break;
        }
    }

    private void confirm(){
        switch (payType){
            case 1:
                alipay();
                break;
            case 2:
                wxPay();
                break;
            case 3:
                fenqiPay();
                break;
            default:
                T.showToast(this, "请选择支付方式");
                break;
        }
    }

    /**
     * Called by EventBus with a WxPayResult. A null event is ignored, a true result goes to
     * paySuccess, and anything else shows the failure dialog.
     */
    @Subscribe
    public void onWxPayResult(WxPayResult wxPaymentEvent){
        if(wxPaymentEvent != null){
            if(wxPaymentEvent.isResult()){
                paySuccess();
            }else{
                showPayFailed();
            }
        }
    }
    private void paySuccess(){
        // orderType picks the list page to open: COMMON, GROUP and TEST each map to their own
        // order list activity.
        String orderType = getIntent().getStringExtra("orderType");
        Intent intent = new Intent();
        switch (orderType){
            case "COMMON":
                intent.setClass(this, OrderListActivity.class);
                break;
            case "GROUP":
                intent.setClass(this, TuanGouOrderListActivity.class);
                break;
            case "TEST":
                intent.setClass(this, YuYueShiTingOrderListActivity.class);
                break;
        }
        startActivity(intent);
        // Any EventBus subscriber to PaySuccess is notified, and finish then removes this page so
        // back navigation from the list does not return to it.
        PaySuccess paySuccess = new PaySuccess();
        EventBus.getDefault().post(paySuccess);
        finish();
    }

    /**
     * The dialog has only a title and a dismiss button. The page stays open, so the user can pick
     * a method and confirm again.
     */
    private void showPayFailed(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付失败");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Message codes read by mAlipayHandler: SDK_PAY_FLAG carries the Alipay result string in obj,
     * and SDK_CHECK_FLAG carries a value that is shown in a toast.
     */
    private static final int SDK_PAY_FLAG = 3;
    private static final int SDK_CHECK_FLAG = 4;
    /**
     * Sends the order number, the amount and the ALIPAY type code to the server, then on success
     * hands the returned order string to the Alipay SDK. The waiting indicator is dismissed in
     * both callbacks.
     */
    private void alipay() {
        String orderNo = getIntent().getStringExtra("orderNo");
        int payment = getIntent().getIntExtra("payment", 0);
        AlipayRequest alipayRequest = new AlipayRequest();
        alipayRequest.setPaymentTypeCode("ALIPAY");
        alipayRequest.setPayAmount(payment);
        alipayRequest.setOrderNo(orderNo);
        showWaitting();
        new HttpApiModel().orderAlipay(alipayRequest, new OnModelCallback<PaymentResponse>() {
            @Override
            public void doSuccess(PaymentResponse s) {
                dismissWaitting();
                final String orderInfo = s.getAlipayStr();
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The
                // result goes back through mAlipayHandler instead of touching views from this
                // thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ZhifudingdanActivity.this);
                        String result = alipay.pay(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mAlipayHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void doFailed(String s) {
                dismissWaitting();
                T.showToast(ZhifudingdanActivity.this, s);
            }
        });

    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so
     * messages are handled on the main looper, where views and paySuccess can be used.
     */
    @SuppressLint("HandlerLeak")
    private Handler mAlipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string the SDK returned, and only resultStatus
                    // decides the branch.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        // 检查结果为正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                        if (TextUtils.equals(resultStatus, "8000")) {
                            T.showToast(getApplicationContext(), "支付结果确认中");
                            // RESULT_OK is set but the page stays open, because the outcome is
                            // still unknown.
                            setResult(RESULT_OK);
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            showPayFailed();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    T.showToast(getApplicationContext(), "检查结果为：" + msg.obj);
                    break;
                }
                // Messages with what 1 and 2 show and hide the waiting indicator.
                case 1:{
                    showWaitting();
                    break;
                }
                case 2:{
                    dismissWaitting();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds the same request as alipay but with WXPAY, and shows the waiting indicator before the
     * extras are read. On success the response goes to WxPayUtils.payWithData and this method
     * returns with no result; the page reacts only when a WxPayResult reaches onWxPayResult.
     */
    private void wxPay() {
        showWaitting();
        String orderNo = getIntent().getStringExtra("orderNo");
        int payment = getIntent().getIntExtra("payment", 0);
        WxpayRequest wxpayRequest = new WxpayRequest();
        wxpayRequest.setPaymentTypeCode("WXPAY");
        wxpayRequest.setPayAmount(payment);
        wxpayRequest.setOrderNo(orderNo);
        new HttpApiModel().orderWxpay(wxpayRequest, new OnModelCallback<PaymentResponse>() {
            @Override
            public void doSuccess(PaymentResponse s) {
                dismissWaitting();
                new WxPayUtils().payWithData(ZhifudingdanActivity.this, s);
            }

            @Override
            public void doFailed(String s) {
                dismissWaitting();
                T.showToast(ZhifudingdanActivity.this, s);
            }
        });

    }

    private void fenqiPay(){

    }
}
