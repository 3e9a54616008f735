/*
 * Shows the detail screen for one order, whose number comes from the launching intent's "orderNo"
 * extra. initViewAndData sets up a three-column label grid and an MVCHelper that loads the order
 * through OrderDetailDataSource and hands the result to OrderAdapter.notify. notify fills every
 * view, stores the entity in orderEntitiyMv and calls initBtn and initStoreInfo. The click
 * handlers then read orderEntitiyMv to pay, cancel, refund, comment, transfer, chat, call the
 * store or open its map. Cancel and refund post an OrderRefresh on EventBus and close the screen.
 */
package com.cydavan.mall.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.cydavan.mall.R;
import com.cydavan.mall.adapter.TsfwAdapter;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.base.BaseDataAdapter;
import com.cydavan.mall.entity.OrderEntitiy;
import com.cydavan.mall.entity.OrderLabelEntity;
import com.cydavan.mall.entity.OrderStatus;
import com.cydavan.mall.entity.StoreAddressEntity;
import com.cydavan.mall.entity.StoreDetailEntity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.event.OrderRefresh;
import com.cydavan.mall.entity.request.OperateAdd;
import com.cydavan.mall.im.activity.ChatActivity;
import com.cydavan.mall.model.HttpApiModel;
import com.cydavan.mall.model.dataSource.OrderDetailDataSource;
import com.cydavan.mall.util.CallUtils;
import com.cydavan.mall.util.ImageLoader;
import com.cydavan.mall.util.Log;
import com.cydavan.mall.util.UserManager;
import com.cydavan.mall.widget.dialog.DialogUtils;
import com.zxing.encoding.EncodingHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.kymjs.kjframe.utils.StringUtils;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Bottom action buttons; initBtn sets their visibility from the order status, the order type,
     * the refund flag and the charge type each time an order is loaded.
     */
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.btn_comment)
    TextView btnComment;

    @BindView(R.id.btn_transfer)
    TextView btnTransfer;
    @BindView(R.id.btn_refund)
    TextView btnRefund; //申请退款
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tag1)
    RelativeLayout tag1;
    @BindView(R.id.tag5)
    LinearLayout tag5;
    @BindView(R.id.tv_qrcode)
    TextView tvQrcode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;

    /**
     * Drives the load: refresh() runs OrderDetailDataSource and passes the loaded entity to
     * OrderAdapter.notify, with loading and error views placed over rlContent; released in
     * onDestroy.
     */
    private MVCHelper<OrderEntitiy> mvcHelper;
    @BindView(R.id.iv_jigou)
    ImageView ivJigou;
    @BindView(R.id.iv_course_logo)
    ImageView ivCourseLogo;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_group_info)
    TextView tvGroupInfo; //根据状态显示成团截至时间或成团时间

    @BindView(R.id.tv_price)
    TextView tvPrice; // 课程总价
    @BindView(R.id.tv_tgyh)
    TextView tvTgyh; //团购优惠
    @BindView(R.id.tv_yfk)
    TextView tvYfk; //应付款
    @BindView(R.id.tv_wfwk)
    TextView tvWfwk; //未结清服务费
    @BindView(R.id.tv_vka)
    TextView tvVka; //VKA抵扣
    @BindView(R.id.tv_hbdk)
    TextView tvHbdk; //红包抵扣
    @BindView(R.id.tv_yhqdk)
    TextView tvYhqdk; //优惠券抵扣

    /**
     * Price-breakdown rows that notify shows or hides per order type ("TEST", "GROUP", "COMMON"),
     * separately from the TextViews that hold their amounts.
     */
    @BindView(R.id.rl_yfk)
    View rlYfk;
    @BindView(R.id.rl_wfwk)
    View rlWfwk;
    @BindView(R.id.rl_yhdk)
    View rlYhqdk;
    @BindView(R.id.rl_tgyh)
    View rlTgyh;


    @BindView(R.id.tv_reall_pay)
    TextView tvReallPay; //实付款
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.ll_group_info)
    LinearLayout llGroupInfo;
    @BindView(R.id.tv_audition_time)
    TextView tvAuditionTime;
    @BindView(R.id.rl_audition_time)
    RelativeLayout rlAuditionTime;
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rl_group_hint)
    View rlGroupHint; //拼团中提示
    @BindView(R.id.rl_telephone)
    RelativeLayout rlTelephone;
    /**
     * Request code passed with every CALL_PHONE permission request made here, from both
     * onViewClick and callPhone.
     */
    private static final int REQUEST_PHONE_CALL = 0x10;

    /**
     * Feeds rvService with the label names of the order's yhOrderLabelList, laid out in a
     * three-column grid.
     */
    private TsfwAdapter tsfwAdapter;

    @Override
    protected void initViewAndData() {

        // The label grid is wired before initMvcHelp starts the load, so notify can call
        // tsfwAdapter.refreshData as soon as data arrives.
        tsfwAdapter = new TsfwAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvService.setLayoutManager(layoutManager);
        rvService.setAdapter(tsfwAdapter);

        initMvcHelp();
    }

    private void initMvcHelp() {
        // createLoadView comes from BaseActivity; its factory supplies the loading view and the
        // load-more view that MVCNormalHelper swaps in over rlContent.
        ILoadViewFactory loadViewFactory = createLoadView();
        mvcHelper = new MVCNormalHelper<>(rlContent, loadViewFactory.madeLoadView(),
                loadViewFactory.madeLoadMoreView());
        // The same "orderNo" extra is read again in getIntentWithOrderNo; a null extra is passed
        // to the data source unchanged.
        String orderNo = getIntent().getStringExtra("orderNo");
        OrderDetailDataSource orderCourseListDataSource;
        orderCourseListDataSource = new OrderDetailDataSource(orderNo);
        mvcHelper.setDataSource(orderCourseListDataSource);
        mvcHelper.setAdapter(new OrderAdapter());
        mvcHelper.setAutoLoadMore(true);
        // Starts the first load; the order entity reaches OrderAdapter.notify when the data source
        // returns, not during this call.
        mvcHelper.refresh();

    }

    /**
     * Builds the multi-line group-buying text for tvGroupInfo: the title, then a joined or waiting
     * line with the current/minimum head count, then a formatted time if one is present.
     */
    private void initGroupInfo(OrderEntitiy.GroupBuyingBean groupBuyingBean) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(groupBuyingBean.getTitle());
        // Reaching the minimum counts as joined, so 3/3 and 5/3 both take this branch, while 2/3
        // takes the else branch and shows the close time.
        if (groupBuyingBean.getTuxedoNum() >= groupBuyingBean.getMinNum()) { //已成团
            stringBuilder.append("\n已成团,");
            stringBuilder.append("当前:");
            stringBuilder.append(groupBuyingBean.getTuxedoNum());
            stringBuilder.append("/");
            stringBuilder.append(groupBuyingBean.getMinNum());
            stringBuilder.append("人");
            Long groupTime = groupBuyingBean.getGroupTime();
            if (groupTime != null) {
                // Epoch milliseconds are formatted in the device's default time zone; when
                // groupTime is null the date line is left out and the text ends after "人".
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String groupTimeStr = format.format(new Date(groupTime));
                stringBuilder.append("\n成团日期：" + groupTimeStr);
            }
        } else { //未成团
            stringBuilder.append("\n待成团,");
            stringBuilder.append("当前:");
            stringBuilder.append(groupBuyingBean.getTuxedoNum());
            stringBuilder.append("/");
            stringBuilder.append(groupBuyingBean.getMinNum());
            stringBuilder.append("人");
            Long closeTime = groupBuyingBean.getCloseTime();
            if (closeTime != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String groupTimeStr = format.format(new Date(closeTime));
                stringBuilder.append("\n截止日期：" + groupTimeStr);
            }
        }
        tvGroupInfo.setText(stringBuilder);
    }

    /**
     * Shows or hides the five bottom controls for one status; orderType and chargeType are
     * compared with equals, and isRefund == 1 is the only value that shows the refund button in
     * the states that check it.
     */
    private void initBtn(OrderStatus orderStatus, String orderType, int isRefund, String chargeType) {

        // An unrecognised status (OrderStatus.getLabel returned null) leaves every button as the
        // layout or an earlier load left it.
        if (orderStatus == null) {
            return;
        }
        switch (orderStatus) {
            case WAIT_BUYER_PAY:
                btnCancel.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);

                btnComment.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                break;
            // While waiting for the group or for confirmation, only the refund button is offered.
            case WAIT_GROUP:
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.GONE);
                btnRefund.setVisibility(View.VISIBLE);
                break;
            case WAIT_CONFIRM:
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.GONE);
                btnRefund.setVisibility(View.VISIBLE);
                break;
            case WAIT_BUYER_COMMENT:
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                // Trial orders ("TEST") are never offered the comment button; every other type is,
                // once the order waits for a buyer comment.
                if (orderType.equals("TEST")) {
                    btnComment.setVisibility(View.GONE);
                } else {
                    btnComment.setVisibility(View.VISIBLE);
                }
                btnTransfer.setVisibility(View.GONE);
                if (isRefund == 1) {
                    btnRefund.setVisibility(View.VISIBLE);
                } else {
                    btnRefund.setVisibility(View.GONE);
                }
                break;
            // Waiting for the group tail payment reuses btnPay; pay() then sends getGroupUnFee
            // instead of the full payment.
            case WAIT_GROUP_TAIL:
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.VISIBLE);
                btnComment.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                break;
            case CLOSE_BY: //已关闭
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                // Closed and refund-requested states hide the whole bottom bar; no branch in this
                // class sets llBottom back to VISIBLE, so it stays hidden after a later refresh.
                llBottom.setVisibility(View.GONE);
                break;
            case REFUND_APPLY: //退款申请
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;
            case ORDER_CLOSE: //已关闭
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                btnTransfer.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;
            case ORDER_FINISH:
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                if (orderType.equals("TEST")) {
                    btnTransfer.setVisibility(View.GONE);
                    btnRefund.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                } else {
                    // The transfer button needs chargeType exactly "1", and only finished
                    // non-trial orders reach this check.
                    if (chargeType.equals("1")) {
                        btnTransfer.setVisibility(View.VISIBLE);
                    } else {
                        btnTransfer.setVisibility(View.GONE);
                    }
                    if (isRefund == 1) {
                        btnRefund.setVisibility(View.VISIBLE);
                    } else {
                        btnRefund.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Receives the entity loaded by OrderDetailDataSource through MVCHelper and binds it to every
     * view on the screen; isRefresh is not used.
     */
    class OrderAdapter extends BaseDataAdapter<OrderEntitiy> {


        @Override
        protected void notify(OrderEntitiy data, boolean isRefresh) {
            if (data == null) {
                return;
            }

            // Stored before anything else so the click handlers and helper methods can read it;
            // until the first successful load it stays null.
            orderEntitiyMv = data;

            //二维码
            createQrCode(data.getOrderNo());

            //核销时间
            String verifyTime = data.getVerifyTime();
            // verifyTime is a String holding epoch milliseconds; Long.valueOf throws
            // NumberFormatException if it is not numeric. When it is empty, tvQrcode keeps its
            // layout text.
            if (!StringUtils.isEmpty(verifyTime)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(new Date(Long.valueOf(verifyTime)));
                tvQrcode.setText(time + " 验码成功");
            }
            tvOrderNo.setText("订单号：" + data.getOrderNo());
            // Maps the raw status to the OrderStatus enum; the same result drives the status
            // label, the GROUP hint and initBtn, and null clears the label.
            OrderStatus orderStatusLabel = OrderStatus.getLabel(data.getOrderStatus());
            if (orderStatusLabel != null) {
                tvStatus.setText(orderStatusLabel.getLabel());
            } else {
                tvStatus.setText("");
            }
            ImageLoader.display(data.getCourseLogo(), ivCourseLogo, OrderDetailActivity.this);
            tvCourseName.setText(data.getTitle());
            String orderType = data.getOrderType(); //订单类型
            // Subtitle used for GROUP and COMMON orders. For "课时" it reads, for example, itemName
            // "A", courseNum 10, timeLen 45 → "A | 10课时 | 45分钟/课时"; for any other charge type name
            // it reads "A | 10" followed by that name; if the name is null the subtitle is empty.
            StringBuilder stringBuilder = new StringBuilder();
            if (orderEntitiyMv.getCourseChargeTypeName() != null) {
                if (orderEntitiyMv.getCourseChargeTypeName().equals("课时")) {
                    stringBuilder.append(data.getItemName());
                    stringBuilder.append(" | ");
                    stringBuilder.append(data.getCourseNum());
                    stringBuilder.append("课时");
                    stringBuilder.append(" | ");
                    stringBuilder.append(data.getTimeLen());
                    stringBuilder.append("分钟/课时");
                } else {
                    stringBuilder.append(data.getItemName());
                    stringBuilder.append(" | ");
                    stringBuilder.append(data.getCourseNum());
                    stringBuilder.append(orderEntitiyMv.getCourseChargeTypeName());
                }
            }
            // Each case sets the same group of rows (group hint, audition time, group info, and
            // the four price rows) so the screen matches the type of the order just loaded; a type
            // matching no case leaves those views untouched.
            switch (orderType) {
                case "TEST":
                    rlGroupHint.setVisibility(View.GONE);
                    rlAuditionTime.setVisibility(View.VISIBLE);
                    llGroupInfo.setVisibility(View.GONE);
                    tvSubTitle.setText("试听课程");
                    // The audition time is epoch milliseconds held as a String and shown as a date
                    // only; an empty value leaves tvAuditionTime unchanged.
                    String auditionsTime = data.getAuditionsTime();
                    if (!StringUtils.isEmpty(auditionsTime)) {
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                        String auditionTime = format1.format(new Date(Long.valueOf(auditionsTime)));
                        tvAuditionTime.setText(auditionTime);
                    }
                    rlTgyh.setVisibility(View.GONE);
                    rlYfk.setVisibility(View.GONE);
                    rlWfwk.setVisibility(View.GONE);
                    rlYhqdk.setVisibility(View.GONE);
                    break;
                case "GROUP":
                    // The group hint is shown only while a group order still waits for payment.
                    if (orderStatusLabel == OrderStatus.WAIT_BUYER_PAY) {
                        rlGroupHint.setVisibility(View.VISIBLE);
                    } else {
                        rlGroupHint.setVisibility(View.GONE);
                    }
                    rlAuditionTime.setVisibility(View.GONE);
                    llGroupInfo.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(stringBuilder.toString());
                    rlTgyh.setVisibility(View.VISIBLE);
                    rlYfk.setVisibility(View.VISIBLE);
                    rlWfwk.setVisibility(View.VISIBLE);
                    rlYhqdk.setVisibility(View.GONE);
                    initGroupInfo(orderEntitiyMv.getGroupBuyingBean());
                    tvTgyh.setText("-" + Util.transPrice(data.getGroupFee()));
                    // The amount shown here is the course fee less the group discount and the
                    // unpaid tail fee: 1000 - 100 - 200 → Util.transPrice(700).
                    tvYfk.setText(Util.transPrice(data.getCourseFee() - data.getGroupFee()-data.getGroupUnFee()));
                    // getGroupBuyingBean() is called here and in initGroupInfo without a null
                    // check, so a GROUP order is expected to carry its group-buying bean.
                    Long tailPayTime = data.getGroupBuyingBean().getTailPayTime();
                    if (tailPayTime != null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String tailTime = format.format(new Date(tailPayTime));
                        // When a tail payment time exists it goes on a second line under the
                        // unpaid fee.
                        tvWfwk.setText(Util.transPrice(data.getGroupUnFee()) + "\n"+tailTime);
                    }else {
                        tvWfwk.setText(Util.transPrice(data.getGroupUnFee()));
                    }

                    break;
                case "COMMON":
                    rlGroupHint.setVisibility(View.GONE);
                    rlAuditionTime.setVisibility(View.GONE);
                    llGroupInfo.setVisibility(View.GONE);
                    tvSubTitle.setText(stringBuilder.toString());

                    rlTgyh.setVisibility(View.GONE);
                    rlYfk.setVisibility(View.GONE);
                    rlWfwk.setVisibility(View.GONE);
                    rlYhqdk.setVisibility(View.VISIBLE);
                    tvYhqdk.setText(Util.transPrice(data.getCouponFee()));
                    break;
            }
            tvStudentName.setText(data.getReceiverName());
            tvPhone.setText(data.getReceiverPhone());

            // These four amounts are filled for every order type, after the type-specific rows.
            tvPrice.setText(Util.transPrice(data.getCourseFee()));
            tvHbdk.setText(Util.transPrice(data.getRedPacketFee()));
            tvVka.setText(Util.transPrice(data.getVcardFee()));
            Long payTime = data.getPayTime();
            // A pay time of null or 0 means no payment time is shown, only the amount; a positive
            // value is appended on a new line.
            if (payTime != null && payTime > 0) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(new Date(payTime));
                tvReallPay.setText(Util.transPrice(data.getPayment()) + "\n" + time);
            } else {
                tvReallPay.setText(Util.transPrice(data.getPayment()));
            }
            List<OrderLabelEntity> yhOrderLabelList = data.getYhOrderLabelList();
            // The labels are refreshed only when the list is non-empty; a null or empty list
            // leaves whatever tsfwAdapter held before.
            if (yhOrderLabelList != null && yhOrderLabelList.size() > 0) {
                List<String> stringList = new ArrayList<>(); //名字集合
                int size = yhOrderLabelList.size();
                for (int i = 0; i < size; i++) {
                    OrderLabelEntity orderLabelEntity = yhOrderLabelList.get(i);
                    stringList.add(orderLabelEntity.getLabelName());
                }
                tsfwAdapter.refreshData(stringList);
            }

            data.getWlStore();
            // getFinishOrderShowReturnButton is the isRefund flag initBtn compares with 1; a null
            // status skips initBtn entirely.
            initBtn(orderStatusLabel, orderType, data.getFinishOrderShowReturnButton(), data.getChargeType());

            initStoreInfo(orderEntitiyMv.getWlStore());
        }
    }

    /**
     * Fills the store logo, name and address, or shows a toast and leaves those views as they were
     * when the order carries no store.
     */
    private void initStoreInfo(StoreDetailEntity wlStore) {
        if (wlStore == null) {
            com.cydavan.mall.util.T.showToast(this,"获取机构信息失败");
        }else {
            ImageLoader.display(wlStore.getStoreLogo(), ivJigou, this);
            tvStoreName.setText(wlStore.getStoreName()); //门店名称
            tvStoreAddress.setText(wlStore.getAddress()); //门店地址
        }
    }

    /**
     * Encodes the order number as a QR bitmap sized 150dp converted to pixels; on WriterException
     * the trace is printed and ivQrcode keeps its previous image.
     */
    private void createQrCode(String orderNo) {
        try {
            Bitmap bitmap = EncodingHandler.createQRCode(orderNo, Util.dip2px(this, 150));
            ivQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    /**
     * ButterKnife routes clicks on all eight listed views here; every branch except the phone
     * check reads orderEntitiyMv, which is only set once notify has run.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_pay,
            R.id.btn_transfer, R.id.btn_refund, R.id.ll_chat, R.id.rl_address,
            R.id.btn_comment,
            R.id.rl_telephone})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: //取消订单
                orderCancel(orderEntitiyMv.getOrderNo());
                break;
            case R.id.btn_comment: //服务点评
                Intent intent = new Intent(this, OrderCommentAddActivity.class);
                intent.putExtra("storeCourseId", orderEntitiyMv.getStoreCourseId());
                intent.putExtra("orderNo", orderEntitiyMv.getOrderNo());
                startActivity(intent);
                break;
            case R.id.btn_pay: //购课支付
                pay();
                break;
            case R.id.btn_refund: //申请退款
                orderRefund(orderEntitiyMv.getOrderNo());
                break;
            case R.id.btn_transfer: //发布转让
                // The helper copies the launching intent's orderNo, and the putExtra below
                // replaces it with the loaded entity's order number under the same key.
                Intent intent4 = getIntentWithOrderNo(FaBuZhuanRangActivity.class);
                intent4.putExtra("courseName", orderEntitiyMv.getTitle());
                intent4.putExtra("orderNo", orderEntitiyMv.getOrderNo());

                startActivity(intent4);
                break;
            case R.id.ll_chat: //跳转到群聊
                goChat();
                break;
            case R.id.rl_address:
                goAddressMap();
                break;
            case R.id.rl_telephone:
                // When Util.checkPermission returns true the permission is requested; otherwise
                // callPhone runs, which repeats the same check before calling.
                if (Util.checkPermission(this, Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_PHONE_CALL);
                } else {
                    callPhone();
                }
                break;

        }
    }

    private void goChat() {

        // The group chat id is the order's group id with a "TG" prefix, so group id 42 opens
        // "TG42".
        ChatActivity.startGroupChat(this, "TG" + orderEntitiyMv.getOrderGroupId());
    }


    /**
     * Calls the store phone through CallUtils and passes an OperateAdd record with operationType 1
     * and pageType 2, adding the nickname and user id only for a logged-in user that has yhUsers.
     * Nothing happens if the order or its store is not loaded yet.
     */
    public void callPhone() {
        if (Util.checkPermission(this, Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_PHONE_CALL);
        } else {
            //用户已经同意该权限
            if (orderEntitiyMv != null && orderEntitiyMv.getWlStore() != null) {
                OperateAdd operateAdd = new OperateAdd();
                operateAdd.setStoreId(orderEntitiyMv.getWlStore().getStoreId());
                operateAdd.setMerchantId(orderEntitiyMv.getWlStore().getMerchantId());
                operateAdd.setRecordTime(System.currentTimeMillis());
                operateAdd.setOperationType(1);
                operateAdd.setPageType(2);
                if (UserManager.getInstance().isLogin()) {
                    User user = UserManager.getInstance().getUser();
                    if (user != null && user.getYhUsers() != null) {
                        User.YhUsersBean yhUsers = user.getYhUsers();
                        operateAdd.setNickname(yhUsers.getNickname());
                        operateAdd.setUserId(yhUsers.getUserId());
                    }
                }
                CallUtils.call(this, orderEntitiyMv.getWlStore().getPhone(), operateAdd);
            }
        }
    }

    /**
     * Opens StoreAddressActivity with the store's coordinates, name and address in the "data"
     * extra, then sends an OperateAdd record with operationType 3 and pageType 2.
     */
    private void goAddressMap() {
        Intent intent = new Intent(this, StoreAddressActivity.class);
        StoreAddressEntity addressEntity = new StoreAddressEntity();
        StoreDetailEntity wlStore = orderEntitiyMv.getWlStore();
        // A missing store returns before the map opens, so no record is sent either.
        if (wlStore == null) {
            return;
        }
        addressEntity.setLongtide(wlStore.getLongitude());
        addressEntity.setLatitude(wlStore.getLatitude());
        addressEntity.setStoreName(wlStore.getStoreName());
        addressEntity.setAddress(wlStore.getAddress());
        intent.putExtra("data", addressEntity);
        startActivity(intent);
        //定位记录

        OperateAdd operateAdd = new OperateAdd();
        if (orderEntitiyMv != null && orderEntitiyMv.getWlStore() != null) {
            operateAdd.setStoreId(orderEntitiyMv.getWlStore().getStoreId());
            operateAdd.setMerchantId(orderEntitiyMv.getWlStore().getMerchantId());
        }
        operateAdd.setRecordTime(System.currentTimeMillis());
        operateAdd.setOperationType(3);
        operateAdd.setPageType(2);
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            if (user != null && user.getYhUsers() != null) {
                User.YhUsersBean yhUsers = user.getYhUsers();
                operateAdd.setNickname(yhUsers.getNickname());
                operateAdd.setUserId(yhUsers.getUserId());
            }
        }

        // The result of the record call only goes to the log; a failure does not affect the map
        // screen already started.
        new HttpApiModel().operateAdd(operateAdd, new OnModelCallback() {
            @Override
            public void doSuccess(Object object) {
                Log.d(object);
            }

            @Override
            public void doFailed(String msg) {
                Log.e("error:" + msg);
            }
        });

    }

    /**
     * Opens the payment screen with the order number, type and amount; in the WAIT_GROUP_TAIL
     * state the amount is the unpaid group tail fee, otherwise the order's payment.
     */
    private void pay() {
        Intent intent = new Intent(this, ZhifudingdanActivity.class);
        if (OrderStatus.getLabel(orderEntitiyMv.getOrderStatus()) == OrderStatus.WAIT_GROUP_TAIL) {
            intent.putExtra("payment", orderEntitiyMv.getGroupUnFee());
        } else {
            intent.putExtra("payment", orderEntitiyMv.getPayment());
        }
        intent.putExtra("orderNo", orderEntitiyMv.getOrderNo());
        intent.putExtra("orderType", orderEntitiyMv.getOrderType());

        startActivity(intent);
    }
    /**
     * Builds an intent for the given activity carrying the orderNo extra this screen was started
     * with, not the one on the loaded entity.
     */
    public Intent getIntentWithOrderNo(Class act) {
        String orderNo = getIntent().getStringExtra("orderNo");
        Intent intent2 = new Intent(this, act);
        intent2.putExtra("orderNo", orderNo);
        return intent2;
    }

    /**
     * Asks for confirmation first; on success it shows the server's response, broadcasts an
     * OrderRefresh and closes this screen, and on failure it shows the message and stays open.
     */
    private void orderCancel(String orderNo) {
        DialogUtils.showMsg(this, "确定取消订单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showWaitting();
                new HttpApiModel().orderCancel(orderNo, new OnModelCallback<String>() {
                    @Override
                    public void doSuccess(String response) {
                        dismissWaitting();
                        com.cydavan.mall.util.T.showToast(OrderDetailActivity.this, response);
                        OrderRefresh orderRefresh = new OrderRefresh();
                        orderRefresh.setOrderNo(orderNo);
                        // The status sent is the one loaded into orderEntitiyMv, read before any
                        // reload, so listeners get the order number together with the pre-cancel
                        // status.
                        orderRefresh.setOrderStatus(orderEntitiyMv.getOrderStatus());
                        EventBus.getDefault().post(orderRefresh);
                        finish();
                    }

                    @Override
                    public void doFailed(String msg) {
                        dismissWaitting();
                        com.cydavan.mall.util.T.showToast(OrderDetailActivity.this, msg);
                    }
                });
            }
        });
    }
    /**
     * Same flow as orderCancel but calls orderRefund: confirm, waiting indicator, toast with the
     * response, OrderRefresh with the loaded status, then finish.
     */
    private void orderRefund(String orderNo) {
        DialogUtils.showMsg(this, "确定申请退款?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showWaitting();
                new HttpApiModel().orderRefund(orderNo, new OnModelCallback<String>() {
                    @Override
                    public void doSuccess(String response) {
                        dismissWaitting();
                        com.cydavan.mall.util.T.showToast(OrderDetailActivity.this, response);
                        OrderRefresh orderRefresh = new OrderRefresh();
                        orderRefresh.setOrderNo(orderNo);
                        orderRefresh.setOrderStatus(orderEntitiyMv.getOrderStatus());
                        EventBus.getDefault().post(orderRefresh);
                        finish();
                    }

                    @Override
                    public void doFailed(String msg) {
                        dismissWaitting();
                        com.cydavan.mall.util.T.showToast(OrderDetailActivity.this, msg);
                    }
                });
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MVCHelper once the activity is destroyed; it is set in initViewAndData,
        // which this code expects to have run before destruction.
        mvcHelper.destory();
    }

    /**
     * The last order delivered to OrderAdapter.notify; null until the first load finishes, and
     * replaced on each refresh.
     */
    private OrderEntitiy orderEntitiyMv;


    @Override
    protected int setLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected String setTitle() {
        return "订单详情";
    }
}
