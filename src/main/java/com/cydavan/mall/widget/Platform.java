/*
 * Lets WebView page scripts drive the hosting Activity by turning each bridge call into a Message
 * sent through a WeakHandler built from that Activity, so the activity side does the actual UI
 * work. Most methods parse the JSON argument with fastjson, take out one or more fields, and put
 * them, or a ShareContent or SelectPicInfo built from them, into message.obj, with message.what
 * set to an action key. getCurrentUser is the exception: it answers the script directly instead of
 * posting a message.
 */
package com.cydavan.mall.widget;

import android.app.Activity;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solleza.common.os.WeakHandler;
import com.cydavan.mall.entity.page.SelectPicInfo;
import com.cydavan.mall.entity.page.ShareContent;
import com.cydavan.mall.util.UserManager;

/**
 * JavaScript bridge for the WebView: each call is forwarded to the activity's
 * handler as a message whose {@code what} is one of the ACTION_KEY_* values.
 */
public class Platform {

    /**
     * The receiving handler tells requests apart only by these codes, so each value must stay
     * distinct and match what the handler side expects.
     */
    public final static int ACTION_KEY_UI_CALLBACK = 0;
    public final static int ACTION_KEY_OPEN_NEW_UI = 1;
    public final static int ACTION_KEY_SHARE = 2;
    public final static int ACTION_KEY_CLOSE_UI = 3;
    public final static int ACTION_KEY_LOGIN = 4;
    public final static int ACTION_KEY_OPEN_CHAT_LIST = 5;
    public final static int ACTION_KEY_OPEN_CHAT_UI = 6;
    public final static int ACTION_KEY_SHARE_TEXT_ONLY = 7;
    public final static int ACTION_KEY_OPEN_CHAT_GOODS = 8;
    public final static int ACTION_KEY_OPEN_CHAT_ORDER = 9;
    public final static int ACTION_KEY_ASK_BACK_PERMISSION = 10;
    public final static int ACTION_KEY_OPEN_MAP = 11;
    public final static int ACTION_KEY_CALL_PHONE = 12;
    public final static int ACTION_KEY_SCAN_CODE = 13;
    public final static int ACTION_KEY_OPEN_CART = 14;
    public final static int ACTION_KEY_OPEN_GM_ORDER = 15;
    public final static int ACTION_KEY_OPEN_GM_GOODS = 16;
    public final static int ACTION_KEY_SELECT_PIC_ONE = 17;
    public final static int ACTION_KEY_SELECT_PIC_MUL = 18;
    public final static int ACTION_KEY_LOADING = 19;
    public final static int ACTION_KEY_SET_TITLE = 20;

    /**
     * Created once in the constructor and shared by every bridge method that posts a message.
     */
    private com.solleza.common.os.WeakHandler handler;

    public Platform(Activity activity){
        handler = new WeakHandler(activity);
    }

    @JavascriptInterface
    public String getCurrentUser(){
        // With no logged-in user the script gets an empty string rather than null or a JSON
        // object, so pages should test for "".
        String res = "";
        if(UserManager.getInstance().isLogin()){
            res = JSON.toJSONString(UserManager.getInstance().getUser());
        }
        return res;
    }

    @JavascriptInterface
    public void popLogin(String callback) {
        Message message = new Message();
        message.what = ACTION_KEY_LOGIN;
        // The callback string is passed through unchanged, so the handler can hand it back to the
        // page once login finishes.
        message.obj = callback;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void openNewWindow(final String json) {
        Message message = new Message();
        message.what = ACTION_KEY_OPEN_NEW_UI;
        JSONObject obj = JSON.parseObject(json);
        // Only the "url" field is forwarded; if the key is absent, message.obj is null.
        String url = obj.getString("url");
        message.obj = url;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void popCurrentView() {
        Message message = new Message();
        message.what = ACTION_KEY_CLOSE_UI;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void openCart() {
        Message message = new Message();
        message.what = ACTION_KEY_OPEN_CART;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void shareContent(String json){
        ShareContent shareContent = new ShareContent();
        JSONObject obj = JSON.parseObject(json);
        // Any of the four keys missing from the JSON leaves the matching ShareContent field null.
        shareContent.setContent(obj.getString("content"));
        shareContent.setUrl(obj.getString("url"));
        shareContent.setImage(obj.getString("image"));
        String title = obj.getString("title");
        shareContent.setTitle(title);
        Message message = new Message();
        message.what = ACTION_KEY_SHARE;
        message.obj = shareContent;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void shareOnlyText(String json){
        ShareContent shareContent = new ShareContent();
        JSONObject obj = JSON.parseObject(json);
        shareContent.setContent(obj.getString("content"));
        // The fields unused by a text-only share are set to empty strings rather than left unset,
        // so the handler receives non-null values for them.
        shareContent.setUrl("");
        shareContent.setImage("");
        shareContent.setTitle("");
        Message message = new Message();
        message.what = ACTION_KEY_SHARE_TEXT_ONLY;
        message.obj = shareContent;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void getBackPermission(String callback) {
        Message message = new Message();
        message.what = ACTION_KEY_ASK_BACK_PERMISSION;
        message.obj = callback;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void chatAndSendGoodsMsg(String json){
        Message message = new Message();
        message.what = ACTION_KEY_OPEN_GM_GOODS;
        // The raw JSON is forwarded unparsed, so the handler does the parsing for this action and
        // for the order variant below.
        message.obj = json;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void openServiceAndSendOrderMsg(String json){
        Message message = handler.obtainMessage();
        message.what = ACTION_KEY_OPEN_GM_ORDER;
        message.obj = json;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void openSelectedPicture(String json, String callback){
        Message message = handler.obtainMessage();
        JSONObject obj = JSON.parseObject(json);
        SelectPicInfo info = new SelectPicInfo(obj.getInteger("type"), callback);
        // A type of exactly 1 selects a single picture; any other value, for example 3, falls
        // through to multi-select.
        if(info.getType() == 1){
            message.what = ACTION_KEY_SELECT_PIC_ONE;
        }else{
            message.what = ACTION_KEY_SELECT_PIC_MUL;
        }
        message.obj = info;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void loading(String json){
        JSONObject object = JSON.parseObject(json);
        // getInteger yields an Integer, so unboxing into int throws a NullPointerException when
        // "type" is absent. For {"type":1}, message.obj becomes the boxed value 1.
        int show = object.getInteger("type");
        Message message = handler.obtainMessage();
        message.what = ACTION_KEY_LOADING;
        message.obj = show;
        handler.sendMessage(message);
    }

    @JavascriptInterface
    public void setCurrentViewTitle(String json){
        JSONObject object = JSON.parseObject(json);
        // The title is forwarded as given and is null when the key is missing.
        String title = object.getString("title");
        Message message = handler.obtainMessage();
        message.what = ACTION_KEY_SET_TITLE;
        message.obj = title;
        handler.sendMessage(message);
    }
}
