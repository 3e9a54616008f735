/*
 * Turns the results of answer-detail network calls into entity objects and hands them to the
 * screen's view. Every send method passes its JSON parameter and mContext to a matching
 * AnswerDetailsModle call. Most callbacks either forward the raw Result to a view method, or
 * decrypt the data string with the client key held on BaseApplication, parse it with fastjson and
 * fill entities field by field. The decrypting callbacks read that key only when they run, so
 * sendKeyParameter, which stores it, has to finish before they do. Parsing failures are caught and
 * reported to the matching view method instead of being thrown.
 */
package com.pelvezo.knowledge.mvp.presenter

import android.content.Context
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.ktview.entity.AnswerEntity
import com.pelvezo.knowledge.ktview.entity.CommentEntity
import com.pelvezo.knowledge.ktview.entity.CommentRepliesEntity
import com.pelvezo.knowledge.ktview.entity.DictListByDictTypeEntity
import com.pelvezo.knowledge.ktview.entity.EnclosuresEntity
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt
import com.pelvezo.knowledge.mvp.IPresenter
import com.pelvezo.knowledge.mvp.contract.AnswerDetailsContract
import com.pelvezo.knowledge.net.AnswerDetailsModle
import com.pelvezo.knowledge.net.EnDecryptionUtil
import com.pelvezo.knowledge.net.NetBeen.LoginEntity
import com.pelvezo.knowledge.net.NetBeen.Result
import com.pelvezo.knowledge.net.RSAUtils
import com.pelvezo.knowledge.utils.StringUtils
import com.pelvezo.knowledge.utils.datas.DataUtils
import com.pelvezo.knowledge.utils.datas.EnclosuresUtils
import com.cydavan.mall.BaseApplication

/**
 * The view parameter is read directly only to count the comments already shown. All results go
 * through mView.get() instead, and the ?. call drops a result silently when get() returns null.
 */
class AnswerDetailsPresenter(var view: AnswerDetailsKt, var mContext: Context) : IPresenter<AnswerDetailsContract.view>(view), AnswerDetailsContract.Presenter {




