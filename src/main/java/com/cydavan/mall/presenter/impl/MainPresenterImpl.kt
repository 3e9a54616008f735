/*
 * Connects BookMainActivity to three models: each method hands a StringCallback to a model
 * request, parses the JSON body with Gson into a DataBase wrapper, and then either updates shared
 * state or calls back into the activity. System settings are copied into AppConstant fields and
 * saved as a map through SPreferencesUtil, and user settings are saved there too before an
 * EventBus event is posted. The user-info and elite-plan lookups report to the view, and the plan
 * lookup shows a dialog that both of its callbacks close. The presenter keeps no state of its own
 * beyond its model instances.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.EliteTrainPlan
import com.cydavan.mall.bean.SystemSettings
import com.cydavan.mall.bean.UserSettings
import com.cydavan.mall.bean.Userinfo
import com.cydavan.mall.constant.AppConstant
import com.cydavan.mall.constant.SPreferencesUtil
import com.cydavan.mall.model.IEliteTrainModel
import com.cydavan.mall.model.ISystemModel
import com.cydavan.mall.model.IUserSettingsModel
import com.cydavan.mall.model.impl.EliteTrainModelImpl
import com.cydavan.mall.model.impl.SystemModelImpl
import com.cydavan.mall.model.impl.UserSettingsModelImpl
import com.cydavan.mall.presenter.IMainPresenter
import com.cydavan.mall.view.BookMainActivity
import org.greenrobot.eventbus.EventBus

class MainPresenterImpl(private val mView: BookMainActivity) : IMainPresenter {
    
    /**
     * Each presenter creates its own model instances, so two presenters never share a model
     * object.
     */
    private val mSystemModel: ISystemModel = SystemModelImpl()
    private val mUserModel: IUserSettingsModel = UserSettingsModelImpl()
    private val mEliteTrainModel: IEliteTrainModel = EliteTrainModelImpl()
    
    override fun selectSystemSettings() {
        mSystemModel.selectSystemSettings(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The TypeToken keeps the generic List<SystemSettings> type that erasure would
                // otherwise lose, so Gson builds SystemSettings objects rather than plain maps.
                val baseInfo = Gson().fromJson<DataBase<List<SystemSettings>>>(response.body(), object : TypeToken<DataBase<List<SystemSettings>>>() {}.type)
                if(baseInfo != null && baseInfo.data != null) {
                    // Keyed by setting id, so a repeated id keeps the last entry: two rows with id
                    // 3 leave the second one both in the map and in READ_SENTENCE_TIME_SPACE.
                    val settingMap = HashMap<Int, SystemSettings>()
                    for(i in 0 until baseInfo.data!!.size) {
                        settingMap.put(baseInfo.data!![i].id, baseInfo.data!![i])
                        // Ids 2 to 6 are copied into AppConstant fields as they are read, with id
                        // 2 going to NEW_PAGE_START_READ; any other id is kept only in the saved
                        // map.
                        if(baseInfo.data!![i].id == 2) AppConstant.NEW_PAGE_START_READ = baseInfo.data!![i].value
                        // 每个句子高亮间隔时间
                        if(baseInfo.data!![i].id == 3) AppConstant.READ_SENTENCE_TIME_SPACE = baseInfo.data!![i].value
                        // 音频播放结束后多长时间进入下一页
                        if(baseInfo.data!![i].id == 4) AppConstant.END_READ_START_NEW_PAGE = baseInfo.data!![i].value
                        // 试用账号可打开制定页码的图书
                        if(baseInfo.data!![i].id == 5) AppConstant.TRIAL_READING_PAGE_NUMBER = baseInfo.data!![i].value
                        // 试用账号可查看数目自制订
                        if(baseInfo.data!![i].id == 6) AppConstant.TRIAL_READING_BOOK_NUMBER = baseInfo.data!![i].value
                    }
                    // Saved only when data is present; a null body or null data leaves both the
                    // saved map and the AppConstant values unchanged.
                    SPreferencesUtil.instance.setSystemSettings(settingMap)
                }
            }
        })
    }
    
    override fun selectUserSettings(params: MutableMap<String, String>) {
        mUserModel.selectUserSettings(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                val baseInfo = Gson().fromJson<DataBase<UserSettings>>(response.body(), object : TypeToken<DataBase<UserSettings>>() {}.type)
                if(baseInfo != null) {
                    // Only baseInfo is checked, so a response with null data still overwrites the
                    // stored userSetting with null.
                    SPreferencesUtil.instance.userSetting = baseInfo.data
                    // Posted after the store, so a subscriber that reads userSetting on this event
                    // sees the new value.
                    EventBus.getDefault().post("use_timer_start")
                }
            }
        })
    }
    
    override fun selectUserinfo(params: MutableMap<String, String>) {
        mUserModel.selectUserinfo(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                val baseInfo = Gson().fromJson<DataBase<Userinfo>>(response.body(), object : TypeToken<DataBase<Userinfo>>() {}.type)
                // Success and failure share this view callback; null means either a failed request
                // or a response without data.
                mView.onGetUserinfoSuccess(baseInfo.data)
            }
            
            override fun onError(response: Response<String>?) {
                super.onError(response)
                mView.onGetUserinfoSuccess(null)
            }
        })
    }
    
    override fun selectElitePlanDetail(params: MutableMap<String, String>) {
        // The dialog opened here is closed in both onSuccess and onError, so each path has to keep
        // its dismiss call.
        mView.showDialog("查询中...")
        mEliteTrainModel.selectElitePlanDetail(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {
                mView.dismiss()
                val baseInfo = Gson().fromJson<DataBase<EliteTrainPlan>>(response.body(), object : TypeToken<DataBase<EliteTrainPlan>>() {}.type)
                // Only code 10200 with non-null data reaches the view; any other reply just closes
                // the dialog, with no toast.
                if(baseInfo.code == 10200 && baseInfo.data != null) {
                    mView.onGetElitePlanDetailSuccess(baseInfo.data)
                }
            }
            
            override fun onError(response: Response<String>) {
                super.onError(response)
                mView.dismiss()
                mView.showToast("网络开小差了")
            }
        })
    }
    
    override fun imageBookInit(params: MutableMap<String, String>) {
        // The reply is not read, and the view gets no callback on either outcome.
        mUserModel.imageBookInit(params, object : StringCallback(){
            override fun onSuccess(response: Response<String>) {}
        })
    }
    
}
