// Stand-in for TUIKit (not served here): a View listing the logged-in user's IM conversations (from the in-process IM
// stand-in, most recent first: peer, last message, time, unread count) and reporting taps to a SessionClickListener.
// A peer is named by the title that the app keeps in Hawk under its id (a CourseIMinfoEntity), as the chat is.
// It refreshes when the conversations or the log-in change.
package com.tencent.qcloud.uikit.business.session.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.view.wedgit.SessionClickListener;
import com.tencent.qcloud.uikit.entity.CourseIMinfoEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SessionPanel extends LinearLayout {

    private final TextView toolBar;
    private final LinearLayout rows;
    private SessionClickListener sessionClickListener;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
    private final Runnable refresher = this::refresh;

    public SessionPanel(Context context) {
        this(context, null);
    }

    public SessionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toolBar = new TextView(context);
        toolBar.setText("会话");
        toolBar.setGravity(Gravity.CENTER);
        toolBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        toolBar.setPadding(0, dp(12), 0, dp(12));
        addView(toolBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the panel with the current conversations.
     */
    public void initDefault() {
        refresh();
    }

    public void setSessionClick(SessionClickListener listener) {
        this.sessionClickListener = listener;
    }

    public void hiddenToolBar() {
        toolBar.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMManager.getInstance().addConversationObserver(refresher);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMManager.getInstance().removeConversationObserver(refresher);
        super.onDetachedFromWindow();
    }

    private void refresh() {
        rows.removeAllViews();
        for (TIMConversation conversation : TIMManagerExt.getInstance().getConversationList()) {
            rows.addView(row(conversation));
        }
    }

    private View row(TIMConversation conversation) {
        TIMConversationExt ext = new TIMConversationExt(conversation);
        TIMMessage last = ext.getLastMsg();
        long unread = ext.getUnreadMessageNum();
        final SessionInfo info = new SessionInfo(conversation.getPeer(),
                conversation.getType() == TIMConversationType.Group);

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(10), dp(16), dp(10));

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        TextView name = new TextView(getContext());
        Object saved = Hawk.get(conversation.getPeer());
        name.setText(saved instanceof CourseIMinfoEntity && !TextUtils.isEmpty(((CourseIMinfoEntity) saved).getTitle())
                ? ((CourseIMinfoEntity) saved).getTitle() : conversation.getPeer());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setTextColor(Color.BLACK);
        texts.addView(name);
        TextView content = new TextView(getContext());
        content.setText(preview(last));
        content.setSingleLine(true);
        content.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(content);
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout side = new LinearLayout(getContext());
        side.setOrientation(VERTICAL);
        side.setGravity(Gravity.END);
        TextView time = new TextView(getContext());
        time.setText(last == null ? "" : timeFormat.format(new Date(last.timestamp() * 1000L)));
        side.addView(time);
        TextView badge = new TextView(getContext());
        badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.RED);
        badge.setPadding(dp(6), 0, dp(6), 0);
        badge.setVisibility(unread > 0 ? VISIBLE : GONE);
        side.addView(badge);
        row.addView(side, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        row.setOnClickListener(v -> {
            if (sessionClickListener != null) {
                sessionClickListener.onSessionClick(info);
            }
        });
        return row;
    }

    private static String preview(TIMMessage msg) {
        if (msg == null || msg.getElementCount() == 0) {
            return "";
        }
        TIMElem elem = msg.getElement(0);
        switch (elem.getType()) {
            case Text:
                return ((TIMTextElem) elem).getText();
            case Image:
                return "[图片]";
            case Sound:
                return "[语音]";
            case Video:
                return "[视频]";
            case Location:
                return "[位置]";
            default:
                return "[消息]";
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