    //根据答案Id查询答案详情
    override fun sendSelectAnswerDetailByAnswerIdParameter(parameter: JSONObject) {
        // The callback has three outcomes. When isOk is false, the model's Result goes to the
        // error method. When isOk is true but data is null, the same Result goes there too.
        // Otherwise the data is decrypted and parsed, and any exception is turned into a new error
        // Result.
        AnswerDetailsModle.sendSelectAnswerDetailByAnswerIdParameter(parameter,mContext){ isOk, reult->
            if (isOk) {
                // A successful call without data still counts as an error, and the original Result
                // is forwarded so the view keeps the server's message.
                if (reult.data== null){
                    Log.d("AnswerDetailsKt2","错误2${reult.message}")
                    mView.get()?.showSelectAnswerErrorResult(isOk, reult)
                    return@sendSelectAnswerDetailByAnswerIdParameter
                }
                try {
                    var enclosures1: MutableList<EnclosuresEntity> = arrayListOf()
                    // The entity starts out with empty strings, zeros, false values and an empty
                    // enclosures list, and is then overwritten field by field. Any field not
                    // assigned below keeps its placeholder.
                    var mEntity = AnswerEntity("", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", 0, 0, "", 0,
                            "", "", "", "", "", false, false, false, false, "", enclosures1)

                    // The key used here is whatever sendKeyParameter last stored on
                    // BaseApplication. It is read when this callback runs, not when the request
                    // was sent.
                    val jsonStr = EnDecryptionUtil.decrypt(reult.data.toString(),BaseApplication.getInstance().clientEncryptPublicKey)
                    Log.d("AnswerDetailsKt2","错误0$jsonStr")
                    // If the decrypted text is not a JSON object, or parses to null, the cast
                    // throws here and the catch reports the error.
                    var obj = JSONObject.parse(jsonStr) as JSONObject

                    // Enclosures arrive as a string holding a JSON array. They are parsed only
                    // when StringUtils.isNUll says the string is non-empty; otherwise the empty
                    // list from the constructor stays.
                    val enclosuresStr = DataUtils.getData(obj,"enclosures")
                    if (!StringUtils.isNUll(enclosuresStr)) {
                        val enclosures = EnclosuresUtils.analysis(JSONArray.parseArray(enclosuresStr))
                        mEntity.enclosures = enclosures
                    }

                    mEntity.id = DataUtils.getData(obj,"id")
                    mEntity.questionId = DataUtils.getData(obj,"questionId")
                    mEntity.content = DataUtils.getData(obj,"content")
                    mEntity.status = DataUtils.getData(obj,"status")
                    mEntity.createTime = DataUtils.getData(obj,"createTime")
                    mEntity.updateTime = DataUtils.getData(obj,"updateTime")

                    Log.d("AnswerDetailsPresenter1","isAccept->"+obj.getString("isAccept"))
                    Log.d("AnswerDetailsPresenter1","isAccept->"+obj.getString("isAccept"))
                    Log.d("AnswerDetailsPresenter1","questionUserId->"+obj.getString("questionUserId"))
                    Log.d("AnswerDetailsPresenter1","questionId->"+obj.getString("questionId"))
                    Log.d("AnswerDetailsPresenter1","createTime->"+obj.getString("createTime"))
                    Log.d("AnswerDetailsPresenter1","updateTime->"+obj.getString("updateTime"))

                    mEntity.isAccept = DataUtils.getData(obj,"isAccept")
                    mEntity.enclosure = DataUtils.getData(obj,"enclosure")//答案中的附件
                    mEntity.integral = DataUtils.getData(obj,"integral")//积分
                    mEntity.goldCoin = DataUtils.getData(obj,"goldCoin")//金币
                    mEntity.questionUserId = DataUtils.getData(obj,"questionUserId")//问题发布者用户Id
                    mEntity.isSusceptible = DataUtils.getData(obj,"isSusceptible")//是否敏感词
                    mEntity.answerUserId = DataUtils.getData(obj,"answerUserId")//回答答案的用户的Id
                    // Counts go through getIntData, while ids and flags such as isAccept stay
                    // strings from getData.
                    mEntity.likeNum = DataUtils.getIntData(obj,"likeNum")//点赞数量
                    mEntity.commentNum = DataUtils.getIntData(obj,"commentNum")//评论数量
                    mEntity.sensitiveWords = DataUtils.getData(obj,"sensitiveWords")//敏感词
                    mEntity.comments = DataUtils.getIntData(obj,"comments")//评论数
                    mEntity.identityType = DataUtils.getData(obj,"identityType")//身份

                    // Only these flags and isAcceptAnswer are read as booleans through
                    // getBooleanData.
                    mEntity.isFavorites = DataUtils.getBooleanData(obj,"isFavorites")//收藏
                    mEntity.isAttentionUser = DataUtils.getBooleanData(obj,"isAttentionUser")//关注答案的用户
                    Log.d("关注用户","${obj.getString("isAttentionUser")}")
                    mEntity.nickName = DataUtils.getData(obj,"nickName")//回答答案用户的昵称
                    mEntity.isAcceptAnswer = DataUtils.getBooleanData(obj,"isAcceptAnswer")//当前答案是否被采纳
                    mEntity.level = DataUtils.getData(obj,"level")//回答答案用户的等级
                    mEntity.avatar = DataUtils.getData(obj,"avatar")//回答答案用户的头像
                    mEntity.questionName = DataUtils.getData(obj,"questionName")//对应问题的名称
                    mEntity.showContent = DataUtils.getData(obj,"showContent")

                    // This is reached only when every field above parsed without an exception, so
                    // the view receives a fully filled entity.
                    mView.get()?.showSelectAnswerDetailByAnswerIdResult(isOk, mEntity)
                }catch (e:Exception){
                    Log.d("AnswerDetailsKt2","错误3${reult.message}")
                    // The error Result is built with code 0, the exception text as its message and
                    // an empty Any() as data. isOk is still true here, so the view sees a
                    // successful call with an error result.
                    mView.get()?.showSelectAnswerErrorResult(isOk, Result(0, e.toString(), Any()))
                }

            } else {

                // A failed call forwards the model's Result unchanged.
                Log.d("AnswerDetailsKt2","错误1${reult.message}")
                mView.get()?.showSelectAnswerErrorResult(isOk, reult)
            }
        }
    }

