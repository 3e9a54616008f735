/*
 * Connects a conversation list view to IMMessageModel and offers helpers that filter conversation
 * lists. getConversationList loads conversations through a callback and pushes them to the IView.
 * The other two methods work on lists the caller already holds.
 */
package com.cydavan.mall.im.presenter;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.solleza.common.interfaces.OnModelCallback;
import com.cydavan.mall.im.IMMessageModel;
import com.cydavan.mall.im.entity.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationPresenter {
    private IView iView;

    public ConversationPresenter(IView iView) {
        this.iView = iView;
    }

    /**
     * 获取会话列表
     */
    public void getConversationList() {
        // The IView must be a Fragment because it is cast to one to get a Context. A failed load
        // calls nothing on the view.
        new IMMessageModel(((Fragment) iView).getContext()).getConversation(new OnModelCallback<List<Conversation>>() {
            @Override
            public void doSuccess(List<Conversation> conversations) {
                iView.getConversationList(conversations);
            }

            @Override
            public void doFailed(String error) {

            }
        });
    }

    /**
     * 从列表中取出并移除 peer 为 "10000" 的会话
     *
     * @param datas
     */
    public Conversation parseConversations(List<Conversation> datas) {
        // Keeps only the last matching index, so if several entries have peer 10000, just the last
        // one is removed and returned. The caller's list is changed in place.
        int del = -1;
        Conversation conversation = null;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getPeer().equals("10000")) {
                conversation = datas.get(i);
                del = i;
            }
        }
        if (del >= 0) {
            datas.remove(del);
            return conversation;
        } else return null;
    }

    /**
     * Builds a new list holding every entry whose peer differs from peer, and leaves the input
     * list unchanged. Each entry's peer must be non-null.
     */
    public List<Conversation> deleteFromCacheConversationData(String peer, List<Conversation> mAdapterlist) {
        List<Conversation> conversations = new ArrayList<>();
        for (int i = 0; i < mAdapterlist.size(); i++) {
            Conversation conversationDetail = mAdapterlist.get(i);
            if (!conversationDetail.getPeer().equals(peer)) {
                conversations.add(conversationDetail);
            }
        }
        // A shorter result means at least one entry matched and was dropped.
        if (conversations.size() < mAdapterlist.size()) {
            Log.e("ConversationActivity", "Delete conversation success");
        }
        return conversations;
    }

    public interface IView {
        void getConversationList(List<Conversation> list);
    }
}
