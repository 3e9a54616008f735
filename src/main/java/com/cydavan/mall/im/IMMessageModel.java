/*
 * Reads chat data from the Tencent IM SDK and hands it to callers through OnModelCallback.
 * getConversation walks the SDK's conversation list and turns each conversation that has a last
 * message into a Conversation summary with its unread count, timestamp and a preview text. It also
 * collects every peer id and sends them in a signed request before returning. getMessage pages
 * local history for one conversation, and handlerTIMElem reacts to one incoming element by its
 * type. The only instance state is the Context, which is used for toasts.
 */
package com.cydavan.mall.im;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.qcloud.uikit.TUIKit;
import com.cydavan.mall.entity.UserBase;
import com.cydavan.mall.im.entity.Conversation;
import com.cydavan.mall.network.volley.VolleyCallback;
import com.cydavan.mall.network.volley.VolleyClient;
import com.cydavan.mall.network.volley.VolleyResponse;
import com.cydavan.mall.util.DBHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IMMessageModel implements IIMMessageModel {

    private static final String TAG = "IMMessageModel";

    /**
     * Only handlerTIMElem reads this, to reach the application context for a toast.
     */
    private Context mContext;

    public IMMessageModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 得到消息
     *
     * @param identify         好友id
     * @param num              每次得到的历史记录数量
     * @param lastMsg          最后一条消息
     * @param conversationType 会话类型 正常有单聊 就用TIMConversationType.C2C
     */
    @Override
    public void getMessage(String identify, int num, TIMMessage lastMsg,
                           TIMConversationType conversationType, final OnModelCallback<List<TIMMessage>> onModelCallback) {
        //获取此会话
        TIMConversation conversation = TIMManager.getInstance().getConversation(conversationType, identify);
        //创建会话对象
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        //获取此会话的消息
        conversationExt.getLocalMessage(num, lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // Only the success path calls the caller back, and the SDK's list is passed on
                // unchanged.
                onModelCallback.doSuccess(msgs);
            }
        });
    }


    @Override
    public void handlerTIMElem(TIMElem elem, TIMMessage message) {
        TIMElemType elemType = elem.getType();
        // Of all the cases, only Custom has a visible effect. Element types without a case pass
        // through the switch doing nothing.
        switch (elemType) {
            case Text:
                TIMTextElem textElem = (TIMTextElem) elem;
                break;
            case Sound:
                TIMSoundElem soundElem = (TIMSoundElem) elem;
                break;
            case Image:
                TIMImageElem imageElem = (TIMImageElem) elem;
                break;
            case Video:

                break;
            case Location:
                TIMLocationElem locationElem = (TIMLocationElem) elem;
                break;
            case Custom:
                // The sender id is compared to the literal "10000", and getSender() must be
                // non-null here. On a match, a toast reports new order messages.
                if (message.getSender().equals("10000")) {
                    Util.show(mContext.getApplicationContext(), "您有新的订单消息!");
                }
                break;
            case ProfileTips:
                break;
            case SNSTips:
                break;
            case GroupTips:
                break;

        }
    }

    @Override
    public void getConversation(OnModelCallback<List<Conversation>> onModelCallback) {
        List<TIMConversation> conversations = TIMManagerExt.getInstance().getConversationList();
        List<Conversation> list = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        for (TIMConversation conversation : conversations) {
            // The peer is recorded before the last-message check, so userIds also holds peers of
            // conversations that are left out of the returned list.
            userIds.add(conversation.getPeer());
            TIMConversationExt ext = new TIMConversationExt(conversation);
            // Conversations without a last message are skipped. The last message must have at least
            // one element, since getElement(0) is used without checks.
            TIMMessage lastMsg = ext.getLastMsg();
            if (lastMsg == null) {
                continue;
            }
            Conversation c = new Conversation();
            // The unread badge count comes from TUIKit and is keyed by the peer id.
            c.setNum(TUIKit.getReadMsgNum(conversation.getPeer()));
            // The name is the peer of the last message's conversation. ConversationAdapter shows
            // it, falling back to peer when the name is empty.
            c.setName(lastMsg.getConversation().getPeer());
            // The timestamp is kept in seconds, and ConversationAdapter multiplies it by 1000
            // before formatting.
            c.setTime(lastMsg.timestamp());
            c.setType(lastMsg.getConversation().getType());
            c.setPeer(conversation.getPeer());
            TIMElem timElem = lastMsg.getElement(0);
            TIMElemType elemType = timElem.getType();
            // Text elements preview their own text. Sound, image, video and location get the
            // bracketed labels for voice, picture, video and location. Any other type, such as
            // Custom, leaves lastMessage unset.
            switch (elemType) {
                case Text:
                    c.setLastMessage(((TIMTextElem) timElem).getText());
                    break;
                case Sound:
                    c.setLastMessage("[语音]");
                    break;
                case Image:
                    c.setLastMessage("[图片]");
                    break;
                case Video:
                    c.setLastMessage("[视频]");
                    break;
                case Location:
                    c.setLastMessage("[位置]");
                    break;
            }
            list.add(c);
        }
        // The request is only issued here, and doSuccess runs right after it rather than inside
        // its callback, so the list reaches the caller without waiting for the network.
        tryToCallUserBaseInfo(userIds);
        onModelCallback.doSuccess(list);
    }

    private void tryToCallUserBaseInfo(List<String> userIds) {
        // With no conversations there is nothing to ask for, so no request is sent.
        if(Util.isEmptyList(userIds)){
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        // The single parameter carries all peer ids joined by commas.
        params.put("userIds", getIdsStr(userIds));
        VolleyClient.Companion.getInstance().getSign("", params, new VolleyCallback() {
            @Override
            public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        });
    }

    /**
     * Joins ids with commas by appending each id plus "," and then cutting the final character.
     * For example, ["a","b"] builds "a,b," and returns "a,b". An empty list leaves the string
     * empty, and the check returns "" before substring could run with -1.
     */
    private String getIdsStr(List<String> userIds) {
        String ids = "";
        for (String id : userIds) {
            ids += id + ",";
        }
        if (Util.isEmpty(ids)) {
            return "";
        }
        return ids.substring(0, ids.length() - 1);
    }

    /**
     * Loads every stored UserBase and indexes it by userId. It then saves only incoming entries
     * whose userId is not already stored, so existing rows are never updated and null entries are
     * skipped. The map is not extended after each save, so two incoming entries with the same new
     * userId are both passed to save.
     */
    private void updateUserBaseInfo(List<UserBase> userBases) {
        LiteOrm liteOrm = DBHelper.getInstance().getLiteOrm();
        List<UserBase> bases = liteOrm.query(UserBase.class);
        Map<String, UserBase> map = new LinkedHashMap<>();
        for (UserBase userBase : bases) {
            map.put(userBase.getUserId(), userBase);
        }
        for (UserBase base : userBases) {
            if (base == null) {
                continue;
            }
            if (map.containsKey(base.getUserId())) {
                continue;
            }
            liteOrm.save(base);
        }
    }

}