    //根据答案id查询该答案评论
    override fun sendSelectAnswerCommentDetailByAnswerIdParameter(parameter: JSONObject) {
        // A response holds one page: a total count and a rows array of comments, and each comment
        // may carry its own commentReplies array. The null-data, failure and exception branches
        // mirror the answer-detail callback.
        AnswerDetailsModle.sendSelectAnswerCommentDetailByAnswerIdParameter(parameter,mContext){ isOk, reult->
            if (isOk) {
                if (reult.data== null){
                    mView.get()?.showSelectAnswerCommentErrorResult(isOk, reult)
                    return@sendSelectAnswerCommentDetailByAnswerIdParameter
                }
                try {
                    val mData1: MutableList<CommentEntity> = arrayListOf()

                    // isLast stays false when total is missing or empty, so the view then treats
                    // more pages as possible.
                    var isLast = false
                    val jsonStr = EnDecryptionUtil.decrypt(reult.data.toString(),BaseApplication.getInstance().clientEncryptPublicKey)
                    var obj= JSONObject.parse(jsonStr) as JSONObject

                    val totalStr = DataUtils.getData(obj,"total")

                    // isLast compares the number of items the view already holds, plus this page's
                    // rows, with the server's total. For example, total "25" parses
                    // to 25.0, and a view holding 25 items makes isLast true.
                    if (!StringUtils.isNUll(totalStr)){
                        // A total that is not numeric throws NumberFormatException here, and the
                        // whole page is reported through the error method.
                        val total = totalStr.toDouble()
                        // This counts the items held by the concrete view from the constructor,
                        // not by mView. A missing rows array adds 0.
                        val lastCount = view.dataStr.size + (obj.getJSONArray("rows")?.size ?: 0)
                        if (lastCount >= total) {
                            isLast = true
                        }

                    }

                    val rowsStr = obj.getString("rows")

                    if (!StringUtils.isNUll(rowsStr)){
                        // Each element of rows is cast to JSONObject. One element that is not an
                        // object throws and fails the whole page, so no partial list reaches the
                        // view.
                        val jsonArrays = JSONArray.parseArray(obj.getString("rows")) // 首先把字符串转成 JSONArray  对象
                        for (jsonObject in jsonArrays) {
                            var mData2: MutableList<CommentRepliesEntity> = arrayListOf()
                            val jsonObject = jsonObject as JSONObject
                            // Replies are parsed per comment into a fresh mData2 list, so replies
                            // never leak between comments.
                            val commentRepliesStr = DataUtils.getData(jsonObject,"commentReplies")

                            if (!StringUtils.isNUll(commentRepliesStr)){
                                val jsonArrays2 = JSONArray.parseArray(commentRepliesStr) // 首先把字符串转成 JSONArray  对象
                                for (jsonObject2 in jsonArrays2) {
                                    // Each reply gets its own enclosures list. It is replaced by
                                    // the parsed result only when the reply's enclosures string is
                                    // non-empty.
                                    var enclosures1: MutableList<EnclosuresEntity> = arrayListOf()
                                    val jsonObject2 = jsonObject2 as JSONObject

                                    val enclosuresStr = DataUtils.getData(jsonObject2,"enclosures")
                                    if (!StringUtils.isNUll(enclosuresStr)) {
                                        enclosures1 = EnclosuresUtils.analysis(JSONArray.parseArray(enclosuresStr))
                                    }

                                    // The reply starts with placeholder values and the enclosures
                                    // list, then is overwritten from the reply's JSON.
                                    val commentRepliesEntity = CommentRepliesEntity("", "", "",
                                            "", "", "", "", "",
                                            0, "", "", "", "",
                                            "", "", "", enclosures1)

                                    commentRepliesEntity.id = DataUtils.getData(jsonObject2,"id")
                                    commentRepliesEntity.commentId = DataUtils.getData(jsonObject2,"commentId")
                                    commentRepliesEntity.content = DataUtils.getData(jsonObject2,"content")
                                    commentRepliesEntity.enclosure = DataUtils.getData(jsonObject2,"enclosure")//附件
                                    commentRepliesEntity.status = DataUtils.getData(jsonObject2,"status")
                                    commentRepliesEntity.createTime = DataUtils.getData(jsonObject2,"createTime")
                                    commentRepliesEntity.updateTime = DataUtils.getData(jsonObject2,"updateTime")
                                    commentRepliesEntity.isSusceptible = DataUtils.getData(jsonObject2,"isSusceptible")//是否敏感词
                                    commentRepliesEntity.replyUserId = DataUtils.getData(jsonObject2,"replyUserId")
                                    commentRepliesEntity.sensitiveWords = DataUtils.getData(jsonObject2,"sensitiveWords")//敏感词
                                    commentRepliesEntity.identityType = DataUtils.getData(jsonObject2,"identityType")//身份
                                    commentRepliesEntity.nickName = DataUtils.getData(jsonObject2,"nickName")
                                    commentRepliesEntity.level = DataUtils.getData(jsonObject2,"level")
                                    // The reply's like count is read from likeNums, the same key
                                    // the comment uses below. The answer itself uses likeNum.
                                    commentRepliesEntity.likeNums = DataUtils.getIntData(jsonObject2,"likeNums")
                                    commentRepliesEntity.avatar = DataUtils.getData(jsonObject2,"avatar")
                                    commentRepliesEntity.isAccusation = DataUtils.getData(jsonObject2,"isAccusation")

                                    // Replies keep the order in which the server listed them.
                                    mData2.add(commentRepliesEntity)
                                }
                            }

                            var enclosures3: MutableList<EnclosuresEntity> = arrayListOf()
                            val enclosuresStr3 = DataUtils.getData(jsonObject,"enclosures")

                            // The comment's own enclosures are parsed the same way, and stay empty
                            // when the string is empty.
                            if (!StringUtils.isNUll(enclosuresStr3)) {
                                 enclosures3 = EnclosuresUtils.analysis(JSONArray.parseArray(enclosuresStr3))
                            }


                            // The replies list and the enclosures are passed into the constructor.
                            // The other arguments are placeholders, and fields not assigned below
                            // keep them.
                            val mEntity = CommentEntity("", "", "", "", "",
                                    "", "", "",
                                    "", "", "", "",
                                    0, false, "", "", 0,
                                    false, mData2, enclosures3
                            )
                            mEntity.id = DataUtils.getData(jsonObject,"id")
                            mEntity.content = DataUtils.getData(jsonObject,"content")
                            mEntity.avatar = DataUtils.getData(jsonObject,"avatar")//发布评论用户的头像
                            mEntity.sensitiveWords = DataUtils.getData(jsonObject,"sensitiveWords")//敏感词
                            mEntity.nickName = DataUtils.getData(jsonObject,"nickName")//评论用户的昵称
                            mEntity.level = DataUtils.getData(jsonObject,"level")//评论用户的等级
                            mEntity.likeNums = DataUtils.getIntData(jsonObject,"likeNums")//点赞数量
                            mEntity.isLikes = DataUtils.getBooleanData(jsonObject,"isLikes")//点赞
                            mEntity.identityType = DataUtils.getData(jsonObject,"identityType")//身份
                            mEntity.answerId = DataUtils.getData(jsonObject,"answerId")//答案Id
                            mEntity.replyNums = DataUtils.getIntData(jsonObject,"replyNums")//回复数量
                            mEntity.commentUserId = DataUtils.getData(jsonObject,"commentUserId")//发布评论用户的Id
                            mEntity.updateTime = DataUtils.getData(jsonObject,"updateTime")//修改时间

                            Log.d("AnswerDetailsPresenter1","评论createTime->"+jsonObject.getString("createTime"))
                            Log.d("AnswerDetailsPresenter1","评论updateTime->"+jsonObject.getString("updateTime"))
                            // Comments keep the server's row order in mData1.
                            mData1.add(mEntity)
                        }
                    }



                    // isLast comes from the total check, which counts this page's rows.
                    mView.get()?.showSelectAnswerCommentDetailByAnswerIdResult(isOk, isLast, mData1)
                }catch (e:Exception){
                    // As in the answer-detail callback, isOk stays true while the message carries
                    // the exception text.
                    mView.get()?.showSelectAnswerCommentErrorResult(isOk, Result(0, e.toString(), Any()))
                }

            } else {
                // A failed call forwards the model's Result unchanged, with no comment list.
                mView.get()?.showSelectAnswerCommentErrorResult(isOk, reult)
            }
        }
    }

