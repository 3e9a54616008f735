/*
 * Shows an order-confirmation screen built from an OrderSureEntity passed in the launching Intent
 * under "data", and submits it as an order. initViewAndData fills the views and hides the rows
 * that do not apply to the COMMON, TEST or GROUP order type. Row clicks open coupon or
 * audition-time pickers, whose results come back through onActivityResult, or open bottom dialogs
 * that edit the student name and phone text. Choosing a coupon recalculates the amount due locally
 * in refreshPrice. confirm sends the request through HttpApiModel and then goes to an order list
 * or to the payment screen; a PaySuccess event closes this screen.
 */
package com.cydavan.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.entity.AuditionsTime;
import com.cydavan.mall.entity.CouponEntity;
import com.cydavan.mall.entity.OrderEntitiy;
import com.cydavan.mall.entity.OrderSureEntity;
import com.cydavan.mall.entity.event.PaySuccess;
import com.cydavan.mall.entity.request.OrderAddRequest;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.LeaveRecordUtils;
import com.cydavan.mall.util.T;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TiJiaoDingDanActivity extends BaseActivity {


    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_vka)
    TextView tvVka;
    @BindView(R.id.rl_vkdk)
    RelativeLayout rlVkdk;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.rl_yhqdk)
    RelativeLayout rlYhqdk;
    @BindView(R.id.tv_tgyh)
    TextView tvTgyh;
    @BindView(R.id.tv_yfk)
    TextView tvYfk;
    @BindView(R.id.tv_wfwk)
    TextView tvWfwk;
    @BindView(R.id.tv_hongbao)
    TextView tvHongbao;
    @BindView(R.id.tv_shifukuan)
    TextView tvShifukuan;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_student_name)
    RelativeLayout rlStudentName;
    @BindView(R.id.rl_yystsj)
    RelativeLayout rlYystsj;
    @BindView(R.id.tv_audition_time)
    TextView tvAuditionTime;
    @BindView(R.id.rl_hbdk)
    RelativeLayout rlHbdk;
    @BindView(R.id.ck_ask)
    CheckBox ckAsk;
    @BindView(R.id.rl_wfwk)
    RelativeLayout rlWfwk;
    @BindView(R.id.rl_tgyh)
    RelativeLayout rlTgyh;
    @BindView(R.id.rl_yfk)
    RelativeLayout rlYfk;
    private DialogPlus dialogEditPhone;

    @Override
    protected int setLayout() {
        return R.layout.activity_ti_jiao_ding_dan;
    }


    @Override
    protected String setTitle() {
        return "提交订单";
    }

    /**
     * Request code for the coupon picker; onActivityResult uses it to tell coupon results from
     * audition results.
     */
    private static final int REQUEST_GET_COUPON = 0x10;

    /**
     * Id of the chosen coupon, sent as yhUserCouponId in confirm; it stays null until a coupon is
     * picked.
     */
    private Integer userCouponId;

    /**
     * Amount the chosen coupon takes off, in the same units as courseFee; it is 0 until a coupon
     * is picked, so refreshPrice then subtracts nothing.
     */
    private int couponFee;

    /**
     * Course price kept from the entity so the percentage-coupon branch in onActivityResult can
     * compute its deduction.
     */
    private int courseFee;

    private static final int REQUEST_GET_AUDITION = 0x11;

    /**
     * Id of the chosen audition slot, sent as the course item id for TEST orders.
     */
    private Integer auditionId;

    /**
     * Chosen audition time from the picker; the field's default of 0 is what confirm reads as "no
     * time chosen yet".
     */
    private long retAuditionsTime;

    /**
     * Created on first use and reused, so the dialog is built only once.
     */
    private DialogPlus dialogEditStudentName;

    @Override
    protected void initViewAndData() {
        // The entity is read again from the Intent in each method rather than kept in a field;
        // with no entity the screen keeps its layout defaults and leaveAdd is skipped.
        OrderSureEntity orderSureEntity = getIntent().getParcelableExtra("data");
        if (orderSureEntity == null) {
            return;
        }
        ImageLoader.display(orderSureEntity.getCourseLogo(), ivPic, this);
        tvName.setText(orderSureEntity.getTitle());
        tvStoreName.setText(orderSureEntity.getStoreName());
        String receiverName = orderSureEntity.getReceiverName();
        if (!StringUtils.isEmpty(receiverName)) {
            tvStudentName.setText(receiverName);
        }

        String receiverPhone = orderSureEntity.getReceiverPhone();
        if (!StringUtils.isEmpty(receiverPhone)) {
            tvPhone.setText(receiverPhone);
        }
        // Collects the subtitle text, which depends on the order type below.
        StringBuilder builder = new StringBuilder();
        int courseFee = orderSureEntity.getCourseFee();
        String orderType = orderSureEntity.getOrderType();
        if (!StringUtils.isEmpty(orderType)) {
            // Each type hides the rows it does not use. COMMON keeps the coupon row and shows how
            // many coupons can be used; TEST keeps only the audition-time row and uses a fixed
            // subtitle; GROUP keeps the group-discount, prepaid and balance rows. Any other or
            // empty type hides nothing.
            switch (orderType) {
                case "COMMON":
                    rlYystsj.setVisibility(View.GONE);
                    rlTgyh.setVisibility(View.GONE);
                    rlYfk.setVisibility(View.GONE);
                    rlWfwk.setVisibility(View.GONE);
                    builder.append(orderSureEntity.getCourseItemContent());
                    List<CouponEntity> yhUserCouponList = orderSureEntity.getYhUserCouponList();
                    if (yhUserCouponList != null) {
                        tvNum.setText(yhUserCouponList.size() + "个可用");
                    }
                    break;
                case "TEST":
                    rlTgyh.setVisibility(View.GONE);
                    rlWfwk.setVisibility(View.GONE);
                    rlYfk.setVisibility(View.GONE);
                    rlYhqdk.setVisibility(View.GONE);
                    builder.append("试听课程");
                    break;
                case "GROUP":
                    rlYystsj.setVisibility(View.GONE);
                    rlYhqdk.setVisibility(View.GONE);
                    builder.append(orderSureEntity.getCourseItemContent());
                    String groupFee = orderSureEntity.getGroupFee();
                    String groupUnFee = orderSureEntity.getGroupUnFee();
                    if (!StringUtils.isEmpty(groupFee)) {
                        tvTgyh.setText("-" + Util.transPrice(groupFee));
                    }
                    if (!StringUtils.isEmpty(groupFee) && !StringUtils.isEmpty(groupUnFee)) {
                        // Prepaid amount is course fee minus group discount minus unpaid balance,
                        // e.g. 10000 - 2000 - 3000 = 5000. Integer.parseInt throws
                        // NumberFormatException if either string is not a whole number.
                        tvYfk.setText(Util.transPrice(orderSureEntity.getCourseFee() - Integer.parseInt(orderSureEntity.getGroupFee()) - Integer.parseInt(orderSureEntity.getGroupUnFee())));
                    }
                    if (!StringUtils.isEmpty(groupUnFee)) {
                        tvWfwk.setText(Util.transPrice(groupUnFee));
                    }

                    int groupFeeValue = 0, groupUnFeeValue = 0;
                    if (!StringUtils.isEmpty(groupFee)) {
                        groupFeeValue = Integer.valueOf(groupFee);
                    }
                    if (!StringUtils.isEmpty(groupUnFee)) {
                        groupUnFeeValue = Integer.valueOf(groupUnFee);
                    }
                    break;
                default:
                    break;
            }
        }
        tvSubTitle.setText(builder.toString());

        /**
         *  courseFee:课程价格
         *  couponFee：优惠券费用
         */
        this.courseFee = orderSureEntity.getCourseFee();

        // These first amounts come straight from the entity, including the payment it carries;
        // refreshPrice replaces the red-packet, V-card and payable figures once a coupon is
        // chosen.
        tvPrice.setText(Util.transPrice(orderSureEntity.getCourseFee()));

        tvHongbao.setText("-" + Util.transPrice(orderSureEntity.getRedPacketFee()));
        tvVka.setText("-" + Util.transPrice(orderSureEntity.getVcardFee()));
        tvShifukuan.setText(Util.transPrice(orderSureEntity.getPayment()));
        leaveAdd();
    }

    /**
     * Handles the coupon, audition-time, student-name, phone and confirm clicks in one method,
     * branching on the view id.
     */
    @OnClick({R.id.rl_yhqdk, R.id.rl_yystsj, R.id.tv_confirm, R.id.rl_student_name, R.id.rl_phone})
    public void onViewClick(View v) {
        int id = v.getId();
        OrderSureEntity orderSureEntity = getIntent().getParcelableExtra("data");
        switch (id) {
            case R.id.rl_yhqdk:
                if (orderSureEntity == null) {
                    return;
                }
                Intent intent = new Intent(this, ChooseCouponActivity.class);
                // The coupon list is cast to ArrayList for the Intent, so it has to be an
                // ArrayList instance at runtime or the cast throws.
                intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) orderSureEntity.getYhUserCouponList());
                startActivityForResult(intent, REQUEST_GET_COUPON);
                break;
            case R.id.rl_student_name:
                showEditStudentNameDialog();
                break;
            case R.id.rl_yystsj:
                if (orderSureEntity == null) {
                    return;
                }
                Intent auditionIntent = new Intent(this, ChooseAuditionActivity.class);
                auditionIntent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) orderSureEntity.getWlAuditionsTimeList());
                startActivityForResult(auditionIntent, REQUEST_GET_AUDITION);
                break;

            case R.id.rl_phone:
                showEditPhoneDialog();
                break;
            case R.id.tv_confirm:
                confirm();
                break;

        }
    }

    /**
     * Builds an OrderAddRequest from the entity and the values the user picked, then submits it.
     * The code expects the "data" extra to be present here.
     */
    private void confirm() {
        OrderAddRequest request = new OrderAddRequest();
        OrderSureEntity orderSureEntity = getIntent().getParcelableExtra("data");
        request.setOrderType(orderSureEntity.getOrderType());
        request.setYhUserCouponId(userCouponId);
        request.setOrderType(orderSureEntity.getOrderType());
        // COMMON and GROUP use the entity's course item id; TEST uses the picked audition slot id
        // and time, and stops with a toast if no time was chosen.
        switch (orderSureEntity.getOrderType()) {
            case "COMMON":
                request.setCourseItemId(orderSureEntity.getCourseItemId());
                break;
            case "TEST":
                if (retAuditionsTime == 0) {
                    T.showToast(this, "请选择预约试听时间");
                    return;
                }
                request.setCourseItemId(auditionId);
                request.setAuditionsTime(retAuditionsTime);
                break;
            case "GROUP":
                request.setCourseItemId(orderSureEntity.getCourseItemId());
                break;

            default:
                break;
        }

        // The checkbox state is sent as 1 when checked and 0 when not.
        request.setIfAgreementCall(ckAsk.isChecked() ? 1 : 0);

        request.setStoreCourseId(orderSureEntity.getStoreCourseId());
        // Name and phone are read from the displayed text, so edits made in the dialogs are what
        // get submitted.
        request.setReceiverName(tvStudentName.getText().toString());
        request.setReceiverPhone(tvPhone.getText().toString());
        // The waiting indicator is dismissed in both doSuccess and doFailed.
        showWaitting();
        new HttpApiModel().orderAdd(request, new OnModelCallback<OrderEntitiy>() {
            @Override
            public void doSuccess(OrderEntitiy orderEntitiy) {
                dismissWaitting();
                if (orderEntitiy == null) {
                    return;
                }

                // A zero payment needs no payment step: the user goes to the order list for the
                // order type and this screen closes. With an unknown type the Intent has no target
                // class.
                if (orderEntitiy != null && 0 == orderEntitiy.getPayment()) {
                    String orderType = orderSureEntity.getOrderType();

                    Intent intent = new Intent();
                    switch (orderType) {
                        case "COMMON":
                            intent.setClass(TiJiaoDingDanActivity.this, OrderListActivity.class);
                            break;
                        case "TEST":
                            intent.setClass(TiJiaoDingDanActivity.this, YuYueShiTingOrderListActivity.class);
                            break;
                        case "GROUP":
                            intent.setClass(TiJiaoDingDanActivity.this, TuanGouOrderListActivity.class);
                            break;
                        default:
                            break;
                    }
                    startActivity(intent);
                    finish();

                } else {
                    // A non-zero payment goes to the payment screen with amount, order number and
                    // type; this screen stays open until onPaySuccess finishes it.
                    Intent intent = new Intent(TiJiaoDingDanActivity.this, ZhifudingdanActivity.class);
                    orderEntitiy.setOrderType(orderSureEntity.getOrderType());
                    intent.putExtra("payment", orderEntitiy.getPayment());
                    intent.putExtra("orderNo", orderEntitiy.getOrderNo());
                    intent.putExtra("orderType", orderEntitiy.getOrderType());
                    startActivity(intent);
                }

            }

            @Override
            public void doFailed(String errorMsg) {
                dismissWaitting();
                T.showToast(TiJiaoDingDanActivity.this, errorMsg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick keeps any earlier choice. The code reads
        // the returned extras without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GET_COUPON) {
                CouponEntity coupon = data.getParcelableExtra("coupon");
                userCouponId = coupon.getUserCouponId();
                tvNum.setText(coupon.getCouponName());
                // Types other than 3 take a fixed amount off; type 3 is a percentage coupon.
                if (coupon.getCouponType() != 3) {
                    tvCouponAmount.setText("-" + Util.transPrice(coupon.getAmount()));
                    couponFee = coupon.getAmount();
                } else {
                    BigDecimal bigDecimal = new BigDecimal(coupon.getAmount());
                    // Shows the amount divided by 10 to one decimal, rounded half up, e.g. 85
                    // gives 8.5.
                    BigDecimal scale = bigDecimal.divide(new BigDecimal(10)).setScale(1, RoundingMode.HALF_UP);
                    // Deduction is the share of the course price the coupon removes, truncated by
                    // integer division, e.g. 10000 * (100 - 85) / 100 = 1500.
                    couponFee = courseFee * (100 - coupon.getAmount()) / 100;
                    tvCouponAmount.setText(scale + "折：  -" + Util.transPrice(couponFee));

                }

                refreshPrice();
            } else if (requestCode == REQUEST_GET_AUDITION) {
                AuditionsTime auditionsTime = data.getParcelableExtra("data");
                auditionId = auditionsTime.getAuditionsTimeId();
                retAuditionsTime = auditionsTime.getAuditionsTime();
                String s = Util.millToTime(auditionsTime.getAuditionsTime(), "yyyy-MM-dd HH:mm:ss");

                tvAuditionTime.setText(s);
            }
        }
    }

    /**
     * 刷新价格
     * courseFee:课程价格
     * couponFee：优惠券费用
     */
    private void refreshPrice() {
        // Takes the coupon off the course fee first, then the red packet, then the V-card, and
        // never shows a negative total.
        OrderSureEntity orderSureEntity = getIntent().getParcelableExtra("data");


        int afterPriceFee = orderSureEntity.getCourseFee();

        afterPriceFee = afterPriceFee - couponFee;
        int hongbao = orderSureEntity.getRedPacketFee();
        int vcard = orderSureEntity.getVcardFee();
        // Both deductions are reset to zero first, so a step that is never reached shows zero.
        tvHongbao.setText("-" + Util.transPrice(0));
        tvVka.setText("-" + Util.transPrice(0));
        // Worked example: 10000 course fee, 1500 coupon gives 8500; a 500 red packet leaves 8000
        // and shows -500; a 3000 V-card shows -3000 and leaves 5000 to pay.
        if (afterPriceFee > 0) {


            afterPriceFee = afterPriceFee - hongbao;
            if (afterPriceFee > 0) {
                tvHongbao.setText("-" + Util.transPrice(hongbao));

                // the V-card deduction is displayed and subtracted from the amount to pay
                if (afterPriceFee - vcard > 0) {

                    tvVka.setText("-" + Util.transPrice(vcard));

                } else {
                    // When the V-card covers more than is left, only the remaining amount is
                    // shown, e.g. 8000 left with a 9000 card shows -8000; the full card is still
                    // subtracted below, so the total goes to -1000 and is clamped.
                    tvVka.setText("-" + Util.transPrice(afterPriceFee));
                }
                afterPriceFee = afterPriceFee - vcard;

            } else {
                // When the red packet exceeds the amount left, only the part it covered is shown,
                // e.g. 8500 left and a 9000 packet shows -8500, and no V-card is applied.
                tvHongbao.setText("-" + Util.transPrice(afterPriceFee + hongbao));
            }

        }

        // Clamps the negative totals from the branches above to zero.
        if (afterPriceFee < 0) {
            afterPriceFee = 0;
        }
        tvShifukuan.setText(Util.transPrice(afterPriceFee));

    }

    /**
     * 修改学生姓名对话框
     */
    private void showEditStudentNameDialog() {
        // Built only on first open, so the text box is prefilled from the current name only that
        // once; later opens keep what was last typed there.
        if (dialogEditStudentName == null) {
            ViewHolder viewHolder = new ViewHolder(R.layout.dialog_edit_nickname);
            // A bottom dialog with no background and no padding that the user can dismiss.
            dialogEditStudentName = DialogPlus.newDialog(this)
                    .setContentHolder(viewHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setContentBackgroundResource(0)
                    .setPadding(0, 0, 0, 0)
                    .setCancelable(true)
                    .create();
            View holderView = viewHolder.getInflatedView();

            TextView tvTitle = holderView.findViewById(R.id.tv_title);
            tvTitle.setText("修改学生姓名");
            final EditText etContent = holderView.findViewById(R.id.et_content);
            String studentName = tvStudentName.getText().toString();
            if (!StringUtils.isEmpty(studentName)) {
                etContent.setText(studentName);
            }

            View tvSure = holderView.findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String nickname = etContent.getText().toString();
                    // An empty entry is ignored and the dialog stays open, so the name can't be
                    // cleared.
                    if (StringUtils.isEmpty(nickname)) {
                        return;
                    }
                    tvStudentName.setText(nickname);
                    dialogEditStudentName.dismiss();
                }
            });
            View ivClose = holderView.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogEditStudentName.dismiss();
                }
            });
        }
        dialogEditStudentName.show();
    }


    /**
     * Works like showEditStudentNameDialog with the same layout and a different title, but edits
     * the phone text; an empty entry is ignored in the same way.
     */
    private void showEditPhoneDialog() {
        if (dialogEditPhone == null) {
            ViewHolder viewHolder = new ViewHolder(R.layout.dialog_edit_nickname);
            dialogEditPhone = DialogPlus.newDialog(this)
                    .setContentHolder(viewHolder)
                    .setGravity(Gravity.BOTTOM)
                    .setContentBackgroundResource(0)
                    .setPadding(0, 0, 0, 0)
                    .setCancelable(true)
                    .create();
            View holderView = viewHolder.getInflatedView();

            TextView tvTitle = holderView.findViewById(R.id.tv_title);
            tvTitle.setText("修改联系电话");
            final EditText etContent = holderView.findViewById(R.id.et_content);
            String phone = tvPhone.getText().toString();
            if (!StringUtils.isEmpty(phone)) {
                etContent.setText(phone);
            }

            View tvSure = holderView.findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String nickname = etContent.getText().toString();
                    if (StringUtils.isEmpty(nickname)) {
                        return;
                    }
                    tvPhone.setText(nickname);
                    dialogEditPhone.dismiss();
                }
            });
            View ivClose = holderView.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogEditPhone.dismiss();
                }
            });
        }
        dialogEditPhone.show();
    }


    /**
     * Handles the PaySuccess event and closes the screen, which ends the order flow once payment
     * is done.
     */
    @Subscribe
    public void onPaySuccess(PaySuccess paySuccess) {
        finish();
    }

    private void leaveAdd() {
        // Called at the end of initViewAndData, only after the entity was found.
        LeaveRecordUtils.saveLeaveRecord(2);
    }
}
