/*
 * Shows one IM conversation and sends texts into it. The two start methods put the peer id and the
 * group flag into the intent. initViewAndData reads them back and quits on an empty id. It then
 * wires the list, pull-to-refresh and the send button, loads the newest page and marks the
 * conversation read. Pages come from the IM SDK's local store and are put in front of the
 * adapter's list, while single messages arrive through the EventBus subscriber, are filtered by
 * conversation type and peer, and appended. The peer, the conversation type and the adapter are
 * set once in initViewAndData and read by every later callback.
 */
package com.cydavan.mall.im.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.uikit.entity.CourseIMinfoEntity;
import com.cydavan.mall.R;
import com.cydavan.mall.base.BaseActivity;
import com.cydavan.mall.im.entity.ReceiveNewMessage;
import com.cydavan.mall.im.util.im.IMHelper;
import com.cydavan.mall.util.CommonUtils;
import com.cydavan.mall.util.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Chat with one peer (a user, a store) or a group. The extras name the conversation: INTENT_DATA
 * its peer id, IS_GROUP whether it is a group. The title is the name saved in Hawk under the peer
 * id (a CourseIMinfoEntity) or the peer id. The newest messages show first, pulling down loads
 * earlier ones; a sent text appears, and leaves the input, once the IM service has taken it. Opening the chat marks its
 * messages read.
 */
public class ChatActivity extends BaseActivity {

    /**
     * Extra keys written by the start methods and read by setTitle and initViewAndData.
     */
    private static final String IS_GROUP = "IS_GROUP";
    private static final String INTENT_DATA = "INTENT_DATA";
    /**
     * Messages loaded at a time.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * A time line shows above a message sent more than this many seconds after the one before.
     */
    private static final long TIME_GAP = 5 * 60;

    /**
     * ChatActivity_ViewBinding assigns these fields directly, so they are package-visible and not
     * final.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Set once in initViewAndData; onReceiveNewMessage checks incoming messages against peer and
     * conversationType.
     */
    private String peer;
    private TIMConversationType conversationType;
    private MessageAdapter adapter;