    /**
     * 根据答案id修改自身是否采纳答案
     */
    override fun sendAnswerUpdateSelectiveByIdParameter(parameter: JSONObject, view: View) {
        // The View argument is handed on to the model together with the parameter. The Result
        // comes back to the view unparsed, whatever isOk is.
        AnswerDetailsModle.sendAnswerUpdateSelectiveByIdParameter(parameter,mContext,view){ isOk, reult->
            mView.get()?.showAnswerUpdateSelectiveByIdResult(isOk, reult)
        }
    }

    //根据问题id修改自身修改问题
    override fun sendModifyUpdateSelectiveByIdParameter(parameter: JSONObject, view: View) {
        // This is a plain pass-through like the others in this group. The Result is not decrypted
        // or inspected here.
        AnswerDetailsModle.sendModifyUpdateSelectiveByIdParameter(parameter,mContext,view){ isOk, reult->
            mView.get()?.showModifyUpdateSelectiveByIdResult(isOk, reult)
        }
    }

    //根据问题id收藏
    override fun sendFavoritesInsertSelectiveParameter(parameter: JSONObject, view: View) {
        // The favorite and cancel-favorite calls each report to their own view method, so the view
        // can tell which one finished.
        AnswerDetailsModle.sendFavoritesInsertSelectiveParameter(parameter,mContext,view){ isOk, reult->
            mView.get()?.showFavoritesInsertSelectiveResult(isOk, reult)
        }
    }

