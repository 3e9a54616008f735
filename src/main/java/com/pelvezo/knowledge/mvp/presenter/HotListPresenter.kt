/*
 * Loads a page of hot-list questions through HotListModle and hands them to the HotListFragment
 * view. Every outcome, error or not, goes through showResult. A good reply is decrypted, parsed as
 * a JSON object, and checked for a total count and a rows array. The rows are converted by
 * QuestionUtils.analysis.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.HotListFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.HotListContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.HotListModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

class HotListPresenter(var view: HotListFragment, var mContext: Context) :
    IPresenter<HotListContract.view>(view), HotListContract.Presenter {


    /**
     * isFirst is passed straight to HotListModle.sendMessage; nothing else here reads it.
     */
    override fun sendParameter(parameter: JSONObject, isFirst: Boolean) {
        HotListModle.sendMessage(parameter, mContext,isFirst,
                { isSucess: Boolean, result: Result ->
                    var datas: MutableList<QuestionEntity> = mutableListOf()
                    var isfull = false; //是否全都加载完毕
                    if (!isSucess) {
                        mView.get()?.showResult(isSucess, false, datas)
                        return@sendMessage
                    }
                    // Null data still reports isSucess, which is true at this point, so the view
                    // sees a successful load with no items.
                    if (result.data == null) {
                        mView.get()?.showResult(isSucess, false, datas)
                        return@sendMessage
                    }
                    try {
                        val result1 = JSONObject.parse(
                                EnDecryptionUtil.decrypt(
                                        result.data.toString(),
                                        BaseApplication.getInstance().clientEncryptPublicKey
                                ))
                        // A decrypted value that is not a JSON object, including null, makes this
                        // cast throw and ends in the catch.
                        result1 as JSONObject
                        // isfull uses the view's dataStr size before this page is added: total
                        // "15" with 15 items gives true, with 5 gives false; without total it
                        // stays false.
                        if (!StringUtils.isNUll(DataUtils.getData(result1, "total"))) {
                            val total = DataUtils.getData(result1, "total").toDouble();//总条数
                            isfull = view.dataStr.size >= total
                        }
                        // rows is read as a string, parsed as an array, and the list from
                        // QuestionUtils.analysis replaces the empty default; without rows the view
                        // gets an empty list as a success.
                        if (!StringUtils.isNUll(DataUtils.getData(result1, "rows"))) {
                            datas = QuestionUtils.analysis(
                                    JSONArray.parseArray(
                                            DataUtils.getData(
                                                    result1,
                                                    "rows"
                                            )
                                    )
                            )
                        }

                        mView.get()?.showResult(isSucess, isfull, datas)
                    } catch (e: Exception) {
                        // An exception is reported through showResult as a failure, with an
                        // empty list and isfull false.
                        mView.get()?.showResult(false, false, mutableListOf())
                    }
                })
    }
}
