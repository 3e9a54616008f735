/*
 * Declares the app's HTTP API as a Retrofit interface. Every method is a POST that returns an
 * RxJava 1 Observable of the shared Result wrapper, so a request is sent only when something
 * subscribes, such as ProgressSubscriber, which casts each item to Result and checks its code.
 * Most calls send a fastjson JSONObject as the request body, so the caller chooses the field
 * names. The calls with no parameters send a POST without a body, and the single-file upload sends
 * one multipart part with its metadata as query parameters.
 */
package com.pelvezo.knowledge.net

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import rx.Observable

/**
 * Paths that start with a slash replace any path in the Retrofit base URL. The attention-question
 * query is written without a leading slash, so it resolves relative to that path. The two forms
 * reach the same prefix only when the base URL has no path of its own. Kotlin parameter names such
 * as typeMap or data never reach the request; only the annotations shape it.
 */
interface NetService {



    /*基础接口*/
    /*登录*/
    @POST("/sys/login")
    fun login(@Body typeMap: JSONObject): Observable<Result>

    /* *
     * 文件上传(单文件)
     * */
    @Multipart
    @POST("/sys/fileUtils/saveFile")
    fun saveFile(
        @Part file: MultipartBody.Part,
        @Query("enclosureType") enclosureType: String,
        @Query("relationType") relationType: String,
        @Query("relationId") relationId: String
    ): Observable<Result>
    /**
     * 删除文件*/
    @POST("/sys/fileUtils/deleteSelect")
    fun deleteSelect(@Body typeMap: JSONObject): Observable<Result>
    /* 公钥获取*/
    @POST("/open/encrypt/getRSA")
    fun getRSA(@Body typeMap: JSONObject): Observable<Result>
    /*获取密钥*/
    @POST("/open/encrypt/getKey")
    fun getKey(@Body typeMap: JSONObject): Observable<Result>
    /*查询用户关注的问题*/
    @POST("bnr/question/selectUserAttentionQuestion")
    fun selectUserAttentionQuestion(@Body typeMap: JSONObject):Observable<Result>


    /*问题相关接口*/
    /*新增问题*/
    @POST("/bnr/question/insertSelective")
    fun questionInsertSelective(@Body typeMap: JSONObject): Observable<Result>
    /*点赞操作*/
    @POST("/bnr/likes/insertSelective")
    fun likesInsertSelective(@Body typeMap: JSONObject): Observable<Result>
    /*根据关键字查询标签*/
     @POST("/bnr/qaLabel/selectLabelByContent")
     fun selectLabelByContent(@Body typeMap: JSONObject): Observable<Result>
    /*根据问题名称查询标签*/
     @POST("/bnr/qaLabel/selectLabelByQuestionName")
     fun selectLabelByQuestionName(@Body typeMap: JSONObject): Observable<Result>

    /**
     * The method name does not say what it lists, but the path places it under qaLabel. Like the
     * other label queries, it takes a JSON body.
     */
    @POST("/bnr/qaLabel/selectList")
    fun selectList(@Body typeMap: JSONObject): Observable<Result>
    /*修改问题*/
    @POST("/bnr/question/updateSelectiveById")
    fun questionUpdateSelectiveById(@Body typeMap: JSONObject): Observable<Result>
    /*关注操作*/
    @POST("/bnr/attention/insertSelective")
    fun attentionInsertSelective(@Body typeMap: JSONObject): Observable<Result>

    /*收藏操作*/
    @POST("/bnr/favorites/insertSelective")
    fun favoritesInsertSelective(@Body typeMap: JSONObject): Observable<Result>

    /*取消收藏操作*/
    @POST("/bnr/favorites/cancelCollection")
    fun favoritesCancelCollection(@Body typeMap: JSONObject): Observable<Result>

    /*举报*/
    @POST("/bnr/tipOff/insertSelective")
    fun tipOffInsertSelective(@Body typeMap: JSONObject): Observable<Result>

    /*取消关注*/
    @POST("/bnr/attention/deleteAttention")
    fun attentionDeleteAttention(@Body typeMap: JSONObject): Observable<Result>

    /*根据用户所关注的标签获取问题*/
    @POST("/bnr/question/selectQuestionByUserInterest")
    fun selectQuestionByUserInterest(@Body typeMap: JSONObject): Observable<Result>

    /*通过条件查询问题*/
    @POST("/bnr/question/selectQuestionByConditions")
    fun selectQuestionByConditions(@Body typeMap: JSONObject): Observable<Result>