    //根据问题id取消收藏
    override fun sendFavoritesCancelCollectionParameter(parameter: JSONObject, view: View) {
        AnswerDetailsModle.sendFavoritesCancelCollectionParameter(parameter,mContext,view){ isOk, reult->
            mView.get()?.showFavoritesCancelCollectionResult(isOk, reult)
        }
    }

    //根据回答Id给回答点赞
    override fun sendLikesInsertSelectiveParameter(parameter: JSONObject, view: View) {
        // Liking the answer passes a View to the model, while liking a comment below does not.
        AnswerDetailsModle.sendLikesInsertSelectiveParameter(parameter,mContext,view){ isOk, reult->
            mView.get()?.showLikesInsertSelectiveResult(isOk, reult)
        }
    }

    //根据评论Id给评论点赞
    override fun sendItemLikesInsertSelectiveParameter(parameter: JSONObject) {
        AnswerDetailsModle.sendItemLikesInsertSelectiveParameter(parameter,mContext){ isOk, reult->
            mView.get()?.showItemLikesInsertSelectiveResult(isOk, reult)
        }
    }

    //检举
    override fun sendTipOffInsertSelectiveParameter(parameter: JSONObject) {
        // This calls sendTipOffInsertSelectiveMessage on the model. The Result goes to the view
        // unchanged.
        AnswerDetailsModle.sendTipOffInsertSelectiveMessage(parameter,mContext){ isOk, reult->
            mView.get()?.showTipOffInsertSelectiveResult(isOk, reult)
        }
    }

    //取消关注
    override fun sendAttentionDeleteAttentionParameter(parameter: JSONObject, view: View) {
        // Following and unfollowing are separate requests, each with its own result method. The
        // presenter keeps no follow state of its own.
        AnswerDetailsModle.sendAttentionDeleteAttentionMessage(parameter,mContext,view){ isOk, reult->
            mView.get()?.showAttentionDeleteAttentionResult(isOk, reult)
        }
    }

    //关注
    override fun sendAttentionInsertSelectiveParameter(parameter: JSONObject, view: View) {
        AnswerDetailsModle.sendAttentionInsertSelectiveMessage(parameter,mContext,view){ isOk, reult->
            mView.get()?.showAttentionInsertSelectiveResult(isOk, reult)
        }
    }

