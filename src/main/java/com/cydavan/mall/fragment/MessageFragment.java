/*
 * Shows IM conversations below two fixed header rows for system messages and service. init builds
 * the list view and adapter and then asks ConversationPresenter for conversations. The presenter
 * answers through getConversationList, which parses the list, fills names and avatars from locally
 * cached users, and hands it to the adapter. The data field holds that current list and is shared
 * by the new-message event handler and by conversation removal. Peers with no local user record
 * are kept in strangerMap until getStrangerSuccess can fill in their details.
 */
package com.cydavan.mall.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solleza.common.util.Util;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.cydavan.mall.R;
import com.cydavan.mall.activity.SysMessageActivity;
import com.cydavan.mall.base.BaseFragment;
import com.cydavan.mall.entity.UserBase;
import com.cydavan.mall.im.adapter.ConversationAdapter;
import com.cydavan.mall.im.entity.Conversation;
import com.cydavan.mall.im.entity.ForceOffline;
import com.cydavan.mall.im.entity.ReceiveNewMessage;
import com.cydavan.mall.im.presenter.ConversationPresenter;
import com.cydavan.mall.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:<消息列表fragment><br>
 */
@Deprecated
public class MessageFragment extends BaseFragment implements ConversationPresenter.IView, ConversationAdapter.IConversationList {


    @BindView(R.id.layout_sys_message)
    LinearLayout layoutSysMessage;

    @BindView(R.id.tv_sys_info_title)
    TextView tvSysInfoTitle;

    @BindView(R.id.tv_sys_info_time)
    TextView tvSysInfoTime;

    @BindView(R.id.tv_sys_info_content)
    TextView tvSysInfoContent;


    @BindView(R.id.layout_sys_service)
    LinearLayout layoutSysService;

    @BindView(R.id.tv_sys_service_title)
    TextView tvSysServiceTitle;

    @BindView(R.id.tv_sys_service_time)
    TextView tvSysServiceTime;

    @BindView(R.id.tv_sys_service_content)
    TextView tvSysServiceContent;

    @BindView(R.id.recycle_message)
    RecyclerView recycleMessage;


    private ConversationPresenter conversationPresenter;
    private ConversationAdapter adapter;
    /**
     * Current conversation list, replaced as a whole by getConversationList,
     * removeFromConversation and removeSyeConversation and read by the event handler; it stays
     * null until the presenter first answers.
     */
    private List<Conversation> data;
    /**
     * Keys are peer ids with no local user record, and values stay null until getStrangerSuccess
     * stores the fetched user; nothing in this class removes entries, so a peer stays in the map
     * across reloads.
     */
    private Map<String, UserBase> strangerMap;  // 陌生人缓存列表

    @Override
    protected int setLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected String setTitle() {
        return "消息";
    }

    @Override
    protected void initViewAndData() {
        init();
    }

    private void init() {
        //加载聊天列表
        conversationPresenter = new ConversationPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleMessage.setLayoutManager(layoutManager);
        recycleMessage.setItemAnimator(new DefaultItemAnimator());
        // The adapter must be attached before the request below, because the presenter's callback
        // calls adapter.setList.
        adapter = new ConversationAdapter(getActivity());
        adapter.setListener(this);
        recycleMessage.setAdapter(adapter);

        // Must exist before the presenter answers, since updateNameAndAvatar writes into it.
        strangerMap = new HashMap<>();


        // Results come back asynchronously or directly through getConversationList.
        conversationPresenter.getConversationList();
    }

