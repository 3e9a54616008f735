/*
 * Turns InterestTopicModle network replies into view callbacks for login, topic-label,
 * topic-insert and key-exchange requests. sendRSAParameter stores serverPublicKey and
 * sendKeyParameter stores clientEncryptPublicKey, both on BaseApplication. sendParameter and
 * sendTopicParameter decrypt their payloads with clientEncryptPublicKey, so the key exchange has
 * to finish before they can succeed. Each callback reaches the view through mView, so a view that
 * has gone away simply gets no call. Decode errors are caught and reported to the view as success
 * false.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.TopicEntity
import com.pelvezo.knowledge.ktview.kt.interest.InterestTopicKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.InterestTopicContract
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.InterestTopicModle
import com.pelvezo.knowledge.net.NetBeen.LoginEntity
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.RSAUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.cydavan.mall.BaseApplication

/**
 * view is handed to IPresenter, which keeps it as mView, and mContext is passed on to every model
 * call.
 */
class InterestTopicPresenter(var view: InterestTopicKt, var mContext: Context):
    IPresenter<InterestTopicContract.topicView>(view),InterestTopicContract.topicPresenter {
    override fun sendParameter(parameter: JSONObject) {
        // Every path calls showResult once, with the empty placeholder info when nothing could be
        // decoded.
        InterestTopicModle.sendMessage(parameter, mContext){ success, result ->
            var info =
                LoginEntity.UserInfo(
                    "","","","","",
                    "","","","","",
                    "","","","","",
                    "","","","","",
                    "","","","","",
                    "",true,0)
            // When data is null the view gets success as received and an entity with empty fields
            // and an empty token.
            result!!.data?: run{
                mView.get()?.showResult(success, LoginEntity(info,""))
                return@sendMessage
            }
            // A failed request that still carries data is reported the same way, without decoding
            // anything.
            if (!success) {
                mView.get()?.showResult(success, LoginEntity(info,""))
            } else {
                var token=""

                try {
                    // The data is decrypted to a JSON string whose "userInfo" value is itself
                    // parsed again as an object.
                    val deString = EnDecryptionUtil.decrypt(result!!.data.toString(),
                        BaseApplication.getInstance().clientEncryptPublicKey)
                    val resultOBJECT = JSON.parseObject(deString, JSONObject::class.java)
                    val data = resultOBJECT.getString("userInfo")
                    val userInfoOBJECT = JSON.parseObject(data, JSONObject::class.java)
                    info?.let {
                        it.userId = DataUtils.getData(userInfoOBJECT, "userId")
                        it.phone = DataUtils.getData(userInfoOBJECT, "phone")
                        it.nickName = DataUtils.getData(userInfoOBJECT, "nickname")
                        it.avatar = DataUtils.getData(userInfoOBJECT, "avatar")
                        it.sex = DataUtils.getData(userInfoOBJECT, "sex")
                        it.pwd = DataUtils.getData(userInfoOBJECT, "pwd")
                        it.createTime = DataUtils.getData(userInfoOBJECT, "createTime")
                        it.loginTime = DataUtils.getData(userInfoOBJECT, "loginTime")
                        it.accessToken = DataUtils.getData(userInfoOBJECT, "accessToken")
                        it.levelName = DataUtils.getData(userInfoOBJECT, "levelName")
                        it.balanceRed = DataUtils.getData(userInfoOBJECT, "balanceRed")
                        it.empiricValue = DataUtils.getData(userInfoOBJECT, "empiricValue")
                        it.studentBirthday = DataUtils.getData(userInfoOBJECT, "studentBirthday")
                        it.studentName = DataUtils.getData(userInfoOBJECT, "studentName")
                        it.userIdentityStatus = DataUtils.getIntData(userInfoOBJECT, "userIdentityStatus")
                        // parseBoolean yields true only for the text "true" in any letter case, so
                        // "1", "yes" or a missing value all give false.
                        it.isOneLogin= java.lang.Boolean.parseBoolean(DataUtils.getData(userInfoOBJECT, "isOneLogin"))
                        //获取最大视频播放时间
                        BaseApplication.getInstance().maxVideoTime= DataUtils.getIntData(userInfoOBJECT, "maxVideoTime")
                        Log.d("InterestTopicKt1","maxVideoTime->"+ BaseApplication.getInstance().maxVideoTime)

                    }
                    // The token is read from the outer object rather than from userInfo, and it is
                    // saved on BaseApplication before the view is told.
                    token = DataUtils.getData(resultOBJECT, "token")
                    BaseApplication.getInstance().token =token
                    var entity=LoginEntity(info,token)
                    mView.get()?.showResult(success, entity)
                }
                catch (e: java.lang.Exception) {
                    // The view receives success as false here, with whatever fields were
                    // filled before the failure. The token stays empty unless the failure came
                    // after it was read.
                    mView.get()?.showResult(false, LoginEntity(info,token))
                }
            }
        }
    }
    override fun sendTopicParameter(parameter: String) {
        // showTopicResult is called exactly once on each path, and on failure the list it gets may
        // be empty or partly filled.
        InterestTopicModle.sendTopicMessage(parameter,mContext){ success, content ->
            var list: MutableList<TopicEntity> = ArrayList()
            if (!success) {
                mView.get()?.showTopicResult(success, list)
            }
            else if(content!!.data==null){
                mView.get()?.showTopicResult(success, list)
            }
            else{
                try{
                    val deString = EnDecryptionUtil.decrypt(content!!.data.toString(),
                        BaseApplication.getInstance().clientEncryptPublicKey)
                    val resultOBJECT = JSON.parseObject(deString, JSONObject::class.java)
                    // Viewing the object as a Map lets missing keys be read as null instead of
                    // failing at this step.
                    var jsonObject= resultOBJECT as Map<String?, Any?>
                    // Each label value is written back to JSON text and parsed as an array; if
                    // either parses to null, the !! below throws and the catch reports false.
                    val otherLableAry: JSONArray? = JSONArray.parseArray(JSONObject.toJSONString(jsonObject.get("otherLabel")))
                    val hotLableAry: JSONArray? = JSONArray.parseArray(JSONObject.toJSONString(jsonObject.get("hotLabel")))
                    // Hot labels go first so their single group leads the list; if the other
                    // labels then fail, the list sent from the catch holds only that hot group.
                    dealHotLableData(
                       list,
                        hotLableAry!!
                    )
                    dealLableData(
                        list,
                        otherLableAry!!
                    )
                    mView.get()?.showTopicResult(success, list)
                }catch (e:java.lang.Exception){
                    mView.get()?.showTopicResult(false, list)
                }
            }

        }
    }

    /**
     * Each array element becomes one TopicEntity appended to dataList, with its own child list
     * built from the element's "children" field.
     */
    fun dealLableData(dataList: MutableList<TopicEntity>, jsonAry: JSONArray){
         for(item in jsonAry){
             var childList: MutableList<TopicEntity.Child> = ArrayList()
             var childEntity=TopicEntity("","","","","","","","","","",
                 BaseApplication.getInstance().isHead,false,childList)
             var jsonObject= item as JSONObject
             childEntity.id=DataUtils.getData(jsonObject,"id")
             childEntity.name=DataUtils.getData(jsonObject,"name")
             childEntity.optId=DataUtils.getData(jsonObject,"optId")
             childEntity.createTime=DataUtils.getData(jsonObject,"createTime")
             childEntity.updateTime=DataUtils.getData(jsonObject,"updateTime")
             childEntity.status=DataUtils.getData(jsonObject,"status")
             childEntity.isHot=DataUtils.getData(jsonObject,"isHot")
             // A null "children" string leaves childrenAry null and the group with no children;
             // any other text is parsed, and a null parse result throws out to the caller.
             var childrenAry:JSONArray?=null
             var childsStr=DataUtils.getData(jsonObject,"children")
             if(childsStr!=null)
                 childrenAry=JSONArray.parseArray(childsStr)!!
                childrenAry?.let {
                    for (jsonItem in childrenAry!!){
                        var child=TopicEntity.Child("","","","","","","",false,false)
                        var jsonItemObject= jsonItem as JSONObject
                        child.id=DataUtils.getData(jsonItemObject,"id")
                        child.name=DataUtils.getData(jsonItemObject,"name")
                        child.optId=DataUtils.getData(jsonItemObject,"optId")
                        child.createTime=DataUtils.getData(jsonItemObject,"createTime")
                        child.updateTime=DataUtils.getData(jsonItemObject,"updateTime")
                        child.status=DataUtils.getData(jsonItemObject,"status")
                        child.isHot=DataUtils.getData(jsonItemObject,"isHot")
                        // The server's isInterest flag is stored in select for these children.
                        child.select=DataUtils.getBooleanData(jsonItemObject,"isInterest")
                        childList!!.add(child)
                    }
                }
             dataList.add(childEntity)
         }

    }
    /**
     * All hot labels are gathered under one fixed "热门话题" (hot topics) group, so this adds exactly
     * one entry to dataList even when jsonAry is empty.
     */
    fun dealHotLableData(dataList: MutableList<TopicEntity>, jsonAry: JSONArray){
        var childList: MutableList<TopicEntity.Child> = ArrayList()
        var parent =TopicEntity("","热门话题","","","","","","","","",
            BaseApplication.getInstance().isHead,false,childList)
        for(jsonItemHot in jsonAry){
            var child=TopicEntity.Child("","","","","","","",false,false)
            var jsonItemHotObject= jsonItemHot as JSONObject
            child.id=DataUtils.getData(jsonItemHotObject,"id")
            child.name=DataUtils.getData(jsonItemHotObject,"name")
            child.optId=DataUtils.getData(jsonItemHotObject,"optId")
            child.createTime=DataUtils.getData(jsonItemHotObject,"createTime")
            child.updateTime=DataUtils.getData(jsonItemHotObject,"updateTime")
            child.status=DataUtils.getData(jsonItemHotObject,"status")
            child.isHot=DataUtils.getData(jsonItemHotObject,"isHot")
            // For hot children the server's isInterest flag is stored in isInterest, with select
            // left false.
            child.isInterest=DataUtils.getBooleanData(jsonItemHotObject,"isInterest")
            childList.add(child)
        }
        dataList.add(parent)
    }

    /**
     * The clicked View is passed through to the model, and the reply goes straight to the view
     * with no decoding.
     */
    override fun sendInsertSelectiveParameter(
        parameter: MutableList<JSONObject>,
        view: View
    ) {
        InterestTopicModle.sendInsertSelectiveMessage(parameter,view,mContext){ success, content ->
            mView.get()?.showInsertTopicResult(success, content)
        }
    }

    override fun sendRSAParameter(parameter: JSONObject) {
        // The server public key is saved before the view is notified, so a view callback can
        // already use it.
        InterestTopicModle.sendRSAMessage(parameter, mContext){ success, result ->
            try{
                // Writing data to text and parsing it back gives a JSONObject whatever type the
                // model put in data.
                var jsonObject=  JSONObject.toJSONString(result!!.data)
                var resultJSONObj = JSONObject.parse(jsonObject) as JSONObject
                BaseApplication.getInstance().serverPublicKey=DataUtils.getData(resultJSONObj,"serverPublicKey")
                // success is forwarded as the model reported it, even if serverPublicKey came back
                // empty.
                mView.get()?.showRSAResult(success, result)
            }catch (e:java.lang.Exception){
                // a malformed response is reported to the view as a failure
                mView.get()?.showRSAResult(false, result)
            }

        }

    }
    override fun sendKeyParameter(parameter: JSONObject) {
        // The reply carries the client encryption key encrypted with RSA, and this step recovers
        // and stores it for later decrypt calls.
        InterestTopicModle.sendKeyMessage(parameter, mContext){ success, result ->
           try{
               var jsonObject=  JSONObject.toJSONString(result!!.data)
               var resultJSONObj = JSONObject.parse(jsonObject) as JSONObject
               var key=DataUtils.getData(resultJSONObj,"key")

               // The private key text kept on BaseApplication is turned into a key object and used
               // to decrypt the "key" field; a bad key or bad ciphertext throws into the catch.
               BaseApplication.getInstance().clientEncryptPublicKey=RSAUtils.privateDecrypt(key,RSAUtils.getPrivateKey(BaseApplication.getInstance().privateKey))
               mView.get()?.showKeyResult(success, result)
           }catch (e:java.lang.Exception){
               // On failure the view is notified of the failure, and clientEncryptPublicKey keeps its
               // previous value.
               mView.get()?.showKeyResult(false, result)
           }
        }
    }
}
