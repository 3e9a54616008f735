/*
 * Connects the ask-question screen to the network layer. Each override sends a JSONObject through
 * AskModle or UserInfoModle and turns the callback's (isScuess, result) pair into entities for the
 * view. Most callbacks decrypt result.data with EnDecryptionUtil and BaseApplication's
 * clientEncryptPublicKey, parse it with fastjson, copy selected keys into a blank entity through
 * DataUtils, and hand it to the matching show method on getMView().get(). Most failure,
 * missing-data and parse-error paths fall back to showSaveFilesResult, so the view handles errors
 * from several requests in one place. The label lookup also reads the screen's insertLabelList and
 * loadSignNum, and selectUserDetail writes balances into the BaseApplication instance.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AskLabelEntity
import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import com.pelvezo.knowledge.ktview.entity.info.UserInfoEntity
import com.pelvezo.knowledge.ktview.entity.questions.QuestionEntity
import com.pelvezo.knowledge.ktview.kt.questions.AskQuestionKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.AskContract
import com.pelvezo.knowledge.net.AskModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.UserInfoModle
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.QuestionUtils
import com.cydavan.mall.BaseApplication

/**
 * The view is handed to IPresenter as an AskContract.view and is also kept here with its concrete
 * AskQuestionKt type, which the label and user-detail callbacks need.
 */
class AskPresenter(view: AskQuestionKt,mContext: Context) : IPresenter<AskContract.view>(view), AskContract.Presenter {

