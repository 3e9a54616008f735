// Stand-in for XG push (not served here): base of the app's push receiver. onReceive turns a push broadcast into the
// matching callback. XGPushManager sends the register/account/unregister results this way; anything that delivers a
// push (a test, a tool) sends an intent with ACTION_PUSH_MESSAGE (pass-through text) or ACTION_FEEDBACK (the rest),
// EXTRA_TYPE naming the callback and the EXTRA_* fields it reads, to the app's package.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";

    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_SHOWED = "showed";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_UNREGISTER = "unregister";
    public static final String TYPE_SET_TAG = "setTag";
    public static final String TYPE_DELETE_TAG = "deleteTag";
    public static final String TYPE_QUERY_TAGS = "queryTags";
    public static final String TYPE_SET_ACCOUNT = "setAccount";
    public static final String TYPE_DELETE_ACCOUNT = "deleteAccount";
    public static final String TYPE_SET_ATTRIBUTE = "setAttribute";
    public static final String TYPE_DELETE_ATTRIBUTE = "deleteAttribute";

    /** int, 0 for success (results) */
    public static final String EXTRA_ERROR_CODE = "errorCode";
    /** long */
    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    /** JSON text of the message's custom key-values */
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    /** int, a NotificationAction type (clicked) */
    public static final String EXTRA_ACTION_TYPE = "actionType";
    /** int (showed) */
    public static final String EXTRA_NOTIFICATION_ACTION_TYPE = "notificationActionType";
    /** class name of the activity a notification opens (showed) */
    public static final String EXTRA_ACTIVITY = "activity";
    /** int (showed) */
    public static final String EXTRA_PUSH_CHANNEL = "pushChannel";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ACCOUNT = "account";
    /** the tag, account or attribute an operation was about */
    public static final String EXTRA_NAME = "name";
    /** queried tags */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_OPERATE_NAME = "operateName";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (type == null) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String name = intent.getStringExtra(EXTRA_NAME);
        switch (type) {
            case TYPE_TEXT:
                onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
                break;
            case TYPE_SHOWED:
                onNotificationShowedResult(context, new XGPushShowedResult(intent.getLongExtra(EXTRA_MSG_ID, 0),
                        intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                        intent.getStringExtra(EXTRA_CUSTOM_CONTENT),
                        intent.getIntExtra(EXTRA_NOTIFICATION_ACTION_TYPE, 0), intent.getStringExtra(EXTRA_ACTIVITY),
                        intent.getIntExtra(EXTRA_PUSH_CHANNEL, 0)));
                break;
            case TYPE_CLICKED:
                onNotificationClickedResult(context, new XGPushClickedResult(intent.getLongExtra(EXTRA_MSG_ID, 0),
                        intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                        intent.getStringExtra(EXTRA_CUSTOM_CONTENT),
                        intent.getIntExtra(EXTRA_ACTION_TYPE, NotificationAction.clicked.getType())));
                break;
            case TYPE_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN),
                        intent.getStringExtra(EXTRA_ACCOUNT)));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, errorCode, name);
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, errorCode, name);
                break;
            case TYPE_QUERY_TAGS:
                onQueryTagsResult(context, errorCode, intent.getStringExtra(EXTRA_DATA),
                        intent.getStringExtra(EXTRA_OPERATE_NAME));
                break;
            case TYPE_SET_ACCOUNT:
                onSetAccountResult(context, errorCode, name);
                break;
            case TYPE_DELETE_ACCOUNT:
                onDeleteAccountResult(context, errorCode, name);
                break;
            case TYPE_SET_ATTRIBUTE:
                onSetAttributeResult(context, errorCode, name);
                break;
            case TYPE_DELETE_ATTRIBUTE:
                onDeleteAttributeResult(context, errorCode, name);
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String data, String operateName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