    /*根据问题ID和搜索条件查询回答详情---问答详情*/
    @POST("/bnr/question/selectQuestionAnswerDetail")
    fun selectQuestionAnswerDetail(@Body typeMap: JSONObject): Observable<Result>

    /*问题搜索热搜标题*/
    @POST("/bnr/question/selectHotQuestion")
    fun selectHotQuestion(@Body typeMap: JSONObject): Observable<Result>

    /*新增答案*/
    @POST("/bnr/answer/insertSelective")
    fun answerInsertSelective(@Body typeMap: JSONObject): Observable<Result>
    /*采纳答案*/
    @POST("/bnr/answer/acceptAnswer")
    fun answerUpdateSelectiveById (@Body typeMap: JSONObject): Observable<Result>

    /* 查询回答详情*/
    @POST("/bnr/answer/selectAnswerDetailByAnswerId")
    fun selectAnswerDetailByAnswerId (@Body typeMap: JSONObject): Observable<Result>
    /**修改回答*/
    @POST("/bnr/answer/updateSelectiveById")
    fun modifyUpdateSelectiveById (@Body typeMap: JSONObject): Observable<Result>

    /*查询回答的评论回复*/
    @POST("/bnr/answer/selectAnswerCommentDetailByAnswerId")
    fun selectAnswerCommentDetailByAnswerId (@Body typeMap: JSONObject): Observable<Result>



    /*获取问题默认标签*/
    @POST("/bnr/qaLabel/qaLabelList")
    fun qaLabelList(): Observable<Result>

    /*问题发布相关接口*/
    /*问题标签添加*/
    @POST("/bnr/qaLabel/insertSelective")
    fun qaLabelInsertSelective(@Body typeMap: JSONObject): Observable<Result>
    /*用户感兴趣的标签及热门标签*/
    @POST("/bnr/qaLabel/selectUserInterestAndHotLabel")
    fun selectUserInterestAndHotLabel() : Observable<Result>


    /*问题评论通过条件查询*/
    @POST("/bnr/comment/selectCommentDetailByCommentId")
    fun selectCommentDetailByCommentId (@Body typeMap: JSONObject) : Observable<Result>

    /*问题评论回复通过条件查询*/
    @POST("/bnr/comment/selectCommentReplyDetailByCommentId")
    fun selectCommentReplyDetailByCommentId (@Body typeMap: JSONObject) : Observable<Result>

    /*问题添加评论*/
    @POST("/bnr/comment/insertSelective")
    fun commentInsertSelective (@Body typeMap: JSONObject) : Observable<Result>

    /*评论中回复*/
    @POST("/bnr/commentReply/insertSelective")
    fun commentReplyInsertSelective (@Body typeMap: JSONObject) : Observable<Result>

    /*查询我发布的问题*/
    @POST("/bnr/question/selectMyQuestion")
    fun selectMyQuestion (@Body typeMap: JSONObject) : Observable<Result>

    /*根据用户选择的标签和搜索条件查询问题*/
    @POST("/bnr/question/selectUserInterestLabelQuestion")
    fun selectUserInterestLabelQuestion(@Body typeMap: JSONObject): Observable<Result>

    /*查询热搜标签*/
    @POST("/bnr/sysSearchRecord/selectHotSearchToday")
    fun selectHotSearchToday() : Observable<Result>


    /*查询用户历史搜索*/
    @POST("/bnr/sysSearchRecord/selectSearchByUserHistory")
    fun selectSearchByUserHistory() : Observable<Result>


    /*记录广告展示 广告点击*/
    @POST("/bnr/advertisement/recordAdShow")
    fun recordAdShow(@Body typeMap: JSONObject) : Observable<Result>


    /*记录用户选择的感兴趣的标签*/
    @POST("/bnr/interest/insertSelectives")
    fun insertSelective(@Body typeMap: JSONObject) : Observable<Result>

    /*记录用户选择的感兴趣得标签*/
    @POST("/bnr/interest/recordUserInterestQuestionType")
    fun recordUserInterestQuestionType(@Body typeMap: JSONObject) : Observable<Result>

    /*新增用户身份信息*/
    @POST("/bnr/userIdentity/insertSelective")
    fun userIdentityInsertSelective(@Body typeMap: JSONObject) : Observable<Result>
    /*修改用户身份信息*/
    @POST("/bnr/userIdentity/updateSelectiveById")
    fun updateSelectiveById(@Body typeMap: JSONObject) : Observable<Result>

