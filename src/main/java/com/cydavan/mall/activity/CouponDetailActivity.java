/*
 * Loads one coupon's details using the "couponId" Intent extra. It fills the screen with the
 * coupon's value, store, validity, number and a QR code of the coupon number. initMvcHelp wires a
 * swipe-to-refresh MVCHelper to a CouponDetailDataSource and the inner CouponDetailAdapter, then
 * starts the first refresh. Each delivered result lands in notify, which stores it in the data
 * field and updates the views. The use button opens the coupon's store only after data has
 * arrived, and onDestroy hands the helper its teardown call.
 */
package com.cydavan.mall.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.solleza.common.util.Util;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.base.BaseDataAdapter;
import com.cydavan.mall.entity.CouponDetailEntity;
import com.cydavan.mall.model.dataSource.CouponDetailDataSource;
import com.cydavan.mall.util.CommonUtils;
import com.cydavan.mall.widget.listview.MVCSwipeRefreshHelper;
import com.zxing.encoding.EncodingHandler;

import java.math.BigDecimal;

public class CouponDetailActivity extends BaseActivity {

    private MVCHelper<CouponDetailEntity> mvcHelper;
    /**
     * Read from the Intent, with 0 when the extra is missing, and passed unchanged to the data
     * source.
     */
    private int couponId;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shelf_life)
    TextView tvShelfLife;
    @BindView(R.id.tv_youxiaoqi)
    TextView tvYouxiaoqi;
    @BindView(R.id.tv_coupon_no)
    TextView tvCouponNo;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.tv_detail_description)
    TextView tvDetailDescription;
    @BindView(R.id.tv_detail_note)
    TextView tvDetailNote;
    @BindView(R.id.tv_detail_receive_time)
    TextView tvDetailReceiveTime;
    @BindView(R.id.tv_detail_consume_time)
    TextView tvDetailConsumeTime;
    @BindView(R.id.layout_2)
    RelativeLayout layout2;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.layout_1)
    View layout1;

    /**
     * Holds the last loaded detail: notify sets it and the use-button click reads it, and it stays
     * null until the first load completes.
     */
    private CouponDetailEntity data;

    @Override
    protected void initViewAndData() {
        initMvcHelp();
    }

    private void initMvcHelp() {
        couponId = getIntent().getIntExtra("couponId", 0);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        ILoadViewFactory creatFactory = createLoadView();
        // The factory supplies both the full-screen loading view and the load-more footer that the
        // helper shows.
        mvcHelper = new MVCSwipeRefreshHelper<>(refreshLayout, creatFactory.madeLoadView(), creatFactory.madeLoadMoreView());
        CouponDetailDataSource dataSource = new CouponDetailDataSource(couponId);
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setAdapter(new CouponDetailAdapter());
        mvcHelper.setAutoLoadMore(true);
        // refresh sends the first request, so the screen fills without the user pulling down.
        mvcHelper.refresh();
    }

    private void createQrCode(String couponNo) {
        Bitmap qrCodeBitmap = null;
        try {
            // Encodes the coupon number with a size argument of 100; if encoding fails, the stack
            // trace is printed and the image is left unchanged.
            qrCodeBitmap = EncodingHandler.createQRCode(couponNo, 100);
            ivErweima.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_you_hui_quan_detail;
    }

    @Override
    protected String setTitle() {
        return "优惠券详情";
    }

    class CouponDetailAdapter extends BaseDataAdapter<CouponDetailEntity> {

        @Override
        protected void notify(CouponDetailEntity baseDataResponse, boolean isRefresh) {
            data = baseDataResponse;
            // Type 3 is the discount coupon (see the title switch below), so the amount is shown
            // as a rate: divided by 10 and rounded half up to one decimal. For example, an amount
            // of 85 becomes 8.5 followed by the discount suffix.
            if (data.getCouponType() == 3) {
                BigDecimal bigDecimal = new BigDecimal(data.getAmount()).divide(new BigDecimal(10)).setScale(1, BigDecimal.ROUND_HALF_UP);
                if (bigDecimal.toString().length() > 0) {
                    // The font shrinks with text length: up to three characters keep 36sp, and
                    // longer text gets 36 divided by length/3. For example, "12.5" has four
                    // characters and is drawn at 27sp.
                    float sizeSp = bigDecimal.toString().length() / 3f;
                    if (sizeSp < 1) {
                        sizeSp = 1;
                    }
                    tvPrice.setTextSize(36 / sizeSp);
                }
                tvUnit.setText("");
                tvPrice.setText(bigDecimal + "折");
            } else {
                // Other types show the amount after the currency sign, sized by the same rule; for
                // example, "1000" gets 36 / (4/3) = 27sp.
                String price = data.getAmount() + "";
                if (price.length() > 0) {
                    float sizeSp = price.length() / 3f;
                    if (sizeSp < 1) {
                        sizeSp = 1;
                    }
                    tvPrice.setTextSize(36 / sizeSp);
                }
                tvUnit.setText("￥");
                tvPrice.setText("" + Util.transPriceOnly(price));

            }
            tvName.setText(baseDataResponse.getStoreName());
            tvShelfLife.setText(baseDataResponse.getCouponName());
            tvYouxiaoqi.setText("有效期：" + CommonUtils.stampToDate1(baseDataResponse.getStartTime()) + "  -  " + CommonUtils.stampToDate1(baseDataResponse.getEndTime()));
            tvCouponNo.setText("券编号：" + baseDataResponse.getCouponNo());
            StringBuilder sb = new StringBuilder();
            Integer couponType = baseDataResponse.getCouponType();
            sb.append("优惠说明：").append(baseDataResponse.getCouponName());
            if (couponType != null) {
                String title = "";
                // Only types 1 to 3 get a title; any other value appends just a space after the
                // coupon name.
                switch (couponType) {
                    case 1:
                        title = "无门槛";
                        break;
                    case 2:
                        title = "满减";
                        break;
                    case 3:
                        title = "打折";
                        break;
                }
                sb.append(" ").append(title);
            }
            tvDetailDescription.setText(sb.toString());
            tvDetailReceiveTime.setText("领取时间：" + Util.secondeToTime(baseDataResponse.getReceiveTime(), "yyyy-MM-dd HH:mm"));
            // The use button is visible only for coupons that are neither used nor expired;
            // INVISIBLE rather than GONE keeps its space in the layout.
            boolean isEnable = baseDataResponse.getUsed() == 0 && baseDataResponse.getExpired() == 0;
            tvUse.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
            createQrCode(baseDataResponse.getCouponNo());
        }
    }

    @OnClick(R.id.tv_use)
    public void onViewClick(View v) {
        // Taps before the first load completes do nothing, because data is still null.
        if (data != null) {
            Intent shopIntent = new Intent(this, StoreDetailActivity.class);
            shopIntent.putExtra("storeId", data.getStoreId());
            startActivity(shopIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper's destory runs after the activity's own onDestroy, once the screen is being
        // torn down.
        mvcHelper.destory();
    }
}
