/*
 * Declares the contract for loading the conversation list and pages of local chat history, each
 * delivered through an OnModelCallback, and for reacting to one received message element.
 */
package com.cydavan.mall.im;

import com.solleza.common.interfaces.OnModelCallback;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.cydavan.mall.im.entity.Conversation;

import java.util.List;

public interface IIMMessageModel {

    void getConversation(OnModelCallback<List<Conversation>> onModelCallback);

    void handlerTIMElem(TIMElem elem, TIMMessage message);

    void getMessage(String identify, int num, TIMMessage message, TIMConversationType type, OnModelCallback<List<TIMMessage>> onModelCallback);
}
