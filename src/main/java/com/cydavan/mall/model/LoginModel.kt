/*
 * Handles account operations (profile edit, phone binding, SMS codes, password, SMS and social
 * login, registration, logout) as a model layer. Each public method builds an ordered parameter
 * map, sends it through VolleyClient and reports only success or the failure message to the
 * caller's callback. Password and SMS login parse the reply into User and run handleLogin, which
 * starts IM login, binds a push account and saves the session in SharedPreUtil, BaseApplication,
 * UserManager and SPreferencesUtil. They then call faqLogin, whose later reply can replace the
 * token and userId in BaseApplication. WeChat and QQ login use handleAuthLogin instead and skip
 * faqLogin.
 */
package com.cydavan.mall.model

import android.content.Context
import cn.finalteam.toolsfinal.StringUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.NetWorks
import com.pelvezo.knowledge.net.ProgressSubscriber
import com.pelvezo.knowledge.net.SubscriberOnNextListener
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.solleza.common.interfaces.OnModelCallback
import com.solleza.common.interfaces.OnModelCallbackAny
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager
import com.tencent.qcloud.uikit.TUIKit
import com.tencent.qcloud.uikit.common.IUIKitCallBack
import com.cydavan.mall.BaseApplication
import com.cydavan.mall.constant.SPreferencesUtil
import com.cydavan.mall.entity.User
import com.cydavan.mall.entity.event.FirstLoginEvent
import com.cydavan.mall.im.util.im.IMHelper
import com.cydavan.mall.network.volley.VolleyCallback
import com.cydavan.mall.network.volley.VolleyClient
import com.cydavan.mall.network.volley.VolleyResponse
import com.cydavan.mall.url.Url
import com.cydavan.mall.util.DBHelper
import com.cydavan.mall.util.Log
import com.cydavan.mall.util.SharedPreUtil
import com.cydavan.mall.util.UserManager
import java.util.Random
import org.greenrobot.eventbus.EventBus

class LoginModel {

