/*
 * Requests the users being followed through MyQAConcernUserModle and builds InUserEntity items
 * from the decrypted payload. Failures, a missing data field and exceptions during parsing go to
 * showErrorResult. A parsed page goes to showResult with the LoadMore flag and the list. Along the
 * way the callback sets the fragment's followed-user count and switches a layout between VISIBLE
 * and GONE depending on whether total is positive.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.view.View

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.InUserEntity
import com.pelvezo.knowledge.ktview.fragments.myquestionsandanswers.MyQAConcernUserFragment
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.MyQAConcernUserContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.MyQAConcernUserModle
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

/**
 * view is used directly for layout visibility, the count and dataStr; mView, from the IPresenter
 * base given the same fragment, receives results.
 */
class MyQAConcernUserPresenter(
    var view: MyQAConcernUserFragment,
    var mContext: Context
) : IPresenter<MyQAConcernUserContract.view>(view), MyQAConcernUserContract.Presenter {

    override fun sendParameter(parameter: JSONObject) {

        MyQAConcernUserModle.sendMessage(parameter, mContext)
        { successful, entity ->
            var LoadMore = false//加载更过默认有更多，否则验证是否能加载更多
            // An unsuccessful response reaches showErrorResult with the entity passed through
            // unchanged.
            if (!successful) {
                mView?.get()?.showErrorResult(successful, entity)
                return@sendMessage
            }
            // A successful response with null data is also routed to showErrorResult, with
            // successful passed as true.
            if (entity.data == null) {
                mView?.get()?.showErrorResult(successful, entity)
                return@sendMessage
            }

            // The list is built locally and handed over only after every row parses, so a throwing
            // row sends no partial list.
            try {
                val list = ArrayList<InUserEntity>()
                //解密
                val jsonObj = JSONObject.parse(EnDecryptionUtil.decrypt(entity.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)) as JSONObject
                //获取总数
                if (!StringUtils.isNUll(DataUtils.getData(jsonObj, "total"))) {
                    val total = DataUtils.getData(jsonObj, "total").toDouble()
                    // A total of 0 or less shows the layout and any positive total hides it; e.g.
                    // total 0 gives VISIBLE and total 3 gives GONE.
                    if(total <= 0){
                        view.setLayoutVisibility(View.VISIBLE)
                    }else{
                        view.setLayoutVisibility(View.GONE)
                    }
                    // Truncates, so 3.0 becomes 3. LoadMore is true when the fragment already
                    // holds at least total entries before this page is added, e.g. 10 held with
                    // total 10.
                    view.setConcernUserNum(total.toInt())
                    //验证是否能加载更多
                    if (view.dataStr.size >= total) LoadMore = true

                }
                //获取列表数据
                if (!StringUtils.isNUll(jsonObj.getString("rows"))) {
                    val listJson = JSONArray.parseArray(jsonObj.getString("rows"))
                    //解析列表数据
                    for (i in listJson) {

                        // Every string field starts empty, the two Int fields start at 0 and the
                        // last flag starts false, so fields not assigned below keep those
                        // defaults.
                        val inUserEntity = InUserEntity(
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", "", 0, 0, "", false
                        )
                        // Smart-casts the row for the reads below; a row that is not a JSONObject
                        // throws ClassCastException into the catch.
                        i as JSONObject
                        inUserEntity.userId = DataUtils.getData(i, "userId")
                        inUserEntity.phone = DataUtils.getData(i, "phone")
                        // The JSON key is lowercase nickname while the property is nickName.
                        inUserEntity.nickName = DataUtils.getData(i, "nickname")
                        inUserEntity.email = DataUtils.getData(i, "email")
                        inUserEntity.avatar = DataUtils.getData(i, "avatar")
                        inUserEntity.sex = DataUtils.getData(i, "sex")
                        inUserEntity.pwd = DataUtils.getData(i, "pwd")
                        inUserEntity.levelName = DataUtils.getData(i, "levelName")
                        inUserEntity.balanceRed = DataUtils.getData(i, "balanceRed")
                        inUserEntity.empiricValue = DataUtils.getData(i, "empiricValue")
                        inUserEntity.level = DataUtils.getData(i, "level")
                        inUserEntity.identityType = DataUtils.getData(i, "identityType")
                        inUserEntity.introduce = DataUtils.getData(i, "introduce")
                        // The two counts use getIntData and fill the Int fields; the other copied
                        // fields are read with getData.
                        inUserEntity.attentionByUserNums = (
                            DataUtils.getIntData(i, "attentionByUserNums")
                        )
                        inUserEntity.answerNums = DataUtils.getIntData(i, "answerNums")

                        list.add(inUserEntity)
                    }
                }
                mView?.get()?.showResult(successful, LoadMore, list)
            } catch (e: Exception) {
                // The exception is wrapped as Result(0, e.toString(), Any()) and sent with
                // successful, which is always true here because failures returned earlier.
                mView?.get()?.showErrorResult(successful, Result(0, e.toString(), Any()))
            }

        }

    }

}
