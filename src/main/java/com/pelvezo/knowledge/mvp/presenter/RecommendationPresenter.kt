/*
 * Requests recommended questions for the user's interests, decrypts and parses the reply, and
 * splices ads from the application-wide ad pool into the page before handing it to the fragment.
 * The fragment's own state picks the layout: on refresh or first load the first ad goes at index
 * 3, otherwise the first ad falls 6 to 8 items into the new page, and later ads follow every 6 to
 * 8 items. Each inserted ad is added to adShowedData and then removed from adData, so every call
 * draws from ads not yet placed. The remaining request methods hand their parameters to
 * RecommendationModle.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.RecommendationFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.RecommendationContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.RecommendationModle
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

import kotlin.random.Random

@Suppress("DEPRECATION")
class RecommendationPresenter : IPresenter<RecommendationContract.view>, RecommendationContract.presenter {

    /**
     * The concrete fragment is read directly for its current items (dataStr) and its isRefresh and
     * isFirst flags, while results go back through mView.
     */
    var view: RecommendationFragment
    var mContext: Context

    /**
     * The fragment is passed to the base presenter as its view and kept here for those state
     * reads; mContext goes to every RecommendationModle request.
     */
    constructor( view: RecommendationFragment, mContext: Context) : super(view) {
        this.view = view
        this.mContext = mContext
    }


    //根据登录用户的兴趣分类获取指定问题
    @SuppressLint("CheckResult")
    override fun sendSelectQuestionByUserInterestParameter(parameter: JSONObject) {
        RecommendationModle.sendSelectQuestionByUserMessage(parameter, mContext) { flag, networkResultEntity ->
            Log.d("MainKt3","收到推荐")
            var list : MutableList<QuestionEntity> = mutableListOf()
            // Each outcome ends in one showSelectQuestionByUserInterestResult call: a false flag
            // gives (false, false, empty), null data gives (true, false, empty), and any exception
            // while parsing gives (false, false, empty).
            if(!flag){
                mView.get()?.showSelectQuestionByUserInterestResult(flag,false,list)
                return@sendSelectQuestionByUserMessage
            }
            if(networkResultEntity.data==null){
                mView.get()?.showSelectQuestionByUserInterestResult(flag,false,list)
                return@sendSelectQuestionByUserMessage
            }
            // true once the fragment already holds at least "total" items
            var loadedAll = false
            try {
                // The payload is decrypted with the application's client key; a reply that is not
                // a JSON object fails the cast and is handled by the catch.
                val str = EnDecryptionUtil.decrypt(networkResultEntity.data.toString(),
                    BaseApplication.getInstance().clientEncryptPublicKey)
                val json: JSONObject = JSONObject.parse(str) as JSONObject
                if (!com.pelvezo.knowledge.utils.StringUtils.isNUll(DataUtils.getData(json, "total"))) {
                    // total is parsed as a Double. loadedAll compares the items the fragment
                    // already held before this page is added, e.g. 40 held and total 40 gives
                    // true. Ads among them are not counted.
                    val total = java.lang.Double.parseDouble(DataUtils.getData(json, "total"))
                    loadedAll = view.dataStr.count { !it.isAd } >= total
                }
                // With no rows the list stays empty, so neither insertion loop places an ad and an
                // empty page is delivered.
                if (!com.pelvezo.knowledge.utils.StringUtils.isNUll(json.getString("rows"))) {
                    val array = JSONArray.parseArray(json.getString("rows"))
                    list = QuestionUtils.analysis(array)
                }
                // Ads are inserted into list itself, so each later position already counts the ads
                // placed before it.
                if (view.isRefresh || view.isFirst) {
                    var positionad = 3
                    Log.d(TAG, "")
                    Log.d(TAG, "推荐页数据重置后，插入广告")
                    var adCount=0
                    // Example: 20 questions and 3 ads. The first ad goes to index 3 (size 21). A
                    // step of 7 puts the second at 10 (size 22), a step of 6 puts the third at 16
                    // (size 23), and a step of 8 gives 24, past the end, so the loop stops.
                    if (BaseApplication.getInstance().adData.size>0 && list.size >= positionad){
                        list.add(positionad, BaseApplication.getInstance().adData[0])
                        BaseApplication.getInstance().adShowedData.add (BaseApplication.getInstance().adData[0])
                        Log.d(TAG, "推荐页数据重置后，插入第一条-》"+BaseApplication.getInstance().adData[0].title)
                        adCount=1
                    }
                    // insert further ads every 6 to 8 items
                    var size = list.size
                    while (size > 0) {
                        // nextInt(3) yields 0 to 2, so each step is 6, 7 or 8.
                        val step = Random.nextInt(3) + 6
                        positionad += step
                        // Stops once the slot lies past the end; a slot equal to list.size still
                        // takes an ad at the tail.
                        if(list.size<positionad){
                            break
                        }
                        // adCount indexes adData, so once the pool runs out the loop keeps
                        // stepping without inserting until it breaks or size drops to zero.
                        if(BaseApplication.getInstance().adData.size>adCount && list.size >= positionad){
                            list.add(positionad, BaseApplication.getInstance().adData[adCount])
                            BaseApplication.getInstance().adShowedData.add (BaseApplication.getInstance().adData[adCount])
                            Log.d(TAG, "推荐页数据重置后，插入第${adCount}条-》"+BaseApplication.getInstance().adData[adCount].title)
                            Log.d(TAG, "推荐页数据重置后，插入位置"+positionad)
                            adCount++
                        }
                        size -= step
                    }

                }else{
                    // For a loaded-more page, counting starts at 0, so the first ad lands at index
                    // 6, 7 or 8 of the new page.
                    var positionad = 0
                    val iterator: Iterator<QuestionEntity> = view.dataStr.iterator()
                    while (iterator.hasNext()) {
                        val sdf = iterator.next()
                        if (sdf.isAd)
                            break
                    }
                    Log.d(TAG, "推荐页数据加载后，第一次在 $positionad 位置插入")

                    var adPos = 0
                    // insert ads every 6 to 8 items
                    var size = list.size
                    while (size > 0) {
                        val step = Random.nextInt(3) + 6
                        positionad += step
                        if(list.size<positionad){
                            break
                        }
                        // adPos starts at 0 on every call, which picks fresh ads because shown
                        // ones were removed from adData by earlier calls.
                        if(BaseApplication.getInstance().adData.size>adPos && list.size >= positionad){
                            list.add(positionad, BaseApplication.getInstance().adData[adPos])
                            BaseApplication.getInstance().adShowedData.add (BaseApplication.getInstance().adData[adPos])
                            Log.d(TAG, "推荐页数据加载后，插入第${adPos}条-》"+BaseApplication.getInstance().adData[adPos].title)
                            Log.d(TAG, "推荐页数据加载后，插入位置"+positionad)
                            adPos++
                        }
                        size -= step
                    }
                }
                // drop ads that have already been shown from the pending ad list
                val mutablelist: MutableList<QuestionEntity> = mutableListOf()
                // Shown ads are matched to the pool by id; the matches are collected first and
                // removed afterwards, outside the iteration over adData.
                BaseApplication.getInstance().adShowedData.forEach {
                    BaseApplication.getInstance().adData.forEach {that ->
                        if(it.id==that.id){
                            mutablelist.add(that)
                            Log.d(TAG, "")
                            Log.d(TAG, "推荐页数据加载后 ，准备删除已经添加的数据-》"+that.title)
                        }
                    }
                }
                Log.d(TAG, "准备删除的数据大小-》"+mutablelist.size)
                mutablelist.forEach {
                    BaseApplication.getInstance().adData.remove(it)
                    Log.d(TAG, it.title)
                    Log.d(TAG, "推荐页数据加载后 ，删除数据-》"+BaseApplication.getInstance().adData.size)
                }
                mView.get()?.showSelectQuestionByUserInterestResult(flag,loadedAll,list)
            } catch (e: Exception) {
                Log.e(TAG, "推荐数据解析失败", e)
                // The fragment gets a failure with an empty list, so nothing from a partly built
                // page reaches it.
                mView.get()?.showSelectQuestionByUserInterestResult(false,false,mutableListOf())
            }
        }


    }
    override fun sendSelectAdDetailByAdIdParameter(parameter: List<String>) {
    }
    override fun sendAdParameter(parameter: JSONObject) {
        RecommendationModle.sendAdMessage(parameter, mContext) { _, networkResultEntity ->
            JSONObject.toJSONString(networkResultEntity.data)
        }
    }
    override fun sendRecordAdShowParametert(parameter: JSONObject) {
        // The response is only checked for the failure flag and null data; nothing is passed to
        // the view.
        RecommendationModle.sendRecordAdShowMessage(parameter, mContext) { flag, networkResultEntity ->
            if(!flag){
                return@sendRecordAdShowMessage
            }
            if(networkResultEntity.data==null){
            }
        }

    }

    /**
     * Shared by all ad-insertion and parsing log lines above.
     */
    private val TAG = "adTest1"
}
