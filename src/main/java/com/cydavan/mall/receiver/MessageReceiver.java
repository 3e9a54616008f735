/*
 * Receives callbacks from the XG push SDK through XGPushBaseReceiver and reacts to them. A shown
 * notification is stored through NotificationService with a local timestamp and then announced by
 * two broadcasts. A clicked notification is routed by the link_type number in its custom JSON to
 * one page of the app. Registration and tag results are logged, and the tag and account results
 * also send the TEST_ACTION broadcast. Every page is started from the receiver's context with
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a context that
 * is not an activity.
 */
package com.cydavan.mall.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvezo.knowledge.ktview.kt.interest.InterestTopicKt;
import com.pelvezo.knowledge.utils.Constant;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.cydavan.mall.activity.CouponDetailActivity;
import com.cydavan.mall.activity.CourseCommentListActivity;
import com.cydavan.mall.activity.FaqListActivity;
import com.cydavan.mall.activity.KeChengBiaoActivity;
import com.cydavan.mall.activity.OrderDetailActivity;
import com.cydavan.mall.activity.OrderListActivity;
import com.cydavan.mall.activity.TuanGouOrderListActivity;
import com.cydavan.mall.activity.WoDeGongXianActivity;
import com.cydavan.mall.activity.YuYueShiTingOrderListActivity;
import com.cydavan.mall.view.PictureRankingActivity;
import com.cydavan.mall.view.ReadingReportMineActivity;
import com.cydavan.mall.xg.NotificationService;
import com.cydavan.mall.xg.XGNotification;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的广播接收器，需要继承{@link XGPushBaseReceiver}
 */
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Sent with no extras, and only after a shown notification has been saved.
     */
    public static final String UPDATE_LISTVIEW_ACTION = "com.cydavan.mall.UPDATE_LISTVIEW";
    /**
     * Sent from five callbacks (notification shown, tag set, tag deleted, account set, account
     * deleted), always with the extra "step" set to 1 and regardless of errorCode.
     */
    public static final String TEST_ACTION = "com.cydavan.mall.TEST_ACTION";
    // 统一的Log Tag
    public static final String LogTag = "TPushReceiver";

    private void show(Context context, String text) {
    }

    /**
     * Attribute results, success or failure, are accepted and ignored here and in
     * onSetAttributeResult.
     */
    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String result) {

    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String result) {

    }

    // 收到透传消息时的回调
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Built before any parsing, so the message text is logged even when the custom content is
        // malformed.
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Missing or empty custom content skips parsing, and a JSONException is caught, so the
        // message is logged in all three cases.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both when "key" is absent and when it holds JSON null, so
                // getString only runs on a present value.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d(LogTag, "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    // 通知被展示时的回调函数：保存通知并广播刷新
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // Either argument being null ends the callback before anything is saved or broadcast.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        // Only the message id, title, content, action type and activity are copied from the push
        // result into the stored record.
        XGNotification notific = new XGNotification();
        notific.setMsg_id(notifiShowedRlt.getMsgId());
        notific.setTitle(notifiShowedRlt.getTitle());
        notific.setContent(notifiShowedRlt.getContent());

        notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());

        notific.setActivity(notifiShowedRlt.getActivity());

        // The timestamp is the device's local time when the notification is shown, formatted in
        // the default time zone, not a time carried by the push.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        notific.setUpdate_time(dateFormat.format(cal.getTime()));

        // Saving comes first, so both broadcasts below are sent only after save returns.
        NotificationService.getInstance(context).save(notific);

        // TEST_ACTION goes out first with step 1, then UPDATE_LISTVIEW_ACTION with no extras.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", 1);
        context.sendBroadcast(intent);

        Intent localIntent = new Intent(UPDATE_LISTVIEW_ACTION);
        context.sendBroadcast(localIntent);

        show(context, "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString());

        // The log adds the push channel, which the stored record does not keep.
        Log.d(LogTag, "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString() + ", PushChannel:" + notifiShowedRlt.getPushChannel());
    }

    // 通知点击或清除回调，按自定义内容中的 link_type 跳转到对应页面
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        // Either argument being null ends the callback before any logging or navigation.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // For action types other than clicked or delete, text stays empty. Only a click navigates;
        // a cleared notification opens nothing.
        if (message.getActionType() == NotificationAction.clicked.getType()) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == NotificationAction.delete.getType()) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Navigation needs a click and non-empty custom content; a cleared notification, or one
        // without content, is only logged.
        if (message.getActionType() == NotificationAction.clicked.getType() && customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);

                // getInt throws JSONException when link_type is absent or not a number; the catch
                // below then skips all navigation, but the log after it still runs.
                int linkType = obj.getInt("link_type");
                switch (linkType) {
                    // link_type 2 and 3 share this branch: userCouponId is sent as the "couponId"
                    // extra, and a value of 0 opens nothing.
                    case 2://跳转到 优惠券详情(userCouponId)
                    case 3: {
                        int  userCouponId = obj.getInt("userCouponId");
                        if (userCouponId != 0) {
                            Intent intent = new Intent(context, CouponDetailActivity.class);
                            intent.putExtra("couponId", userCouponId);
                            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                        break;
                    case 4://跳转到 课程订单详情(orderNo)
                    case 5: {
                        // getString throws when orderNo is absent, so a missing key ends in the
                        // catch rather than at the null check below.
                        String  orderNo = obj.getString("orderNo");
                        if (orderNo != null) {
                            Intent intent = new Intent(context, OrderDetailActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                        break;
                    // 0 opens nothing, the same as any unlisted value reaching default.
                    case 0: break;
                    case 8: {//跳转到 课程评论列表（storeCourseId，courseCommentId）
                       int storeCourseId = obj.getInt("storeCourseId");
                       // courseCommentId is read and discarded, but getInt still throws when it is
                       // absent, so such a push opens no comment list even with a valid
                       // storeCourseId.
                       obj.getInt("courseCommentId");
                        // A storeCourseId of 0 opens nothing.
                        if (storeCourseId != 0) {
                            Intent intent = new Intent(context, CourseCommentListActivity.class);
                            intent.putExtra("storeCourseId", storeCourseId);
                            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                        break;
                    case 9: {//跳转到 课程问答列表（storeCourseId）
                        // Same storeCourseId rule as case 8, without the comment id read.
                        int storeCourseId = obj.getInt("storeCourseId");
                        if (storeCourseId != 0) {
                            Intent intent = new Intent(context, FaqListActivity.class);
                            intent.putExtra("storeCourseId", storeCourseId);
                            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                        break;
                    case 10: {//跳转到 课程表
                        // Cases 10, 11 and 12 open their pages without extras, so no JSON field
                        // beyond link_type is needed.
                        Intent intent = new Intent(context, KeChengBiaoActivity.class);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    case 11: {//跳转到 预约试听订单列表
                        Intent intent = new Intent(context, YuYueShiTingOrderListActivity.class);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    case 12: {//跳转到 订单列表
                        Intent intent = new Intent(context, OrderListActivity.class);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    case 13: {
                        // link_type 13 to 17 open the same page, with toPage equal to link_type
                        // minus 11: 13 gives 2, 15 gives 4, 17 gives 6.
                        Intent intent = new Intent(context, WoDeGongXianActivity.class);
                        intent.putExtra("toPage", 2);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    case 14: {
                        Intent intent = new Intent(context, WoDeGongXianActivity.class);
                        intent.putExtra("toPage", 3);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    case 15: {
                        Intent intent = new Intent(context, WoDeGongXianActivity.class);
                        intent.putExtra("toPage", 4);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    case 16: {
                        Intent intent = new Intent(context, WoDeGongXianActivity.class);
                        intent.putExtra("toPage", 5);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    case 17: {
                        Intent intent = new Intent(context, WoDeGongXianActivity.class);
                        intent.putExtra("toPage", 6);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    case 18:
                    case 19:{//跳转到 团购订单列表
                        // 18 and 19 open the same list with no extras.
                        Intent intent = new Intent(context, TuanGouOrderListActivity.class);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    // Eight values open the reading page; 65 and 69 are not listed and fall to
                    // default, opening nothing.
                    case 61:
                    case 62:
                    case 63:
                    case 64:
                    case 66:
                    case 67:
                    case 68:
                    case 70://跳转到【我的阅读】页面
                    {
                        Intent intent = new Intent(context, ReadingReportMineActivity.class);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                    case 71:
                    {//跳转到【排行榜】页面
                        Intent intent = new Intent(context, PictureRankingActivity.class);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                        break;
                        case 89:
                        case 90:
                        {//跳转到【兴趣专区】页面
                            // The tab index is written to the shared Constant instance before the
                            // activity is started, for both 89 and 90.
                            Constant.INSTANCE.setTabIndex(4);
                            Intent intent = new Intent(context, InterestTopicKt.class);
                            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                            break;
                    default:break;
                }
            } catch (JSONException e) {
                // Any JSON failure above abandons navigation without rethrowing; the log below
                // runs either way.
                e.printStackTrace();
            }
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    // 注册回调
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // A null context or result ends the callback with nothing logged.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // errorCode 0 counts as success, and only then is the token logged; any other code logs
        // the result object with the code.
        if (errorCode == 0) {
            text = "注册成功1. token：" + message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    // 反注册回调
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // Unregistering gives no result object, so only the context is checked.
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    // 设置标签回调
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // errorCode 0 means the tag was set; otherwise the tag name is logged with the code.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
        // Sent after the log whether the tag was set or not.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", 1);
        context.sendBroadcast(intent);
    }

    // 删除标签回调
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // Same pattern as onSetTagResult, including the TEST_ACTION broadcast on both outcomes.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", 1);
        context.sendBroadcast(intent);
    }

    // 查询标签回调
    @Override
    public void onQueryTagsResult(Context context, int errorCode, String data, String operateName) {
        // Only builds and logs the text, at info level, and never uses context.
        String text = "action - onQueryTagsResult, errorCode:" + errorCode + ", operateName:" + operateName + ", data: "
                + data;
        Log.i(LogTag, text);
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {
        // errorCode and account are ignored; every result sends TEST_ACTION with step 1.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step",1);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {
        // Same broadcast as onSetAccountResult, again ignoring errorCode and account.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step",1);
        context.sendBroadcast(intent);
    }
}