    /**
     * Sends only the fields that are non-empty, so an empty string leaves that field unchanged on
     * the server rather than clearing it. If both are empty, the signed request still goes out
     * with an empty map. Nothing local is updated on success.
     */
    fun updateUserInfo(nickname: String, avatar: String,modelCallback: OnModelCallbackAny) {
        val map: MutableMap<String, Any> = LinkedHashMap(3)
        if (nickname.isNotEmpty()){
            map["nickname"] = nickname
        }
        if (avatar.isNotEmpty()){
            map["avatar"] = avatar
        }
        VolleyClient.getInstance().postSign(Url.USER_INFO_EDIT1, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)
                modelCallback.doSuccess()
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)
            }
        })
    }

    /**
     * 绑定手机号
     */
    fun bindPhone(phone: String, vfCode: String,modelCallback: OnModelCallbackAny) {
        val map: MutableMap<String, Any> = LinkedHashMap(2)
        map["phone"] = phone
        map["vfCode"] = vfCode
        // Uses the plain post rather than the postSign used for profile edits and logout; no local
        // user state is changed on success.
        VolleyClient.getInstance().post(Url.BIND_PHONE, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)
                modelCallback.doSuccess()
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)
            }
        })
    }

    /**
     * 获取短信验证码
     */
    fun getSMSCode(phone: String, modelCallback: OnModelCallbackAny) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // The area code is the same fixed value for every phone number; callers cannot choose
        // another.
        map["area"] = "86"
        map["phone"] = phone
        VolleyClient.getInstance().post(Url.GET_SMS_CODE, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)
                modelCallback.doSuccess()
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)
            }
        })
    }

    /**
     * 登录
     */
    fun login(context: Context, phone: String, pwd: String,modelCallback: OnModelCallbackAny) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["phone"] = phone
        map["pwd"] = pwd
        // nextInt(100000) gives a new value from 0 to 99999 on every call, so the same device can
        // send a different registrationId on each login.
        map["registrationId"] = Random().nextInt(100000)
        VolleyClient.getInstance().post(Url.LOGIN, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)

                // retObj is serialized back to a JSON string and parsed again so fastjson can map
                // its fields onto User and its nested yhUsers bean.
                val u = JSON.parseObject(JSON.toJSONString(response.retObj), User::class.java)
                handleLogin(context, u)

                // Runs after handleLogin, so the token it stores can later be replaced in faqLogin
                // once this second request answers. The phone number is sent as userCode. The
                // reply is asynchronous, so doSuccess below fires before it arrives.
                faqLogin(context, phone, u.yhUsers.accessToken)

                modelCallback.doSuccess()


            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)
            }

        })
    }

    /**
     * Stores the logged-in session everywhere the app reads it, and runs synchronously except for
     * the IM and push calls. TUIKit.login and XGPushManager.bindAccount answer later, so the
     * stored token and ids are in place before either replies.
     */
    private fun handleLogin(context: Context, user: User) {
        TUIKit.login(user.yhUsers.userId, user.yhUsers.imToken, object : IUIKitCallBack {
            // Local database setup and the IM profile update happen only once IM login succeeds;
            // the error callback does nothing, so after an IM failure neither runs.
            override fun onSuccess(data: Any?) {

                //初始化数据库
                DBHelper.getInstance().init(context)

                IMHelper.modifyUserInfo(user.yhUsers.nickname, user.yhUsers.avatar)
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
            }
        })

        // The push account is the user id with a fixed prefix, for example userId 42 gives
        // "PUSH42", so it is never empty when it reaches xPushLogin.
        val pushId = "PUSH" + user.yhUsers.userId.toString()
        Log.d("TPush $pushId")

        xPushLogin(context, pushId)
        UserManager.getInstance().updateUser(user)
        val sp = SharedPreUtil()
        val accessToken = user.yhUsers.accessToken
        // The token goes both to preferences and to the in-memory BaseApplication field; faqLogin
        // may later replace the in-memory value but not this "token" key.
        sp.putString("token", accessToken);
        BaseApplication.getInstance().token = (accessToken);

        // userId is saved as an Int here and as a Long in SPreferencesUtil; both copies come from
        // the same yhUsers.userId.
        sp.putInt("userId", user.yhUsers.userId);
        sp.putString("imToken", user.yhUsers.imToken);
        SPreferencesUtil.instance.userId = user.yhUsers.userId.toLong();

        // Listeners get isNew from the login reply so they can tell first-time accounts apart;
        // only handleLogin posts this event.
        val firstLoginEvent = FirstLoginEvent()
        firstLoginEvent.isNew = user.isNew
        EventBus.getDefault().post(firstLoginEvent)
    }

    /**
     * Performs the same IM login, push binding and session storage as handleLogin, but posts no
     * FirstLoginEvent, so social logins do not trigger first-login listeners.
     */
    private fun handleAuthLogin(context: Context, user: User) {
        TUIKit.login(user.yhUsers.userId, user.yhUsers.imToken, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {

                //初始化数据库
                DBHelper.getInstance().init(context)

                IMHelper.modifyUserInfo(user.yhUsers.nickname, user.yhUsers.avatar)
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
            }
        })

        val pushId = "PUSH" + user.yhUsers.userId.toString()
        Log.d("TPush $pushId")

        xPushLogin(context, pushId)
        UserManager.getInstance().updateUser(user)
        val sp = SharedPreUtil()
        val accessToken = user.yhUsers.accessToken
        sp.putString("token", accessToken);
        BaseApplication.getInstance().token = (accessToken);

        sp.putInt("userId", user.yhUsers.userId);
        sp.putString("imToken", user.yhUsers.imToken);
        SPreferencesUtil.instance.userId = user.yhUsers.userId.toLong();

    }



    /**
     * 信鸽登录
     */
    private fun xPushLogin(context: Context, account: String){

        // Empty accounts return before calling the push service.
        if (StringUtils.isEmpty(account)){
            return
        }

        // The outcome of binding is only logged, so the caller is never told whether push
        // registration failed.
        XGPushManager.bindAccount(context, account, object : XGIOperateCallback {
            override fun onSuccess(data: Any, flag: Int) {
                Log.d("TPush 注册成功，设备token为：$data")
            }

            override fun onFail(data: Any, errCode: Int, msg: String) {
                Log.d("TPush 注册失败，错误码：$errCode,错误信息：$msg")
            }
        })

    }

    /**
     * Sends userCode and token as a JSON body through NetWorks, a separate client from
     * VolleyClient. Any state changes happen only in onNext and only when the reply code matches
     * the app's expected code.
     */
    private fun  faqLogin(context: Context,userCode: String,token: String){
        val jsonMap= JSONObject()
        jsonMap["userCode"] = userCode
        jsonMap["token"] = token

        val onNextListener = object : SubscriberOnNextListener<Result> {
            // A failed request is only logged; the tokens saved by handleLogin stay in place.
            override fun onError(result: Result) {
                android.util.Log.d("result", "测试通过，消息发送失败 $result")
            }

            override fun onNext(result: Result) {
                android.util.Log.d("result", "测试通过，消息发送成功 $result")

                // rightCode is converted to Int before the comparison with result.code; any other
                // code falls through and nothing is stored.
                if (BaseApplication.getInstance().rightCode.toInt().equals(result.code)){
                    // The data field is decrypted with the app's clientEncryptPublicKey and then
                    // parsed as JSON. It holds a top-level token and a "userInfo" value that is
                    // itself a JSON string.
                    val des = EnDecryptionUtil.decrypt(
                        result.data.toString(),
                        BaseApplication.getInstance().clientEncryptPublicKey
                    )
                    val userInfo: JSONObject = JSON.parseObject(des, JSONObject::class.java)
                    Log.d("user info:$userInfo")


                    // The nested "userInfo" string needs a second parse; maxVideoTime and userId
                    // come from this inner object, while the token comes from the outer one.
                    val parseObject = JSON.parseObject(userInfo.getString("userInfo"), JSONObject::class.java)

                    BaseApplication.getInstance().maxVideoTime =
                        DataUtils.getIntData(parseObject, "maxVideoTime")

                    android.util.Log.d("InterestTopicKt1", "maxVideoTime->"+ BaseApplication.getInstance().maxVideoTime)


                    // Read through DataUtils.getData, not directly from the JSON objects.
                    val token = DataUtils.getData(userInfo, "token")
                    val userId = DataUtils.getData(parseObject, "userId")

                    android.util.Log.d("result", "用户token")

                    // Saved under separate "faqtoken" and "faquserId" keys, so the "token" and
                    // "userId" keys written by handleLogin keep their values.
                    val sp = SharedPreUtil()
                    sp.putString("faqtoken", token);
                    sp.putString("faquserId", userId);

                    // Replaces the in-memory token set by handleLogin, so later code reading
                    // BaseApplication.token sees this value once this reply arrives.
                    BaseApplication.getInstance().token = (token);
                    BaseApplication.getInstance().userId = (userId);
                }





            }
        }

        val subscriber = ProgressSubscriber<Result>(onNextListener, context, true, false, null, true, true)

        NetWorks.getInstance().login(subscriber,jsonMap)

    }



    /**
     * 短信验证码登录
     */
    fun smsLogin(context: Context, phone: String, smsCode: String,modelCallback: OnModelCallbackAny) {
        // Unlike password login, no registrationId is sent. The rest of the flow is the same:
        // handleLogin, then faqLogin with the phone as userCode, then doSuccess before the second
        // reply.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["phone"] = phone
        map["smsCode"] = smsCode
        VolleyClient.getInstance().post(Url.SMS_LOGIN, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)

                val u = JSON.parseObject(JSON.toJSONString(response.retObj), User::class.java)
                handleLogin(context, u)

                faqLogin(context, phone, u.yhUsers.accessToken)

                modelCallback.doSuccess()

            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)
            }
        })
    }

    /**
     * 重置密码
     */
    fun resetPwd(phone: String, smsCode: String, pwd: String,modelCallback: OnModelCallbackAny) {
        // Only the server is updated; no stored token or user data changes here, so a logged-in
        // session keeps its current token.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["phone"] = phone
        map["smsCode"] = smsCode
        map["pwd"] = pwd
        VolleyClient.getInstance().post(Url.RESET_PWD, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)
                modelCallback.doSuccess()
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)
            }
        })
    }

    /**
     * 注册
     */
    fun register(phone: String, smsCode: String, pwd: String,modelCallback: OnModelCallbackAny) {
        // Registration does not log the user in; the caller must run one of the login methods
        // afterwards to get a session.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["phone"] = phone
        map["smsCode"] = smsCode
        map["pwd"] = pwd
        VolleyClient.getInstance().post(Url.REGISTER, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)
                modelCallback.doSuccess()
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
               modelCallback.doFailed(msg)
            }
        })
    }

    /**
     * 退出登录
     */
    fun logout(modelCallback: OnModelCallbackAny) {
        // Sent as a signed request with no parameters.
        VolleyClient.getInstance().postSign(Url.LOGOUT, null, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)
                //清除本地用户会话信息
                UserManager.getInstance().logout()
                // Local session and IM logout run only after the server accepts the logout; on
                // failure, local user state and IM login are left as they were.
                TUIKit.logout()
                modelCallback.doSuccess()
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)

            }
        })
    }

    /**
     * 自动登录
     */
    fun autoLogin(context: Context, token: String,modelCallback: OnModelCallbackAny) {
        val map: MutableMap<String, Any> = LinkedHashMap(1)
        map["token"] = token
        // The reply body is never read, and no token or user data is saved here. The caller learns
        // only whether the server accepted the token.
        VolleyClient.getInstance().post(Url.AUTO_LOGIN, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)
                modelCallback.doSuccess()

            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)
            }
        })
    }

    /**
     * 微信登录
     */
    fun wxLogin(context: Context, nickname: String, openId: String, token: String, uid: String, avatar: String,modelCallback: OnModelCallback<User.YhUsersBean>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["nickname"] = nickname
        map["openId"] = openId
        map["token"] = token
        map["uid"] = uid
        map["avatar"] = avatar
        map["registrationId"] = Random().nextInt(100000)
        VolleyClient.getInstance().post(Url.WX_LOGIN, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)

                // The reply is parsed into User the same way as in password login, and the
                // callback gets user.yhUsers. faqLogin is not called, so maxVideoTime and the faq
                // keys are not set by this path.
                val user = JSON.parseObject(JSON.toJSONString(response.retObj), User::class.java)

                handleAuthLogin(context,user)

                modelCallback.doSuccess(user.yhUsers)
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)
            }
        })
    }

    /**
     * QQ登录
     */
    fun qqLogin(context: Context, nickname: String, openId: String, token: String, uid: String, avatar: String,modelCallback: OnModelCallback<User.YhUsersBean>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["nickname"] = nickname
        map["openId"] = openId
        map["token"] = token
        map["uid"] = uid
        map["avatar"] = avatar
        // Builds the same fields as wxLogin, including a random registrationId, but posts them to
        // the QQ endpoint.
        map["registrationId"] = Random().nextInt(100000)
        VolleyClient.getInstance().post(Url.QQ_LOGIN, map, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)
                val user = JSON.parseObject(JSON.toJSONString(response.retObj), User::class.java)
                handleAuthLogin(context,user)
                modelCallback.doSuccess(user.yhUsers)
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                modelCallback.doFailed(msg)
            }
        })
    }

}
