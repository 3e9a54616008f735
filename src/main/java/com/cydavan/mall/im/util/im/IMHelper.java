/*
 * Wraps the IM SDK behind one lazily created singleton that signs a user in and out, sends
 * one-element messages of several kinds and manages conversations. Each send method follows the
 * same path: get a conversation by type and peer id, build a TIMMessage holding one element, then
 * send it. Its success and failure callbacks both post a ReceiveNewMessage on the default
 * EventBus, so subscribers react the same way whether or not the send got through. Incoming
 * messages are split into elements and handed to messageModel. Static helpers cover the photo
 * cache folder and profile updates.
 */
package com.cydavan.mall.im.util.im;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUser;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.cydavan.mall.im.IMMessageModel;
import com.cydavan.mall.im.entity.ReceiveNewMessage;
import com.cydavan.mall.util.DBHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IMHelper {
    private static final String TAG = "IMHelper";

    /**
     * Volatile so that double-checked locking in getInstance never publishes a reference to a
     * half-built object to another thread.
     */
    private static volatile IMHelper mInstance = null;

    /**
     * Volatile because the login callback writes it on an SDK thread while UI code may read it
     * elsewhere.
     */
    private volatile boolean isLogin = false;

    private IMHelper() {
    }

    /**
     * 获取实例对象
     */
    public static IMHelper getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (IMHelper.class) {
                if (mInstance == null) {
                    mInstance = new IMHelper();
                }
            }
        }
        return mInstance;
    }

    private IMMessageModel messageModel;

    /**
     * 是否登录IM成功
     */
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * 登录IM
     *
     * @param identifier 用户唯一标识
     * @param userSig    IM token
     * @param context    登录上下文
     */
    public void login(int identifier, String userSig, final Context context) {
        // The SDK account id is the numeric id with a "GZ" prefix, so identifier 42 logs in as
        // "GZ42"; peer ids passed to the send methods must use the same form.
        String id = "GZ" + identifier;
        TIMUser user = new TIMUser();
        user.setIdentifier(id);
        String sig = "YOUR_IM_USER_SIG";
        final TIMManager manager = TIMManager.getInstance();
        // Login is asynchronous: the method returns at once, and isLogin stays false until
        // onSuccess runs.
        manager.login(id, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "IM login falied:" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e(TAG, "IM login success");
                // Only success sets the flag; a failed login only logs, so callers that poll
                // isLogin see false.
                isLogin = true;

                //登录成功后，调用下面这句话 对connection对象进行初始化
                DBHelper.getInstance().init(context);
            }
        });
    }

    /**
     * 退出IM登录
     */
    public void logout() {
        // Cleared before the server call, so isLogin reads false even if the logout request later
        // fails.
        isLogin = false;
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, s);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "IM logout success");
            }
        });
    }

    /**
     * 添加消息监听器
     */
    private void addMessageListener() {
        // Each received batch is parsed one message at a time. Returning false for a batch leaves
        // it available to any other registered listeners.
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {
                for (TIMMessage message : list) {
                    parseMessage(message);
                }
                return false;
            }
        });
    }

    /**
     * 解析消息
     *
     * @param message 消息对象
     */
    private void parseMessage(TIMMessage message) {
        // A single message may carry several elements, such as text plus an image. Each one is
        // passed to messageModel together with its parent message, in order.
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            messageModel.handlerTIMElem(elem, message);
        }
    }

    /**
     * 发送文本消息
     *
     * @param identify 收件人用户名
     * @param message  消息内容
     */
    public void sendC2CTextMessage(final String identify, final String message, final TIMConversationType type) {
        //获取此会话
        TIMConversation conversation = TIMManager.getInstance().getConversation(type, identify);
        //构造一条消息
        final TIMMessage msg = new TIMMessage();

        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        // Although the name says C2C, the type argument decides whether a single or group
        // conversation is used.
        elem.setText(message);

        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            Log.e(TAG, "addElement failed");
            return;
        }

        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调

            @Override
            public void onError(int code, String desc) {//发送消息失败
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                // On failure the locally built msg is posted, so listeners still get the message
                // object they tried to send.
                EventBus.getDefault().post(new ReceiveNewMessage(msg));
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                Log.e(TAG, "Send Text Message success");
                // On success the SDK-returned message is posted instead of the local one.
                EventBus.getDefault().post(new ReceiveNewMessage(timMessage));
            }

        });
    }

    /**
     * 发送自定义消息
     *
     * @param identify
     * @param message
     */
    public void sendC2CCustomMessage(final String identify, final String message) {
        //获取此会话
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify);
        //构造一条消息
        final TIMMessage msg = new TIMMessage();

        //添加自定义内容
        TIMCustomElem elem = new TIMCustomElem();
        // The string is encoded with the platform default charset, so the receiver must decode
        // with a matching charset.
        elem.setData(message.getBytes());

        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            Log.e(TAG, "addElement failed");
            return;
        }

        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调

            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code含义请参见错误码表
                Log.e(TAG, "send message failed. code: " + code + " message: " + desc);
                EventBus.getDefault().post(new ReceiveNewMessage(msg));
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                Log.e(TAG, "Send Text Message success");
                EventBus.getDefault().post(new ReceiveNewMessage(timMessage));
            }

        });
    }

    /**
     * 发送图片消息
     *
     * @param identify 收件人用户名
     * @param path     图片路径
     */
    public void sendC2CImageMessage(final String identify, final String path, TIMConversationType conversationType) {
        //获取此会话
        TIMConversation conversation = TIMManager.getInstance().getConversation(conversationType, identify);
        //构造一条消息
        final TIMMessage msg = new TIMMessage();
        //添加图片内容
        TIMImageElem elem = new TIMImageElem();
        // The path points to a local file; the SDK uploads the image itself as part of
        // sendMessage.
        elem.setPath(path);

        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            Log.e(TAG, "addElement failed");
            return;
        }

        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调

            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code含义请参见错误码表
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                EventBus.getDefault().post(new ReceiveNewMessage(msg));
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                Log.e(TAG, "Send Text Message success");
                EventBus.getDefault().post(new ReceiveNewMessage(timMessage));
            }

        });
    }

    /**
     * 发送语音消息
     * @param identify
     * @param path
     * @param duration
     */
    public void sendVoiceMessage(final String identify, final String path, int duration) {
        //获取此会话
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                identify);                      //会话对方用户帐号
        //构造一条消息
        final TIMMessage msg = new TIMMessage();
        //添加语音内容
        TIMSoundElem elem = new TIMSoundElem();
        // Duration is passed through as given; the method applies no unit conversion or range
        // check.
        elem.setPath(path);
        elem.setDuration(duration);

        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            Log.d(TAG, "addElement failed");
            return;
        }

        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code含义请参见错误码表
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                EventBus.getDefault().post(new ReceiveNewMessage(msg));
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                Log.e(TAG, "Send Voice Message success");
                // This success branch posts the locally built msg, not the timMessage the SDK
                // returns.
                EventBus.getDefault().post(new ReceiveNewMessage(msg));
            }
        });

    }

    /**
     * 发送位置消息
     *
     * @param identify
     * @param longitude
     * @param latitude
     * @param desc
     */
    public void sendLocationMessage(final String identify, double longitude, double latitude, String desc, TIMConversationType conversationType) {
        //获取此会话
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                conversationType,    //会话类型
                identify);                      //会话对方用户帐号
        //构造一条消息
        final TIMMessage msg = new TIMMessage();
        //添加位置内容
        TIMLocationElem elem = new TIMLocationElem();

        // Longitude is the first double parameter and latitude the second, which is easy to swap
        // at call sites.
        elem.setLongitude(longitude);
        elem.setLatitude(latitude);
        elem.setDesc(desc);

        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            Log.d(TAG, "addElement failed");
            return;
        }

        //发送消息
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code含义请参见错误码表
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                // Inside these callbacks, desc is the SDK's error text, which shadows the location
                // description parameter of the same name.
                EventBus.getDefault().post(new ReceiveNewMessage(msg));
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//发送消息成功
                Log.e(TAG, "Send Location Message success");
                EventBus.getDefault().post(new ReceiveNewMessage(timMessage));
            }
        });

    }

    private static final String PIC_CACHE_CACHE_PATH = "/youxuan/im/photo"; // 默认图片缓存路径
    /**
     * 获取相片路径 没有则新建
     */
    public static String getPhotoPath() {
        // Builds the path by appending the fixed relative folder to the external storage root.
        String path = Environment.getExternalStorageDirectory() + PIC_CACHE_CACHE_PATH;
        File file = new File(path);
        // The result of mkdirs is ignored, so the returned path may still name a missing folder if
        // it could not be created.
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * 设置消息为已读
     *
     * @param identify
     */
    public void setReadMsg(String identify){
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify);
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        // No callback is given, so whether marking the messages as read succeeded is never
        // observed.
        conversationExt.setReadMessage(null,null);
    }

    /**
     * 获取某个会话的未读消息数
     *
     * @param identify
     */
    public long getReadMsgNum(String identify){
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify);
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        // Despite the method name, this returns the unread count of the single-chat conversation
        // with identify.
        return conversationExt.getUnreadMessageNum();
    }

    /**
     * 删除聊天列表中的会话
     *
     * @param type
     * @param id
     */
    public boolean delConversation(TIMConversationType type,String id){
        TIMManagerExt manager = TIMManagerExt.getInstance();
        // Removes only the conversation entry; the SDK's boolean result is returned unchanged.
        return manager.deleteConversation (type, id /*会话Id*/);

    }

    /**
     * 删除聊天列表中的会话和本地消息
     *
     * @param type
     * @param id
     */
    public boolean delConversationAndLocalMsgs(TIMConversationType type,String id){
        TIMManagerExt manager = TIMManagerExt.getInstance();

         // Also deletes the locally stored messages of that conversation, not just the list entry.
         return manager.deleteConversationAndLocalMsgs(type, id /*会话Id*/);

    }

    /**
     * 将接收到的图片流 保存到本地
     *
     * @param imageBytes
     * @param fileName
     */
    public void saveFileImageFromBase64(byte[] imageBytes, String fileName) {

        // Arrays shorter than three bytes and an empty name are silently skipped; a null array or
        // null fileName throws NullPointerException here instead.
        if (imageBytes.length < 3 || fileName.equals("")) {
            return;
        }
        // The bytes are written as given, with no decoding, to a ".jpg" file; for example fileName
        // "a1" becomes <photoPath>/a1.jpg, replacing any existing file.
        String picPath = getPhotoPath() + File.separator + fileName + ".jpg";
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        File file = null;
        try {
            file = new File(picPath);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(imageBytes);
            // Reports through System.out rather than the Android log used elsewhere in this class.
            System.out.println("Make Picture success,Please find image in " + picPath);
        } catch (Exception e) {
            System.out.println("Exception: " + e);
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes the pending bytes and closes the underlying
            // FileOutputStream.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Static because it talks to the friendship manager directly and needs no login state held by
     * this object.
     */
    public static void modifyUserInfo(String name,String avatar){
        HashMap<String, Object> profileParam = new HashMap<>();
        // Sets the nickname and avatar fields of the signed-in user's own profile under the SDK's
        // standard profile keys.
        profileParam.put("Tag_Profile_IM_Nick", name);
        profileParam.put("Tag_Profile_IM_Image", avatar);
        TIMFriendshipManager.getInstance().modifySelfProfile(profileParam, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // Uses the app's own Log helper, which takes one message argument and no tag.
                com.cydavan.mall.util.Log.e("imsdk modify user info error:"+i+","+s);
            }

            @Override
            public void onSuccess() {
                com.cydavan.mall.util.Log.d("imsdk modify user info success");
            }
        });
    }


}
