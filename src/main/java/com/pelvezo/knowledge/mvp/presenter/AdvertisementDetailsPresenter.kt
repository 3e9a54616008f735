/*
 * Fetches an advertisement's details through AdvertisementDetailsModle, decrypts the returned
 * payload with the client key held by BaseApplication, and maps it into an
 * AdvertisementDetailsEntity for the view. Control runs from the request to its callback, then
 * through decryption, JSON parsing and mapping inside that callback. Both success and error reach
 * the view through mView.get()?, so nothing is delivered when that returns null.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.ad.AdvertisementDetailsEntity
import com.pelvezo.knowledge.ktview.kt.advert.AdvertisementDetailsKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.AdvertisementDetailsContract
import com.pelvezo.knowledge.net.AdvertisementDetailsModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

/**
 * Keeps the concrete view and also hands it to IPresenter. Results are sent through mView, not
 * through this field.
 */
class AdvertisementDetailsPresenter(var view: AdvertisementDetailsKt, var mContext: Context) : IPresenter<AdvertisementDetailsContract.view>(view), AdvertisementDetailsContract.presenter {


    override fun sendSelectAdDetailByAdIdParameter(jsonObject: JSONObject) {

        // A failed request and a successful one with no data both go to showErrorResult.
        AdvertisementDetailsModle.sendMessage(jsonObject, mContext) { success, result ->
            if (!success) {
                mView.get()?.showErrorResult(success, result)
                return@sendMessage
            }
            if (result.data == null) {
                mView.get()?.showErrorResult(success, result)
                return@sendMessage
            }
            try {
                // result.data holds ciphertext, which is decrypted with BaseApplication's
                // clientEncryptPublicKey before any JSON parsing, so an exception thrown while
                // decrypting also ends in the catch block.
                var decrypt = EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)
                var mdata = JSON.parseObject(decrypt)
                var mListChild = mutableListOf<AdvertisementDetailsEntity.Child>()
                // content is parsed again from its string form into an array. Each element must be
                // a JSONObject, or the cast below throws and the catch reports it. Each element
                // becomes one Child that holds only enclosureId, type and value, kept in array
                // order.
                JSONArray.parseArray(DataUtils.getData(mdata, "content")).stream().forEach {
                    var entity = AdvertisementDetailsEntity.Child("",
                            "", "")
                    val item = it as JSONObject
                    entity.enclosureId = DataUtils.getData(item, "enclosureId")
                    entity.type = DataUtils.getData(item, "type")
                    entity.value = DataUtils.getData(item, "value")
                    mListChild.add(entity)
                }
                // Every field apart from the child list stays an empty string here, and only title
                // is filled in afterwards from the decrypted object.
                var mData = AdvertisementDetailsEntity( "", "",
                        "", "", "", "", "", "",
                        mListChild, "", "", "", "",
                        "", "",
                        "", "")
                mData.title= DataUtils.getData(mdata, "title")
                mView.get()?.showSelectAdDetailByAdIdResult(success, mData)
            } catch (e: Exception) {
                // A parse failure is reported with code 0 and the exception text. success is still
                // true here.
                mView.get()?.showErrorResult(success, Result(0, e.toString(), Any()))
            }
        }
    }


}