    /**
     * Typed as AskQuestionKt so insertLabelList, loadSignNum and showUserDetailResult can be
     * reached; those members are not part of the contract type used by getMView().
     */
    var view = view
    /**
     * Passed to every AskModle and UserInfoModle request.
     */
    var mContext = mContext
    /**
     * A QuestionEntity reaches the view only when the request succeeds and its data decrypts and
     * parses. The entity starts with empty strings, zeros and false, and only id, title,
     * questionDetail and questionType are then filled.
     */
    override fun sendQuestionInsertSelectiveResult(parameter: JSONObject, view: View) {
        AskModle.sendQuestionInsertSelectiveMessage(parameter,mContext,view){isScuess,result,->
            var file= QuestionEntity("", false, false, false, 0,
                "", "", "", "", "", "", "", "",
                0, 0,
                "", "", "", "", "", "", "", "", "", "", "", "", "",
                0, false,
                "", "", "", "", "",
                0, 0,
                "", "",
                0, 0,
                "", "", "", "",
                0,
                ArrayList<EnclosuresEntity>()
            )
            if(isScuess){
                if(result.data !=null){
                    try{
                        // The data is decrypted as text, parsed, and cast to JSONObject. A
                        // decryption error, bad JSON or a non-object payload throws into the catch
                        // below.
                        var analysis = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey))as JSONObject;
                        file.id=DataUtils.getData(analysis,"id");
                        file.title=DataUtils.getData(analysis,"questionName");
                        file.questionDetail=DataUtils.getData(analysis,"questionDetail");
                        file.questionType=DataUtils.getData(analysis,"firstImgPath");
                        // The safe call means nothing is shown if the view reference has already
                        // been cleared.
                        getMView().get()?.showQuestionInsertSelectiveResult(isScuess,file)
                    }catch(e:Exception){
                        // On this path isScuess is true, so the view gets a success flag together
                        // with the raw Result even though parsing failed.
                        getMView().get()?.showSaveFilesResult(isScuess,result)
                    }
                }else{
                    getMView().get()?.showSaveFilesResult(isScuess,result)
                }
            }else{
                getMView().get()?.showSaveFilesResult(isScuess,result)
            }

        }
    }

    /**
     * Builds the label suggestions shown under a question: the labels already chosen come first,
     * then labels from the server, and then an "add label" entry. The list is capped by
     * view.loadSignNum.
     */
    override fun sendSelectLabelByQuestionNameResult(parameter: JSONObject) {
        AskModle.sendSelectLabelByQuestionNameMessage(parameter,mContext){isScuess,result,->
            var list:ArrayList<AskLabelEntity> = arrayListOf()
            if(isScuess){
                if(result.data !=null){
                    try{
                        // The decrypted text is expected to be a JSON array; the log line prints
                        // it before parsing.
                        val jsonArray= EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey)
                        Log.d("sendSelectLabelByQuestionNameResult1",jsonArray)
                        val analysisArray = JSONArray.parseArray(jsonArray);
                        // The existing labels are copied first, so they count toward the
                        // loadSignNum cap. If they already fill it, no server label is added.
                        for(item in view.insertLabelList){
                            list.add(item)
                        }
                        // Every element is visited, but one is added only while there is room.
                        // With loadSignNum 5, two existing labels and four from the server, three
                        // are taken and the list is full, so no "add label" entry follows. With
                        // one server label the size is 3 and the entry makes it 4.
                        for (i in analysisArray){
                            if(list.size<view.loadSignNum){
                                val analysis = AskLabelEntity(
                                    "", "", "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "",
                                    false
                                )
                                // An element that is not a JSON object throws ClassCastException,
                                // which discards the whole response and sends it to the catch.
                                val item = i as JSONObject
                                analysis.id=DataUtils.getData(item,"id");
                                analysis.name=DataUtils.getData(item,"name");
                                analysis.optId=DataUtils.getData(item,"optId");
                                list.add(analysis)
                            }
                        }
                        // Append the "add label" entry while there is still room
                        if(list.size<view.loadSignNum){
                            list.add(AskLabelEntity(
                                "", "添加标签", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "",
                                false
                                ))
                        }
                        getMView().get()?.showSelectLabelByQuestionNameResult(isScuess,list)
                    }catch(e:Exception){
                        // Errors are wrapped in a new Result with code 0 and the exception text as
                        // its message, replacing the server's Result.
                        getMView().get()?.showSaveFilesResult(isScuess,Result(0,e.toString(),Any()))
                    }
                }else{
                    getMView().get()?.showSaveFilesResult(isScuess,result)
                }
            }else{
                getMView().get()?.showSaveFilesResult(isScuess,result)
            }

        }
    }

    /**
     * Creates a new label and returns it, with id, name and labelSource filled, as a single
     * AskLabelEntity.
     */
    override fun sendQaLabelInsertSelectiveResult(parameter: JSONObject) {
        AskModle.sendQaLabelInsertSelectiveMessage(parameter,mContext){isScuess,result,->
            var analysis = AskLabelEntity(
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "",
                false
                )
            Log.d("sendQaLabelInsertSelectiveResult",isScuess.toString()+","+result.toString())
            // Code 204 is handled like success, so a 204 response with data still yields a label.
            if(isScuess || result.code==204){
                if(result.data !=null){
                    try{
                        var item = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey))as JSONObject;
                        analysis.id=DataUtils.getData(item,"id");
                        analysis.name=DataUtils.getData(item,"name");
                        analysis.labelSource=DataUtils.getData(item,"labelSource");
                        // The view is always told true here, even when the request came in through
                        // the 204 branch with isScuess false.
                        getMView().get()?.showQaLabelInsertSelectiveResult(true,analysis)
                    }catch(e:Exception){
                        getMView().get()?.showSaveFilesResult(isScuess,result)
                    }
                }else{
                    getMView().get()?.showSaveFilesResult(isScuess,result)
                }
            }else{
                getMView().get()?.showSaveFilesResult(isScuess,result)
            }

        }
    }

    /**
     * Parses the save-file response into SendFileEntity.AskSaveFile, including the nested model
     * and modelMap parts.
     */
    override fun sendSaveFileResult(parameter: JSONObject) {
        AskModle.sendSaveFileMessage(parameter,mContext){isScuess,result->
            var modelData=SendFileEntity.AskSaveFile.Model("","");
            var modelMapData=SendFileEntity.AskSaveFile.ModelMap("","");
            var file=SendFileEntity.AskSaveFile("","",false,"",false,
                modelData,modelMapData)
            if(isScuess){
                if(result.data !=null){
                    try{
                        var item = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey))as JSONObject;
                        // model arrives as a JSON string inside the decrypted object and is parsed
                        // separately. When StringUtils.isNUll reports it empty, modelData keeps
                        // its blank enclosureId and filePath.
                        val model = DataUtils.getData(item,"model")
                        if (!StringUtils.isNUll(model)){
                            val analysis = JSONObject.parse(model)as JSONObject;
                            modelData.enclosureId=DataUtils.getData(analysis,"enclosureId");
                            modelData.filePath=DataUtils.getData(analysis,"filePath");
                        }
                        // modelMap is handled the same way as model and fills modelMapData
                        // independently.
                        val modelMap = DataUtils.getData(item,"modelMap")
                        if (!StringUtils.isNUll(modelMap)){
                            val analysis = JSONObject.parse(modelMap)as JSONObject;
                            modelMapData.enclosureId=DataUtils.getData(analysis,"enclosureId");
                            modelMapData.filePath=DataUtils.getData(analysis,"filePath");
                        }
                        file.view=DataUtils.getData(item,"view");
                        file.status=DataUtils.getData(item,"status");
                        // empty and reference are read with getBooleanData; the other fields are
                        // read as strings.
                        file.empty=DataUtils.getBooleanData(item,"empty");
                        file.viewName=DataUtils.getData(item,"viewName");
                        file.reference=DataUtils.getBooleanData(item,"reference");
                        // These are the same objects given to the constructor above, so the
                        // assignments leave the references unchanged.
                        file.model=modelData;
                        file.modelMap=modelMapData;
                        getMView().get()?.showSaveFileResult(isScuess,file)
                    }catch(e:Exception){
                        getMView().get()?.showSaveFilesResult(isScuess,Result(0,e.toString(),Any()))
                    }
                }else{
                    getMView().get()?.showSaveFilesResult(isScuess,result)
                }
            }else{
                getMView().get()?.showSaveFilesResult(isScuess,result)
            }

        }
    }
    override fun sendSaveFilesResult(parameter: JSONObject) {
        AskModle.sendSaveFilesMessage(parameter,mContext){isScuess,result->
            if(result.data ==null) return@sendSaveFilesMessage
            var analysis = JSONObject.parse(JSONObject.toJSONString(result.data))as JSONObject;
        }
    }
    override fun sendDeleteSelectResult(parameter: JSONObject) {
        // Unlike the decrypting handlers, this one reads result.data directly by turning it back
        // into JSON text and parsing it. Null data ends the callback without notifying the view.
        AskModle.sendDeleteSelectMessage(parameter,mContext){isScuess,result->
            if(result.data ==null) return@sendDeleteSelectMessage
            var analysis = JSONObject.parse(JSONObject.toJSONString(result.data))as JSONObject;
            // The view receives the untouched Result, not the parsed object.
            getMView().get()?.showDeleteSelectResult(isScuess,result)
        }
    }
    override fun sendSelectUsersByQuestionAnswerLikedLabelResult(parameter: JSONObject) {
        // Null data returns without notifying the view.
        AskModle.sendSelectUsersByQuestionAnswerLikedLabelMessage(parameter,mContext){isScuess,result->
            if(result.data ==null) return@sendSelectUsersByQuestionAnswerLikedLabelMessage
            var analysis = JSONObject.parse(JSONObject.toJSONString(result.data))as JSONObject;
            getMView().get()?.showSelectUsersByQuestionAnswerLikedLabelResult(isScuess,ArrayList())
        }
    }

    /**
     * Only a successful response with non-null data has any effect. The failure and null-data
     * paths report nothing to the view.
     */
    override fun selectUserDetail(message: JSONObject) {
        UserInfoModle.selectUserDetail(message,mContext){isScuess,result->
            if(isScuess){
                if(result.data !=null){
                    try{
                        var item = com.alibaba.fastjson.JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey))as com.alibaba.fastjson.JSONObject
                        val info = UserInfoEntity(
                            "", "", false, "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", 0, "", "", "", "", "", "", "", "",
                            0, 0, 0, 0, 0, 0, 0, 0
                        )
                        info.userIdentityStatus=DataUtils.getData(item,"userIdentityStatus");
                        info.knowledgeStatus=DataUtils.getData(item,"knowledgeStatus");


                        // The four balance fields are read as integers with getIntData; the two
                        // status fields are read as strings.
                        info.balanceRed=DataUtils.getIntData(item,"balanceRed");
                        info.balanceWsl=DataUtils.getIntData(item,"balanceWsl");
                        info.useRed=DataUtils.getIntData(item,"useRed");
                        info.useWsl=DataUtils.getIntData(item,"useWsl");

                        // Copies the balances and statuses into the shared BaseApplication
                        // instance and overwrites whatever values were stored there before.
                        BaseApplication.getInstance().myWsl = info.balanceWsl
                        BaseApplication.getInstance().myRed = info.balanceRed
                        BaseApplication.getInstance().useRed = info.useRed
                        BaseApplication.getInstance().useWsl = info.useWsl
                        BaseApplication.getInstance().knowledgeStatus = info.knowledgeStatus
                        BaseApplication.getInstance().userIdentityStatus = info.userIdentityStatus
                        // This goes through the view field directly rather than getMView(), and
                        // passes the raw Result instead of the UserInfoEntity.
                        view.showUserDetailResult(isScuess,result)
                    }catch(e:Exception){
                        // Parse failures are ignored
                    }
                }
            }

        }
    }

    /**
     * Every path calls showSelectQuestionByConditionsResult with false as its second argument. The
     * list is empty when the request fails, the data is null, or parsing throws, so the view
     * always receives a list.
     */
    override fun sendSelectQuestionByConditionsParameter(parameter: JSONObject) {
        AskModle.sendSelectQuestionByConditionsMessage(parameter,mContext){isScuess,result->
            var analysis:MutableList<QuestionEntity> = arrayListOf()
            if(isScuess){
                if(result.data !=null){
                    try{
                        var itemJson = JSONObject.parse(EnDecryptionUtil.decrypt(result.data.toString(), BaseApplication.getInstance().clientEncryptPublicKey))as JSONObject;
                        var total = 0.0
                        if(!StringUtils.isNUll(DataUtils.getData(itemJson,"total"))){
                            total=DataUtils.getData(itemJson,"total").toDouble();
                        }
                        // rows holds a JSON array string. QuestionUtils.analysis turns it into
                        // QuestionEntity items; when rows is missing the list stays empty.
                        if(!(StringUtils.isNUll(itemJson.getString("rows")))){
                            analysis = QuestionUtils.analysis(JSONArray.parseArray(itemJson.getString("rows")));
                        }
                        getMView().get()?.showSelectQuestionByConditionsResult(isScuess,false, analysis)
                    }catch(e:Exception){
                        getMView().get()?.showSelectQuestionByConditionsResult(isScuess,false,analysis)
                    }
                }else{
                    getMView().get()?.showSelectQuestionByConditionsResult(isScuess,false,analysis)
                }
            }else{
                getMView().get()?.showSelectQuestionByConditionsResult(isScuess,false,analysis)
            }

        }
    }


}