    /*我关注的问答*/
    @POST("/bnr/question/selectAttentionQuestionByUser")
    fun selectAttentionQuestionByUser(@Body typeMap: JSONObject) : Observable<Result>

    /*根据问题回答点赞标签查询用户*/
    @POST("/bnr/yhUsers/selectUsersByQuestionAnswerLikedLabel")
    fun selectUsersByQuestionAnswerLikedLabel(@Body typeMap: JSONObject) : Observable<Result>
    /*我的 我的回答*/
    @POST("/bnr/question/selectMyAnswerQuestion")
    fun selectMyAnswerQuestion(@Body typeMap: JSONObject) : Observable<Result>


    /*问答详情接口*/
    @POST("/bnr/qaLabel/selectQuestionDetail")
    fun questionSelectQuestionDetail(@Body typeMap: JSONObject) : Observable<Result>

    /*问题详情*/
    @POST("/bnr/question/selectQuestionDetail")
    fun selectQuestionDetail(@Body typeMap: JSONObject) : Observable<Result>

    /*更新消息提醒*/
    @POST("/bnr/question/updateMessageReminder")
    fun updateMessageReminder() : Observable<Result>


    /*我的关注 问答*/
    @POST("/bnr/attention/selectAttentionMyByUser")
    fun selectAttentionMyByUser(@Body typeMap: JSONObject) : Observable<Result>

    /*他的关注*/
    @POST("/bnr/yhUsers/selectAttentionUserByUser")
    fun selectAttentionUserByUser(@Body typeMap: JSONObject) : Observable<Result>

    /*我的关注*/
    @POST("/bnr/attention/selectAttentionUserByUserExtInvitation")
    fun selectAttentionUserByUserExtInvitation(@Body typeMap: JSONObject) : Observable<Result>

    /*所有优质回答者以及所有嘉宾*/
    @POST("/bnr/yhUsers/selectOtherUsers")
    fun selectOtherUsers(@Body data: JSONObject) : Observable<Result>


    /*最近问答问题*/
    @POST("/bnr/question/selectLatelyQuestionByUser")
    fun selectLatelyQuestionByUser(@Body typeMap: JSONObject) : Observable<Result>

    /*查询广告*/
    @POST("/bnr/advertisement/selectShowAd")
    fun selectShowAd(@Body typeMap: JSONObject) : Observable<Result>

    /*查看一个广告的信息*/
    @POST("/bnr/advertisement/selectAdDetailByAdId")
    fun selectAdDetailByAdId(@Body typeMap: JSONObject) : Observable<Result>


    /*查看用户详情*/
    @POST("/bnr/yhUsers/selectUserDetailByUser")
    fun selectUserDetail(@Body typeMap: JSONObject) : Observable<Result>

    /*可能认识的人*/
    @POST("/bnr/yhUsers/selectMightKnowUsers")
    fun selectMightKnowUsers(@Body data: JSONObject) : Observable<Result>


    /*关注标签 关注用户*/
    @POST("/bnr/attention/insertSelectives")
    fun insertSelectives(@Body data: JSONObject) : Observable<Result>

    /*我的 我的收藏*/
    @POST("/bnr/question/selectMyFavoritesAnswer")
    fun selectMyFavoritesAnswer(@Body typeMap: JSONObject) : Observable<Result>

    /*字典表*/
    @POST("/sys/dictDetail/dictListByDictType")
    fun dictListByDictType(@Body typeMap: JSONObject) : Observable<Result>

    /*邀请回答人*/
    @POST("/bnr/invitation/insertSelective")
    fun invitationInsertSelective(@Body typeMap: JSONObject) : Observable<Result>

    /*查询奖励邀请配置*/
    @POST("/bnr/userConfig/findRedWslConfig")
    fun findRedWslConfig(): Observable<Result>

    /*兑换金额*/
    @POST("/bnr/yhUsers/exchangeBalanceWsl")
    fun exchangeBalanceWsl(@Body typeMap: JSONObject): Observable<Result>

    /*兑换红包*/
    @POST("/bnr/yhUsers/exchangeRedEnvelopes")
    fun exchangeRedEnvelopes(@Body typeMap: JSONObject): Observable<Result>

    /*保存多个文件*/
    @POST("/sys/fileUtils/saveFiles")
    fun saveFiles(@Body typeMap: JSONObject): Observable<Result>

}
