/*
 * Drives the reading report screen: one method loads the report and the other sends a like for it,
 * both through the user settings model. Each opens a loading dialog, and both callbacks close it
 * before anything else. A network failure only shows a toast here, so the activity receives no
 * callback and keeps whatever it last displayed.
 */
package com.cydavan.mall.presenter.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cydavan.mall.bean.DataBase
import com.cydavan.mall.bean.ReadingReport
import com.cydavan.mall.constant.RequestCode
import com.cydavan.mall.model.IUserSettingsModel
import com.cydavan.mall.model.impl.UserSettingsModelImpl
import com.cydavan.mall.presenter.IUserReadingReportPresenter
import com.cydavan.mall.view.ReadingReportActivity

class UserReadingReportPresenterImpl(private val mView: ReadingReportActivity) :
    IUserReadingReportPresenter {

    private val mUserModel: IUserSettingsModel = UserSettingsModelImpl()

    /**
     * 查看阅读报告
     *
     * @param params 参数列表
     */
    override fun selectReadingReport(params: MutableMap<String, String>) {
        mView.showDialog("加载中...")
        mUserModel.selectReadingReport(
            params, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismiss()
                    // The report data goes to the view without a check of the response code.
                    val dataBase = Gson().fromJson<DataBase<ReadingReport>>(
                        response.body(),
                        object : TypeToken<DataBase<ReadingReport>>() {

                        }.type
                    )
                    mView.onGetReadingReportSuccess(dataBase.data)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismiss()
                    mView.showToast("网络开小差了哦")
                }
            }
        )
    }

    /**
     * 点赞
     *
     * @param params 传递参数
     */
    override fun supportReadingReport(params: Map<String, Any>) {
        // The parameter map here takes values of any type, unlike the string map used by
        // selectReadingReport.
        mView.showDialog("加载中...")
        mUserModel.supportReadingReport(
            params, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    mView.dismiss()
                    // Only the code field is read, so the payload type is left as a wildcard.
                    val dataBase = Gson().fromJson<DataBase<*>>(
                        response.body(),
                        object : TypeToken<DataBase<*>>() {

                        }.type
                    )
                    // A code equal to RequestCode.REQUEST_200 shows the success toast and then
                    // notifies the activity. Any other code only shows the failure toast, and the
                    // activity is not told.
                    if (dataBase.code == RequestCode.REQUEST_200) {
                        mView.showToast("点赞成功")
                        mView.onSupportReadingReportSuccess()
                    } else
                        mView.showToast("操作失败")
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    mView.dismiss()
                    mView.showToast("网络开小差了哦")
                }
            }
        )
    }

}
