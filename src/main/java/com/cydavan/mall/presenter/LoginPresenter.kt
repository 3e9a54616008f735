/*
 * Drives the login screen. Each method builds a fresh LoginModel, starts one request and routes
 * its callback to the view inherited from BasePresenter; failures go to the view's doFailed with
 * the model's message. The four login methods cast the view to Context, so the view must be a
 * Context such as an Activity, or the cast throws ClassCastException. The login, wxLogin and
 * qqLogin methods post UserInfoUpdate on the default EventBus before notifying the view; smsLogin
 * does not post it.
 */
package com.cydavan.mall.presenter

import android.content.Context

import com.solleza.common.interfaces.OnModelCallback
import com.solleza.common.interfaces.OnModelCallbackAny
import com.cydavan.mall.base.BasePresenter
import com.cydavan.mall.base.IBaseView
import com.cydavan.mall.entity.User
import com.cydavan.mall.entity.event.UserInfoUpdate
import com.cydavan.mall.model.LoginModel

import org.greenrobot.eventbus.EventBus

class LoginPresenter(iView: IView) : BasePresenter<LoginPresenter.IView>(iView) {

    interface IView : IBaseView {
        fun getSMSCodeSuccess()
        fun loginSuccess()
        fun bindPhone()
    }

    /**
     * Only requests the code; the success callback carries no data.
     */
    fun getSMSCode(phone: String) {
        val model = LoginModel()
        model.getSMSCode(phone, object : OnModelCallbackAny {
            override fun doSuccess() {
                iView.getSMSCodeSuccess()
            }

            override fun doFailed(message: String) {
                iView.doFailed(message)
            }
        })
    }

    /**
     * The UserInfoUpdate post comes before loginSuccess, so subscribers hear of the new user
     * before the view reacts, for example by closing.
     */
    fun login(phone: String, code: String) {
        val model = LoginModel()
        model.login(iView as Context, phone, code, object : OnModelCallbackAny {
            override fun doSuccess() {
                EventBus.getDefault().post(UserInfoUpdate())
                iView.loginSuccess()
            }

            override fun doFailed(message: String) {
               iView.doFailed(message)
            }
        })
    }

    fun smsLogin(phone: String, smsCode: String) {
        val model = LoginModel()
        model.smsLogin(iView as Context, phone, smsCode, object : OnModelCallbackAny {
            override fun doSuccess() {
                iView.loginSuccess()
            }

            override fun doFailed(message: String) {
                iView.doFailed(message)
            }
        })
    }

    /**
     * The model returns the user bean. If a non-null user has a null phone, the view goes to
     * bindPhone; a null user or one with any phone counts as a finished login. For example, phone
     * == null leads to bindPhone(), and phone == "" leads to loginSuccess().
     */
    fun wxLogin(nickname: String, openId: String, token: String, uid: String, avatar: String) {
        val model = LoginModel()
        model.wxLogin(iView as Context, nickname, openId, token, uid, avatar, object : OnModelCallback<User.YhUsersBean> {
            override fun doSuccess(t: User.YhUsersBean?) {
                EventBus.getDefault().post(UserInfoUpdate())
                if (t != null && t.phone == null) {
                    iView.bindPhone()
                } else {
                    iView.loginSuccess()
                }
            }

            override fun doFailed(message: String) {
                iView.doFailed(message)
            }
        })
    }

    /**
     * Branches like wxLogin: a non-null user with no phone must bind one, otherwise login is done;
     * the update event is posted in both cases.
     */
    fun qqLogin(nickname: String, openId: String, token: String, uid: String, avatar: String) {
        val model = LoginModel()
        model.qqLogin(iView as Context, nickname, openId, token, uid, avatar, object : OnModelCallback<User.YhUsersBean> {
            override fun doSuccess(t: User.YhUsersBean?) {
                EventBus.getDefault().post(UserInfoUpdate())
                if (t != null && t.phone == null) {
                    iView.bindPhone()
                } else {
                    iView.loginSuccess()
                }
            }

            override fun doFailed(message: String) {
                iView.doFailed(message)
            }
        })
    }
}