    /**
     * 跟多中心以及客服
     * @param view
     */
    @OnClick({R.id.layout_sys_message, R.id.layout_sys_service})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_sys_message:
                startActivity(new Intent(getContext(), SysMessageActivity.class));
                break;


        }
    }




    //获取聊天列表
    @Override
    public void getConversationList(List<Conversation> list) {
        // The list is stored before parsing, so parsing, enrichment and later events all work on
        // the same list object.
        data = list;
        conversationPresenter.parseConversations(data);

        //更新名字以及头像
        updateNameAndAvatar(data);

        // Names and avatars were set in place on these conversations, so they show on the first
        // draw.
        adapter.setList(data);
    }


    /**
     * 更新聊天对象的名字和头像
     *
     * @param list
     */
    private void updateNameAndAvatar(List<Conversation> list) {
        //更新到data对象
        data = list;

        // Example: with peer A cached locally and peer B not, A gets its nickname and avatar set
        // in place, while B is put into strangerMap with a null value.
        for (int i = 0; i < list.size(); i++) {
            Conversation conversation = list.get(i);
            UserBase user= UserManager.getInstance().getUserByIdLocal(conversation.getPeer());
            if (user != null) {
                conversation.setName(user.getNickname());
                conversation.setAvatar(user.getAvatar());
            } else {
                // A duplicate peer id just overwrites the same key.
                strangerMap.put(conversation.getPeer(), null);  // 未找到的聊天对象放入缓存列表
            }
        }

        // The map is only ever added to, so a stranger from an earlier load keeps this check from
        // returning early.
        if (strangerMap.size() == 0) return;
        findStrangers();
    }



    /**
     * 收集缓存列表中陌生人的id
     */
    private void findStrangers() {
        // get all stranger's id list
        List<String> ids = new ArrayList<>();
        // The ids follow HashMap iteration order, not conversation order.
        for (String id : strangerMap.keySet()) {
            ids.add(id);
        }
    }

    /**
     * 异步获取陌生人信息回调处理
     *
     * @param data
     */

    private void getStrangerSuccess(List<UserBase> data) {
        // An empty result leaves every name and avatar unchanged.
        if (Util.isEmptyList(data)) return;

        // get stranger's info
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null) continue;

            String id = data.get(i).getUserId();
            if (Util.isEmpty(id)) continue;

            // Only ids already recorded as strangers are stored, so users that were not missing
            // are ignored.
            if (strangerMap.containsKey(id)) {
                strangerMap.put(id, data.get(i));
            }
        }

        // update stranger's info
        for (int i = 0; i < this.data.size(); i++) {
            Conversation conversation = this.data.get(i);
            if (strangerMap.containsKey(conversation.getPeer())) {
                UserBase user = strangerMap.get(conversation.getPeer());
                // A stranger whose info has not arrived still maps to null, so its conversation
                // keeps its current name and avatar.
                if (user != null) {
                    conversation.setAvatar(user.getAvatar());
                    conversation.setName(user.getNickname());
                }
            }
        }

        // refresh recycleview
        adapter.setList(this.data);
    }
    /**
     * 去除会话中的官方通知
     */

    private void removeSyeConversation() {
        List<Conversation> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Keeps only conversations whose peer is non-empty and is not the id 10000.
            if (!data.get(i).getPeer().equals("10000") && !Util.isEmpty(data.get(i).getPeer()))
                list.add(data.get(i));
        }
        // Only the field is replaced; the adapter shows the change only after a later
        // adapter.setList call.
        data = list;
    }

    //ConversationAdapter回调
    @Override
    public void startChatActivity(String id) {

    }


    //重写删除会话的调用，在该页面收到回调
    @Override
    public void removeFromConversation(TIMConversationType type, String peer) {
        // The conversation is deleted in the IM SDK first, then from the cached list.
        TIMManagerExt.getInstance().deleteConversation(type, peer);

        // The presenter returns the list to use, and assigning it back to data lets later events
        // see the removal.
        data = conversationPresenter.deleteFromCacheConversationData(peer, data);
        adapter.setList(data);
    }


    /**
     * 在线消息
     *
     * @param event
     */

    @Subscribe
    public void onReceiveNewMessage(ReceiveNewMessage event) {
        if (event.getPeer() == null || event.getMessage() == null) return;
        // Messages from this id never change the list.
        if (event.getPeer().equals("10000")) return;  // 官方id 10000

        // 更新对应会话的最后一条消息
        for (int i = 0; i < data.size(); i++) {
            Conversation conversation = data.get(i);
            if (conversation.getPeer().equals(event.getPeer())) {
                TIMElem elem = event.getMessage().getElement(0);
                TIMElemType type = elem.getType();
                // Text elements show their raw text, and image, sound and location show fixed
                // labels; any other element type leaves the previous last message in place.
                switch (type) {
                    case Text:
                        String text = ((TIMTextElem) elem).getText();
                        conversation.setLastMessage(text);
                        break;
                    case Image:
                        conversation.setLastMessage("[图片]");
                        break;
                    case Sound:
                        conversation.setLastMessage("[语音]");
                        break;
                    case Location:
                        conversation.setLastMessage("[位置]");
                        break;
                }
            }
        }

        // The whole list is pushed again, even when no conversation matched.
        adapter.setList(data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering from the default bus stops the @Subscribe handlers from receiving events
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onFroceOffline(ForceOffline event) {
    }

}
