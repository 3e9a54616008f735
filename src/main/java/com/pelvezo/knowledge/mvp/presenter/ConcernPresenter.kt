/*
 * Loads the followed-content feed and user details through ConcernModle and reports the outcome to
 * the view's show callbacks. Feed and user responses carry an encrypted data field, which is
 * decrypted with the application's client key and parsed with fastjson. For feed pages, ad entries
 * from the shared BaseApplication adData list are inserted into the parsed question list and
 * recorded in adShowedData. Any ad whose id appears in adShowedData is then removed from adData,
 * so each call draws its ads from index 0 of what remains. Follow, unfollow and ad-impression
 * requests are forwarded to the model.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.fragments.homeitemfragments.ConcernFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.ConcernContract
import com.pelvezo.knowledge.net.ConcernModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils.getData
import com.pelvezo.knowledge.utils.datas.DataUtils.getIntData
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

/**
 * Keeps two handles on the screen: view, the concrete fragment read directly for layout
 * visibility, refresh state and the current list, and the base presenter's mView, whose get() may
 * return null, in which case a result is silently dropped.
 */
class ConcernPresenter(
    var view: ConcernFragment,
    var mContext: Context
) : IPresenter<ConcernContract.view>(view), ConcernContract.Presenter {

    /**
     *查询关注的=最新+推荐
     */
    override fun sendParameter(parameter: JSONObject, isFirst: Boolean) {
        // A missing data payload is reported as a load error before result is even checked.
        ConcernModle.sendMessage(parameter, mContext, isFirst) { result, entity ->

            if (entity.data == null) {
                mView.get()?.showLoadErrorResult(false, entity)
                return@sendMessage
            }

            if (result) {
                try {
                    // Decryption or a payload that is not a JSON object throws here and ends in
                    // the catch below, which reports a load error.
                    val json = JSONObject.parse(
                        EnDecryptionUtil.decrypt(
                            (entity.data).toString(),
                            BaseApplication.getInstance().clientEncryptPublicKey
                        )
                    ) as JSONObject
                    var isLastRefresh = false

                    if (!StringUtils.isNUll(getData(json, "total"))) {
                        val size = getData(json, "total").toDouble()

                        if (size <= 0) {
                            view.setLayoutVisibility(View.VISIBLE)
                        } else {
                            view.setLayoutVisibility(View.GONE)
                        }

                        // This compares entries already shown before this page with the server
                        // total. Ads in getDataStr are not counted toward that size.
                        if (view.getDataStr().count { !it.isAd } >= size) {
                            isLastRefresh = true
                        }
                    }
                    // A missing rows field gives an empty list, so the ad insertion below adds
                    // nothing to this page.
                    val questionData: MutableList<QuestionEntity> =
                        if (!StringUtils.isNUll(getData(json, "rows"))) {
                            QuestionUtils.analysis(
                                JSONArray.parseArray(
                                    getData(
                                        json,
                                        "rows"
                                    )
                                )
                            )
                        } else {
                            mutableListOf()
                        }





                    // Paging branch: a load that is neither a refresh nor the first one spaces ads
                    // from the head of the page, while the else branch handles a reset list.
                    if (!view.isRefresh() && !view.isFirst()) {
                       //从第一条广告数据开始
                        var hasAdFirst=0
                        for (questionEntity in view.getDataStr()) {
                            if (!questionEntity.isAd) {
                                continue
                            } else {
                                hasAdFirst=0
                                break
                            }
                        }


                        Log.d("adTest1","推荐页数据加载后，第一次在 "+hasAdFirst+" 位置插入")
                        // Each step advances index by a random gap of 6 to 8 and inserts the next
                        // ad there while the index still fits the grown list; dataIndex counts the
                        // page down by the same gaps. Example with 20 rows and gaps 6, 7, 8: ads
                        // land at 6, 13 and 21 (list sizes 21, 22, 23), then dataIndex reaches -1
                        // and the loop stops.
                        var dataIndex = questionData.size
                        var index = 0
                        var i = 0
                        var randomValueInt=0
                        while (dataIndex > 0) {
                            randomValueInt = kotlin.random.Random.nextInt(3) + 6
                            index += randomValueInt

                            // Once adData has no ad left at i, the loop inserts nothing but keeps
                            // advancing until dataIndex is spent.
                            if (BaseApplication.getInstance().adData.size > i) {
                                if (questionData.size >= index) {
                                    questionData.add(
                                        index,
                                        BaseApplication.getInstance().adData[i]
                                    )
                                    //这里保存即将 被update代表显示了
                                    BaseApplication.getInstance().adShowedData.add(BaseApplication.getInstance().adData[i])
                                    Log.d("adTest1","推荐页数据加载后，插入第${i}条-》"+BaseApplication.getInstance().adData[i].title)
                                    Log.d("adTest1","推荐页数据加载后，插入位置$index")
                                    i++
                                } else {
                                    break
                                }
                            }
                            dataIndex-=randomValueInt
                        }
                    } else {
                        Log.d("adTest1","")
                        Log.d("adTest1","推荐页数据重置后，插入广告")

                        var i=0
                        //重新加载时我们第一条三条后插入第一条1条找到一条少于3条的广告
                        //注意是重新时
                        if (BaseApplication.getInstance().adData.size > i&&questionData.size>=3){
                            questionData.add(
                                3,
                                BaseApplication.getInstance().adData[i]
                            )
                            BaseApplication.getInstance().adShowedData.add(BaseApplication.getInstance().adData[i])
                            Log.d("adTest1","推荐页数据重置后，插入第一条-》"+BaseApplication.getInstance().adData[i].title)
                            i++
                        }else{
                            i=0
                        }
                        // The spacing then continues from position 3. Example with 10 rows: an ad
                        // at 3 (size 11), gap 6 puts one at 9 (size 12), and a gap of 7 gives 16,
                        // beyond the list, so the loop breaks.
                        var firstAddPosindex = 3
                        var dataIndex = questionData.size
                        var index = firstAddPosindex
                        var randomValueInt=0
                        while (dataIndex > 0) {
                            randomValueInt = kotlin.random.Random.nextInt(3) + 6
                            index += randomValueInt

                            if (BaseApplication.getInstance().adData.size > i) {
                                if (questionData.size >= index) {
                                    questionData.add(
                                        index,
                                        BaseApplication.getInstance().adData[i]
                                    )
                                    //这里保存即将 被update代表显示了
                                    BaseApplication.getInstance().adShowedData.add(BaseApplication.getInstance().adData[i])
                                    Log.d("adTest1","推荐页数据重置后，插入第${i}条-》"+BaseApplication.getInstance().adData[i].title)
                                    Log.d("adTest1","推荐页数据重置后，插入位置$index")
                                    i++
                                } else {
                                    break
                                }
                            }
                            dataIndex-=randomValueInt
                        }
                    }
                    // Matches by id rather than by object, collecting first and removing
                    // afterwards so adData is not changed while it is being iterated; adShowedData
                    // also keeps ads from earlier calls, and those simply find no match in adData
                    // any more.
                    var adRemove= mutableListOf<QuestionEntity>()
                    for (showed in BaseApplication.getInstance().adShowedData){
                        for (all in BaseApplication.getInstance().adData){
                            if (showed.id==all.id){
                                adRemove.add(all)
                                Log.d("adTest1","")
                                Log.d("adTest1","推荐页数据加载后 ，准备删除已经添加的数据-》"+all.title)
                            }
                        }
                    }

                    Log.d("adTest1","准备删除的数据大小-》"+adRemove.size)
                    for (item in adRemove){
                        // Removes the first element equal to item, so one id listed twice in
                        // adData is removed once for each match collected.
                        BaseApplication.getInstance().adData.remove(item)
                        Log.d("adTest1",item.title)
                        Log.d("adTest1","推荐页数据加载后 ，删除数据-》"+ BaseApplication.getInstance().adData.size)
                    }






                    // The page handed to the view already contains the inserted ads, which later
                    // pages exclude when counting shown entries against total.
                    mView.get()?.showResult(result, isLastRefresh, questionData)
                } catch (e: Exception) {
                    mView.get()?.showLoadErrorResult(false, entity)
                }
            } else
                mView.get()?.showLoadErrorResult(false, entity)
        }
    }

    /**
     * 查询用户详情
     */
    override fun sendUserParameter(parameter: JSONObject) {
        // Checks run in order: request failure, missing payload, then decryption. An empty
        // decrypted string is reported with true, which sets it apart from request failures, which
        // pass false.
        ConcernModle.sendUserMessage(parameter, mContext) { result, entity ->
            try {
                if (!result) {
                    mView.get()?.showUserErrorResult(false, entity)
                    return@sendUserMessage
                }

                if (entity.data == null) {
                    mView.get()?.showUserErrorResult(false, entity)
                    return@sendUserMessage
                }
                val decrypt = EnDecryptionUtil.decrypt(
                    (entity.data).toString(),
                    BaseApplication.getInstance().clientEncryptPublicKey
                )
                if (StringUtils.dataStrNotNull(decrypt)) {
                    val json = JSONObject.parse(decrypt) as JSONObject
                    // Starts from blank strings, zero counts and false, so any field not filled
                    // below stays at that default.
                    val mInUser = InUserEntity(
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, "", false
                    )


                    mInUser.userId = getData(json, "userId")
                    mInUser.phone = getData(json, "phone")
                    mInUser.nickName = getData(json, "nickname")
                    mInUser.email = getData(json, "email")
                    mInUser.avatar = getData(json, "avatar")
                    mInUser.sex = getData(json, "sex")
                    mInUser.pwd = getData(json, "pwd")
                    mInUser.levelName = getData(json, "levelName")
                    mInUser.balanceRed = getData(json, "balanceRed")
                    mInUser.empiricValue = getData(json, "empiricValue")
                    mInUser.attentionByUserNums = getIntData(json, "attentionByUserNums")
                    mInUser.level = getData(json, "level")
                    mInUser.identityType = getData(json, "identityType")
                    mInUser.attentionByUserNums = getIntData(json, "attentionByUserNums")
                    mInUser.answerNums = getIntData(json, "answerNums")

                    mView.get()?.showUserResult(result, mInUser)
                } else
                    mView.get()?.showUserErrorResult(true, entity)
            } catch (e: Exception) {
                // Parse or cast failures are wrapped in a Result with code 0 and the exception
                // text, since no server entity describes them.
                mView.get()?.showUserErrorResult(false, Result(0, e.toString(), Any()))
            }
        }
    }

    override fun sendAdParameter(parameter: List<String>) {
    }

    override fun sendSelectAdDetailByAdIdParameter(parameter: List<String>) {
    }

    override fun sendRecordAdShowParametert(parameter: JSONObject) {
        // Records an ad impression; the response is checked but never sent to the view, so
        // failures go unreported.
        ConcernModle.sendRecordAdShowMessage(parameter, mContext) { result, entity ->
            if (!result) {
                return@sendRecordAdShowMessage
            }

            if (entity.data == null) {
                return@sendRecordAdShowMessage
            }
        }
    }

    override fun sendAttentionDeleteAttentionParameter(parameter: JSONObject, view: View) {
        // Removing a follow passes the tapped view to the model and relays result and response
        // unchanged to the screen.
        ConcernModle.sendAttentionDeleteAttentionMessage(parameter, mContext, view) { result, json ->
            mView.get()?.showAttentionDeleteAttentionResult(result, json)
        }
    }

    override fun sendAttentionInsertSelectiveParameter(parameter: JSONObject, view: View) {
        // Adding a follow follows the same pattern, with its own result callback on the view.
        ConcernModle.sendAttentionInsertSelectiveMessage(parameter, mContext, view) { result, json ->
            mView.get()?.showAttentionInsertSelectiveResult(result, json)
        }

    }
}