    //查询所有不良举报标签
    override fun sendDictListByDictTypeParameter(parameter: JSONObject) {
        // mData is created fresh in every callback, so the view always receives a list: empty on a
        // failed call, on null data or on an empty decrypted string.
        AnswerDetailsModle.sendDictListByDictTypeMessage(parameter,mContext){ isOk, reult->
            var mData: ArrayList<DictListByDictTypeEntity> = arrayListOf()
            if (isOk) {
                if (reult.data== null){
                    // Null data is reported with the call's isOk and an empty list, which the view
                    // cannot tell apart from an empty dictionary.
                    mView.get()?.showDictListByDictTypeResult(isOk, mData)
                    return@sendDictListByDictTypeMessage
                }
                try {
                    Log.d("AnswerDetailsPresenter1","举报数据 解密前->" + reult.data.toString())
                    val jsonStr = EnDecryptionUtil.decrypt(reult.data.toString(),BaseApplication.getInstance().clientEncryptPublicKey)
                    Log.d("AnswerDetailsPresenter1","举报数据 解密后->" + jsonStr)
                    if (!StringUtils.isNUll(jsonStr)) {
                        // Unlike the other decrypting callbacks, this one expects the decrypted
                        // text to be a top-level JSON array.
                        val jsonArrays = JSONArray.parseArray(jsonStr) // 首先把字符串转成 JSONArray  对象
                        for (jsonObject in jsonArrays) {
                            val commentRepliesEntity = DictListByDictTypeEntity("", "", "", "", "",
                                    "", "", "", "")
                            val jsonObject = jsonObject as JSONObject

                            Log.d("DictListByDict", "获取举报原因000000")

                            commentRepliesEntity.dictTypeId = DataUtils.getData(jsonObject, "dictTypeId")
                            commentRepliesEntity.dictCode = DataUtils.getData(jsonObject, "dictCode")
                            commentRepliesEntity.dictName = DataUtils.getData(jsonObject, "dictName")
                            commentRepliesEntity.status = DataUtils.getData(jsonObject, "status")
                            commentRepliesEntity.pdictCode = DataUtils.getData(jsonObject, "pdictCode")
                            commentRepliesEntity.createTime = DataUtils.getData(jsonObject, "createTime")
                            commentRepliesEntity.updateTime = DataUtils.getData(jsonObject, "updateTime")
                            commentRepliesEntity.dictOrder = DataUtils.getData(jsonObject, "dictOrder")//排序
                            commentRepliesEntity.hasChildren = DataUtils.getData(jsonObject, "hasChildren")//是否有子

                            mData.add(commentRepliesEntity)
                        }
                    }

                    // If the decrypted string was empty, this still reports success with an empty
                    // list.
                    mView.get()?.showDictListByDictTypeResult(isOk, mData)
                }catch (e:Exception){
                    Log.d("DictListByDict", "获取举报原因44444"+e.toString())
                    // After an exception the view gets false together with whatever entries were
                    // added before the failure, so the list can be partial.
                    mView.get()?.showDictListByDictTypeResult(false, mData)
                }
            } else {
                mView.get()?.showDictListByDictTypeResult(isOk, mData)
            }
        }
    }

    /**
     * The result of this call is only logged, and the view is never notified.
     */
    override fun sendRecordUserInterestQuestionTypeParameter(parameter: JSONObject) {
        AnswerDetailsModle.sendRecordUserInterestQuestionTypeMessage(parameter,mContext){ isOk, reult->
            Log.d("RecordUserInterest", "答案详情页  发送感兴趣 结果->"+reult.message)
        }
    }

    //进入页面获取公钥
    override fun sendRSAParameter(parameter: JSONObject) {
        // isOk is not checked. The data is serialized and parsed again so that whatever object it
        // holds becomes a JSONObject. A null or non-object value fails the cast and goes to the
        // catch.
        AnswerDetailsModle.sendRSAMessage(parameter,mContext){ isOk,reult->
            try {
                val obj = JSONObject.parse(JSONObject.toJSONString(reult.data)) as JSONObject
                // The server key is stored even when isOk is false, as long as parsing succeeds,
                // and it is stored before the view is told.
                BaseApplication.getInstance().serverPublicKey = DataUtils.getData(obj,"serverPublicKey")
                // On an exception, the view is told through showRSAResult that the call failed.
                mView.get()?.showRSAResult(isOk, reult)
            }catch (e:Exception){
                mView.get()?.showRSAResult(false, reult)
            }

        }
    }

    //获取数据解密用的密钥
    override fun sendKeyParameter(parameter: JSONObject) {
        // The key field is RSA-decrypted with the private key built from
        // BaseApplication.privateKey. The result becomes clientEncryptPublicKey, the key that the
        // answer, comment, dictionary and login callbacks pass to EnDecryptionUtil.decrypt.
        AnswerDetailsModle.sendKeyMessage(parameter,mContext){ isOk, reult->
            try {
                val obj = JSONObject.parse(JSONObject.toJSONString(reult.data)) as JSONObject
                // If getPrivateKey or privateDecrypt throws, nothing is assigned.
                BaseApplication.getInstance().clientEncryptPublicKey = RSAUtils.privateDecrypt(DataUtils.getData(obj,"key"),RSAUtils.getPrivateKey(BaseApplication.getInstance().privateKey))
                mView.get()?.showKeyResult(isOk, reult)
            }catch (e:Exception){
                // The view is told of the failure. The previously stored key stays in place.
                mView.get()?.showKeyResult(false, reult)
            }

        }
    }