    /**
     * Opens a one-to-one chat; peer is the other user's id and also the Hawk key that setTitle
     * looks up.
     */
    public static void startC2CChat(Context context, String peer) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IS_GROUP, false);
        intent.putExtra(INTENT_DATA, peer);
        context.startActivity(intent);
    }

    /**
     * Same as startC2CChat but with IS_GROUP true, so the conversation is opened as
     * TIMConversationType.Group.
     */
    public static void startGroupChat(Context context, String groupId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(IS_GROUP, true);
        intent.putExtra(INTENT_DATA, groupId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected String setTitle() {
        // Reads the intent directly, so the title does not depend on peer having been set yet.
        String id = getIntent().getStringExtra(INTENT_DATA);
        if (id == null) {
            return "";
        }
        // Anything stored under the id that is not a CourseIMinfoEntity with a non-empty title
        // falls back to the raw id; a stored String or no entry at all both give the id.
        Object saved = Hawk.get(id);
        if (saved instanceof CourseIMinfoEntity && !TextUtils.isEmpty(((CourseIMinfoEntity) saved).getTitle())) {
            return ((CourseIMinfoEntity) saved).getTitle();
        }
        return id;
    }

    @Override
    protected void initViewAndData() {
        peer = getIntent().getStringExtra(INTENT_DATA);
        // A missing IS_GROUP extra defaults to false, so the chat is treated as C2C.
        conversationType = getIntent().getBooleanExtra(IS_GROUP, false) ? TIMConversationType.Group : TIMConversationType.C2C;
        // An empty or missing peer closes the screen before any view or IM call is set up.
        if (TextUtils.isEmpty(peer)) {
            finish();
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history pinned to the bottom, next to the input,
        // instead of the top.
        layoutManager.setStackFromEnd(true);
        rvMessage.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        rvMessage.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The top message is the anchor, so each pull fetches the PAGE_SIZE messages older
                // than it; with an empty list the anchor is null and the newest page is requested.
                loadMessages(adapter.getOldest());
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        // First page, newest messages; loadMessages scrolls to the bottom only for this
        // null-anchor call.
        loadMessages(null);
        markRead();
    }

    /**
     * Wraps a fresh SDK conversation for the current type and peer on each call, so it must not
     * run before initViewAndData has set them.
     */
    private TIMConversationExt conversation() {
        return new TIMConversationExt(TIMManager.getInstance().getConversation(conversationType, peer));
    }

    /**
     * Loads PAGE_SIZE messages older than before, or the newest ones when before is null, and puts
     * them above those shown.
     */
    private void loadMessages(final TIMMessage before) {
        // Reads from the SDK's local message store; success and failure both stop the refresh
        // spinner.
        conversation().getLocalMessage(PAGE_SIZE, before, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                swipeRefreshLayout.setRefreshing(false);
                // On failure the list is left as it was.
                T.showToast(ChatActivity.this, "消息加载失败");
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                swipeRefreshLayout.setRefreshing(false);
                // The service gives the newest first; the list shows the oldest at the top.
                List<TIMMessage> older = new ArrayList<>(messages);
                Collections.reverse(older);
                adapter.addOlder(older);
                // Only the first load scrolls; a page of older messages keeps the position where
                // the user was reading.
                if (before == null) {
                    scrollToBottom();
                }
            }
        });
    }

    private void send() {
        // Surrounding whitespace is dropped, so a blank or whitespace-only input sends nothing.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        // The input is not cleared here; onReceiveNewMessage clears it when the sent message comes
        // back.
        IMHelper.getInstance().sendC2CTextMessage(peer, content, conversationType);
    }

    private void markRead() {
        // Runs on open and again after each message added while the chat is shown.
        conversation().setReadMessage(null, null);
    }

    private void scrollToBottom() {
        // Guards the empty list, where index -1 would be passed.
        if (adapter.getItemCount() > 0) {
            rvMessage.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * IMHelper posts every message it has sent, and the message it could not send (which then
     * belongs to no conversation).
     */
    @Subscribe
    public void onReceiveNewMessage(ReceiveNewMessage event) {
        TIMMessage message = event.getMessage();
        if (message == null) {
            return;
        }
        // A message without a conversation is taken as a failed send and only reported.
        TIMConversation messageConversation = message.getConversation();
        if (messageConversation == null) {
            T.showToast(this, "消息发送失败");
            return;
        }
        // Events for any other conversation are ignored, for example a C2C message from the same
        // id while a group with that id is open.
        if (messageConversation.getType() != conversationType || !peer.equals(messageConversation.getPeer())) {
            return;
        }
        // Appended at the bottom, since an arriving message is the newest.
        adapter.add(message);
        scrollToBottom();
        markRead();
        String loginUser = TIMManager.getInstance().getLoginUser();
        // Only the user's own message clears the input, so an incoming message from the peer does
        // not wipe a half-typed draft.
        if (loginUser != null && loginUser.equals(message.getSender())) {
            // The text typed stays in the input until the service has taken it.
            etContent.setText("");
        }
    }

    /**
     * The text a message shows: its text elements, and a word in brackets for each other element.
     */
    private static String contentOf(TIMMessage message) {
        // Elements are joined in order, so a text element "hi" followed by an image element gives
        // "hi" then the image's bracketed label.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            switch (elem.getType()) {
                case Text:
                    // Text is the only type whose content is shown; every other type adds a fixed
                    // bracketed label, and unknown types fall to default.
                    sb.append(((TIMTextElem) elem).getText());
                    break;
                case Image:
                    sb.append("[图片]");
                    break;
                case Sound:
                    sb.append("[语音]");
                    break;
                case Video:
                    sb.append("[视频]");
                    break;
                case Location:
                    sb.append("[位置]");
                    break;
                default:
                    sb.append("[消息]");
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The messages, oldest first: the user's own on the right, the others' on the left.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        /**
         * Oldest first, with index 0 at the top; addOlder inserts at the front and add appends at
         * the end.
         */
        private final List<TIMMessage> messages = new ArrayList<>();

        TIMMessage getOldest() {
            // Null when empty, which loadMessages treats as a request for the newest page.
            return messages.isEmpty() ? null : messages.get(0);
        }

        void addOlder(List<TIMMessage> older) {
            messages.addAll(0, older);
            // The whole list is redrawn, which also redoes the time lines, since each one depends
            // on the message before it.
            notifyDataSetChanged();
        }

        void add(TIMMessage message) {
            messages.add(message);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TIMMessage message = messages.get(position);
            long time = message.timestamp();
            // Timestamps are compared in seconds. Messages at 1000 and 1301 differ by 301, above
            // TIME_GAP of 300, so the second shows a time; at 1300 the gap is exactly 300 and no
            // time is shown. The first row always shows one.
            if (position == 0 || time - messages.get(position - 1).timestamp() > TIME_GAP) {
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(CommonUtils.getChatTimeStr(time));
            } else {
                holder.tvTime.setVisibility(View.GONE);
            }
            String loginUser = TIMManager.getInstance().getLoginUser();
            // With no logged-in user every message counts as someone else's and goes on the left.
            boolean mine = loginUser != null && loginUser.equals(message.getSender());
            String content = contentOf(message);
            if (mine) {
                // Both sides are set on every bind, since a recycled holder may still show the
                // other side.
                holder.layoutRight.setVisibility(View.VISIBLE);
                holder.layoutLeft.setVisibility(View.GONE);
                holder.tvRightContent.setText(content);
            } else {
                holder.layoutLeft.setVisibility(View.VISIBLE);
                holder.layoutRight.setVisibility(View.GONE);
                holder.tvLeftContent.setText(content);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTime;
            private View layoutLeft;
            private TextView tvLeftContent;
            private View layoutRight;
            private TextView tvRightContent;

            /**
             * Looks up the row views once per holder, so binding only sets text and visibility.
             */
            ViewHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                layoutLeft = itemView.findViewById(R.id.layout_left);
                tvLeftContent = itemView.findViewById(R.id.tv_left_content);
                layoutRight = itemView.findViewById(R.id.layout_right);
                tvRightContent = itemView.findViewById(R.id.tv_right_content);
            }
        }
    }
}
