/*
 * Shows the details of one purchased order that arrives through an Intent. goIntent packs an
 * OrderData as an extra, getIntentData reads it back or finishes the screen, and initView fills
 * the bound views from it. The order's type chooses which cover widget is shown and how its image
 * is loaded. The price fields, kept in hundredths, are divided down and formatted for display.
 * Views are bound by annotation, and the only click handled is the back button.
 */
package com.cydavan.mall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cydavan.mall.R;
import com.cydavan.mall.bean.OrderData;
import com.cydavan.mall.utils.DisplayUtil;
import com.cydavan.mall.utils.StringUtils;
import com.cydavan.mall.widget.bookthumb.PictureBookThumb;
import com.cydavan.mall.widget.bookthumb.SoundBookThumb;

public class BookOrderDetailActivity extends BaseActivity {
    /**
     * goIntent and getIntentData both use this key, so the extra is written and read under the
     * same name.
     */
    private static final String EXTRA_ORDER = "extra_order";

    @BindView(R.id.orderNumber)
    TextView orderNumberTv;
    @BindView(R.id.date)
    TextView dateTv;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.pictureBookThumb)
    PictureBookThumb pictureBookThumb;
    @BindView(R.id.soundBookThumb)
    SoundBookThumb soundBookThumb;
    @BindView(R.id.originPrice)
    TextView originPriceTv;
    @BindView(R.id.freeView)
    View freeView;
    @BindView(R.id.freePrice)
    TextView freePriceTv;
    @BindView(R.id.amount)
    TextView amountTv;
    @BindView(R.id.payType)
    TextView payTypeTv;
    @BindView(R.id.remark)
    TextView remarkTv;

    private OrderData order;

    /**
     * The order travels as an extra, and getIntentData reads it back with getSerializableExtra.
     */
    public static void goIntent(Context context, OrderData order) {
        Intent intent = new Intent(context, BookOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_book_order_detail);
    }

    @Override
    protected boolean getIntentData() {
        order = (OrderData) getIntent().getSerializableExtra(EXTRA_ORDER);
        // initView uses order and getOrderVo() without null checks, so a missing extra must end
        // the screen here. Returning false reports the failure.
        if (null == order) {
            showToast("未传递参数");
            finish();
            return false;
        }

        return true;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        orderNumberTv.setText("订单编号：" + order.getOrderVo().getOrderNum());
        dateTv.setText("付款时间：" + order.getCreateDate());
        // Type 1 shows one of two book thumbnails, chosen by series type. Types 2 and 3 show the
        // plain image view. Any other type sets no remark or image and leaves visibility as the
        // layout defined it.
        switch (order.getType()) {
            case 1: {
                imageView.setVisibility(View.GONE);
                // Within type 1, a series type other than 1 or 2 sets neither the remark nor any
                // image.
                if (order.getOrderVo().getSeriesType() == 1) {
                    remarkTv.setText("图书系列：" + order.getName());
                    pictureBookThumb.setVisibility(View.VISIBLE);
                    soundBookThumb.setVisibility(View.GONE);
                    Glide.with(this)
                            .load("https://res.bookmall.example/pbook/" + order.getOrderVo().getImageUrl())
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    pictureBookThumb.getBookThumbIv().setImageDrawable(resource);
                                    int width = resource.getIntrinsicWidth();
                                    int height = resource.getIntrinsicHeight();
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pictureBookThumb.getLayoutParams();
                                    // The width is fixed at 87dp and the height keeps the image's
                                    // aspect ratio. For example, if dp2px(87) returns 261 and the
                                    // image is 300x400, the height is 261*400/300 = 348.
                                    // Multiplying before dividing keeps integer division from
                                    // losing precision.
                                    params.width = DisplayUtil.dp2px(87);
                                    params.height = DisplayUtil.dp2px(87) * height / width;
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });
                } else if (order.getOrderVo().getSeriesType() == 2) {
                    remarkTv.setText("听书系列：" + order.getName());
                    pictureBookThumb.setVisibility(View.GONE);
                    soundBookThumb.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load("https://res.bookmall.example/pbook/" + order.getOrderVo().getImageUrl())
                            .into(soundBookThumb.getBookThumbIv());
                }
            }
            break;
            case 2: {
                remarkTv.setText("精英培养方案：" + order.getName());
                imageView.setVisibility(View.VISIBLE);
                pictureBookThumb.setVisibility(View.GONE);
                soundBookThumb.setVisibility(View.GONE);
                Glide.with(this)
                        .load("https://res.bookmall.example/pbook/" + order.getOrderVo().getImageUrl())
                        .into(imageView);
            }
            break;
            case 3: {
                remarkTv.setText("VIP会员：" + order.getName());
                imageView.setVisibility(View.VISIBLE);
                pictureBookThumb.setVisibility(View.GONE);
                soundBookThumb.setVisibility(View.GONE);
                // The VIP case uses a bundled drawable, so no network load is made.
                imageView.setImageResource(R.drawable.ic_order_vip);
            }
            break;
        }
        // Prices are held in hundredths, and the original price is the discount plus the paid
        // amount. For example, freePrice 500 and orderPrice 1990 give 2490/100f = 24.9, which is
        // what moneyFormat receives.
        originPriceTv.setText("￥" + StringUtils.moneyFormat((order.getOrderVo().getFreePrice() + order.getOrderVo().getOrderPrice()) / 100f));
        // A discount of zero or less hides the whole discount row.
        if (order.getOrderVo().getFreePrice() > 0) {
            freeView.setVisibility(View.VISIBLE);
            freePriceTv.setText("-￥" + StringUtils.moneyFormat(order.getOrderVo().getFreePrice() / 100f));
        } else {
            freeView.setVisibility(View.GONE);
        }
        amountTv.setText("￥" + StringUtils.moneyFormat(order.getOrderVo().getOrderPrice() / 100f));
        // A pay type code outside 1 to 4 leaves the label text as the layout defined it.
        switch (order.getOrderVo().getPayType()) {
            // 1支付宝 2微信 3书香卡 4 v卡
            case 1:
                payTypeTv.setText("支付宝");
                break;
            case 2:
                payTypeTv.setText("微信");
                break;
            case 3:
                payTypeTv.setText("书香卡");
                break;
            case 4:
                payTypeTv.setText("V卡");
                break;
        }
    }

    /**
     * All the data this screen shows comes from the Intent, so nothing is fetched here.
     */
    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
