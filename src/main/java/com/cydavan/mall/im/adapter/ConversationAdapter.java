/*
 * RecyclerView adapter for the conversation list. Each row shows a name, a time label, the
 * last-message preview, an avatar and an unread badge inside a SwipeLayout that reveals a delete
 * button. setList sorts the given list in place by Conversation's natural order and redraws every
 * row. Row taps and delete taps go to the IConversationList listener, which opens a chat by peer
 * or removes a conversation by type and peer. Without a listener, both taps do nothing.
 */
package com.cydavan.mall.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solleza.common.util.Util;
import com.solleza.common.widget.SwipeLayout;
import com.tencent.imsdk.TIMConversationType;
import com.cydavan.mall.R;
import com.cydavan.mall.im.entity.Conversation;
import com.cydavan.mall.im.util.TimeUtil;
import com.cydavan.mall.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {

    private List<Conversation> data;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The clock format is used for times on the current day and the date format for anything
     * older. Both are used only from onBindViewHolder.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());


    public ConversationAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<Conversation> data) {
        this.data = data;
        // The caller's own list is reordered, and a null list would throw here.
        Collections.sort(this.data);
        notifyDataSetChanged();
    }

    private IConversationList listener;

    public void setListener(IConversationList listener) {
        this.listener = listener;
    }

    public interface IConversationList {

        void startChatActivity(String peer);

        void removeFromConversation(TIMConversationType type, String peer);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private SwipeLayout root;
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvTime;
        private TextView tvMsgTip;
        /**
         * Holds the avatar URL last loaded into this holder, so rebinding a recycled holder to the
         * same avatar skips reloading the image.
         */
        private String avatar;
        private View layout_conversation;
        private TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            root = (SwipeLayout) itemView.findViewById(R.id.root);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMsgTip = (TextView) itemView.findViewById(R.id.tv_unread_number);
            layout_conversation = (View) itemView.findViewById(R.id.layout_conversation);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    @Override
    public ConversationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_conversation_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Conversation conversation = data.get(position);
        // Falls back to the peer id when no name is set.
        holder.tvName.setText(Util.isEmpty(conversation.getName()) ? conversation.getPeer() : conversation.getName());
        // The stored time is in seconds, so it is scaled to milliseconds; for example, 90 becomes
        // 90000. The L suffix keeps the product in long arithmetic so large values cannot overflow
        // int.
        if (TimeUtil.isSameDayOfMillis(new Date().getTime(), conversation.getTime() * 1000L)) {
            holder.tvTime.setText(timeFormat.format(conversation.getTime() * 1000L));
        } else {
            holder.tvTime.setText(dateFormat.format(conversation.getTime() * 1000L));
        }
        holder.tvContent.setText(conversation.getLastMessage());
        // Listeners are reattached on every bind and capture this position's conversation, so a
        // recycled holder never acts on the row it showed before.
        holder.layout_conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConversationAdapter.this.listener != null) {
                    ConversationAdapter.this.listener.startChatActivity(conversation.getPeer());
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConversationAdapter.this.listener != null) {
                    ConversationAdapter.this.listener.removeFromConversation(conversation.getType(), conversation.getPeer());
                }
            }
        });

        if(!Util.isEmpty(conversation.getAvatar())){
            // The image is loaded only when the holder had no avatar or had a different one.
            if(Util.isEmpty(holder.avatar) || !holder.avatar.equals(conversation.getAvatar())){
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context.
                ImageLoader.displayCircle(conversation.getAvatar(),holder.ivAvatar,(Activity)mContext);

            }
            holder.avatar = conversation.getAvatar();
        } else {
            holder.ivAvatar.setImageResource(R.drawable.default_head);
            // Clearing the cached URL makes the next non-empty avatar load again instead of being
            // skipped.
            holder.avatar = null;
        }

        // The badge is hidden for zero or negative counts. Counts above 99 display "99", so 150
        // shows "99" and 5 shows "5".
        holder.tvMsgTip.setVisibility(conversation.getNum()>0?View.VISIBLE:View.GONE);
        holder.tvMsgTip.setText(conversation.getNum()>99?"99":"" + conversation.getNum());
        // Closing the swipe keeps a recycled row from appearing with its delete button still
        // exposed.
        holder.root.close();
    }

    @Override
    public int getItemCount() {
        // Before setList has been called there are zero rows.
        return data == null ? 0 : data.size();
    }


}