    /**
     * Login results are decrypted, and the user info and token are copied into a LoginEntity. The
     * token and maxVideoTime are also stored on BaseApplication.
     */
    override fun sendLoginParameter(parameter: JSONObject) {
        AnswerDetailsModle.sendLoginMessage(parameter,mContext){ isOk, reult->
            val userInfo = LoginEntity.UserInfo("","","","","","",
                "","","","","","","","","","",
                "","","","","","","","",
                "","",true,0)
            var token = ""
            // The data null check comes before the isOk check. Null data is reported with the
            // call's own isOk, empty user info and an empty token.
            if (reult.data== null){
                mView.get()?.showLoginResult(isOk, LoginEntity(userInfo,""))
                return@sendLoginMessage
            }
            if (isOk) {
                try {
                    val jsonStr = EnDecryptionUtil.decrypt(reult.data.toString(),BaseApplication.getInstance().clientEncryptPublicKey)
                    var obj = JSON.parseObject(jsonStr, JSONObject::class.java)
                    // obj is replaced by the nested userInfo object. From here on, fields are read
                    // from that inner object, not the top level.
                    obj = JSON.parseObject(obj.getString("userInfo"), JSONObject::class.java)
                    userInfo.userId = DataUtils.getData(obj,"userId")
                    userInfo.phone = DataUtils.getData(obj,"phone")
                    // The server's key is the lowercase nickname, which is copied into nickName.
                    userInfo.nickName = DataUtils.getData(obj,"nickname")
                    userInfo.avatar = DataUtils.getData(obj,"avatar")
                    userInfo.sex = DataUtils.getData(obj,"sex")
                    userInfo.pwd = DataUtils.getData(obj,"pwd")

                    userInfo.createTime = DataUtils.getData(obj,"createTime")
                    userInfo.loginTime = DataUtils.getData(obj,"loginTime")
                    userInfo.accessToken = DataUtils.getData(obj,"accessToken")
                    userInfo.levelName = DataUtils.getData(obj,"levelName")
                    userInfo.balanceRed = DataUtils.getData(obj,"balanceRed")
                    userInfo.empiricValue = DataUtils.getData(obj,"empiricValue")
                    userInfo.studentBirthday = DataUtils.getData(obj,"studentBirthday")
                    userInfo.studentName = DataUtils.getData(obj,"studentName")
                    userInfo.userIdentityStatus = DataUtils.getIntData(obj,"userIdentityStatus")
                    // String.toBoolean is true only for "true" in any letter case. For example
                    // "TRUE" gives true, while "1" or an empty string gives false.
                    userInfo.isOneLogin = DataUtils.getData(obj,"isOneLogin").toBoolean()
                    // maxVideoTime is stored on BaseApplication before the token is parsed, so it
                    // stays set even if a later step throws.
                    BaseApplication.getInstance().maxVideoTime = DataUtils.getIntData(obj,"maxVideoTime")
                    Log.d("InterestTopicKt1","maxVideoTime->${ BaseApplication.getInstance().maxVideoTime}")
                    // The token sits at the top level of the decrypted JSON, so the string is
                    // parsed again here instead of reading the inner userInfo object.
                    token = DataUtils.getData(JSON.parseObject(jsonStr, JSONObject::class.java),"token")
                    // The token is stored on BaseApplication before the view is told, so other
                    // screens reading it see the new value at once.
                    BaseApplication.getInstance().token = token
                    val loginMessage = LoginEntity(userInfo,token)

                    mView.get()?.showLoginResult(isOk, loginMessage)
                }catch (e:Exception){
                    // After an exception, userInfo keeps any fields set before the failure. The
                    // token may be empty or already set and stored. The view is told of the failure.
                    mView.get()?.showLoginResult(false, LoginEntity(userInfo,token))
                }
            } else {
                // A failed call gives the view the placeholder user info and an empty token, and
                // leaves the stored token as it was.
                mView.get()?.showLoginResult(isOk, LoginEntity(userInfo,""))
            }
        }
    }

    
}
