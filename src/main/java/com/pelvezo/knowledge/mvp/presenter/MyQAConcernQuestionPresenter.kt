/*
 * Sends a request for followed questions through MyQAConcernQuestionModle and turns the callback's
 * encrypted payload into a list of QuestionEntity for the fragment. The callback decrypts
 * entity.data with the application's client key. It then reads "total" to update the fragment's
 * count and the LoadMore flag, and parses "rows" with QuestionUtils.analysis. Each path ends in a
 * showResult call, and an unsuccessful response passes an empty list.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.fragments.myquestionsandanswers.MyQAConcernQuestionFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.MyQAConcernQuestionContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.MyQAConcernQuestionModle
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

/**
 * view is used directly for the count setter and dataStr, while results go through mView, which
 * comes from the IPresenter base that was given the same fragment.
 */
class MyQAConcernQuestionPresenter(
    var view: MyQAConcernQuestionFragment,
    var mContext: Context
) : IPresenter<MyQAConcernQuestionContract.view>(view), MyQAConcernQuestionContract.Presenter {
    /**
     * Returns at once; results arrive only in the callback, whose parameters are the success flag
     * and the response entity.
     */
    override fun sendParameter(parameter: JSONObject) {
        MyQAConcernQuestionModle.sendMessage(parameter, mContext)
        { successful, entity ->
            var LoadMore = false//加载更过默认有更多，否则验证是否能加载更多
            // Starts empty so the early exits below hand the view a non-null, empty list.
            var mQuestionEntity: List<QuestionEntity> = ArrayList()
            if (successful) {
                // A successful response without data is shown as success with no items and
                // LoadMore false.
                if (entity.data == null) {
                    mView?.get()?.showResult(successful, LoadMore, mQuestionEntity)
                    return@sendMessage
                }
                try {
                    //解密
                    var jsonObj = JSONObject.parse(EnDecryptionUtil.decrypt(entity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                    //获取总数
                    if (!StringUtils.isNUll(DataUtils.getData(jsonObj, "total"))) {
                        // Parsed as Double then truncated, so "15" and "15.0" both give 15; a
                        // non-numeric value throws into the catch below.
                        val total = DataUtils.getData(jsonObj, "total").toDouble()
                        // Called on the fragment field, not mView, so the count is set even when
                        // mView yields nothing. LoadMore below is true when the fragment already
                        // holds at least total items, checked before these rows are added: total
                        // 20 with 20 held gives true, and with 10 held gives false.
                        view.setConcernQuestionNum(total.toInt())
                        //验证是否能加载更多
                        if (view.dataStr.size >= total) LoadMore = true
                    }
                    //获取列表数据
                    if (!StringUtils.isNUll(jsonObj.getString("rows"))) {
                        var listJson = JSONArray.parseArray(jsonObj.getString("rows"))
                        //解析列表数据
                        mQuestionEntity = QuestionUtils.analysis(listJson)
                    }
                    mView?.get()?.showResult(successful, LoadMore, mQuestionEntity)

                } catch (e: Exception) {
                    // Any exception after decryption starts is reported as a failure, with
                    // whatever LoadMore and list were set before the throw.
                    mView?.get()?.showResult(false, LoadMore, mQuestionEntity)
                }

            } else {
                // A failed request is shown with successful false, LoadMore false and an empty
                // list.
                mView?.get()?.showResult(successful, LoadMore, mQuestionEntity)
            }
        }
    }
}
