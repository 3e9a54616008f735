/*
 * Turns each Q&A server operation into one fire-and-forget call. Most methods take a
 * ProgressSubscriber and the caller's JSONObject, ask the shared NetService for the matching
 * request, and pass both to the inherited setSubcrible. Nothing is returned, so results and errors
 * reach the caller only through the subscriber. One instance is shared through getInstance, and
 * every call first goes through service(), which needs the inherited netservice to be set. A few
 * methods shape the body first: two wrap a list under "list", and saveFile builds a multipart
 * upload from a local path.
 */
package com.pelvezo.knowledge.net

import com.alibaba.fastjson.JSONObject
import com.pelvezo.knowledge.net.NetBeen.Result
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The Q&A server's requests: each method starts one NetService call and hands the reply to the
 * subscriber on the main thread (RetrofitUtils.setSubcrible). Bodies are the callers' JSONObjects
 * sent as JSON; the session token travels in a header (OkHttpClentUtils).
 */
class NetWorks : RetrofitUtils() {

    /**
     * Holder idiom: the JVM builds this NetWorks the first time getInstance reads SingleHolder.
     * Class initialization makes that happen only once, even when the first calls come from
     * several threads at the same moment.
     */
    private object SingleHolder {
        val netWorks = NetWorks()
    }

    /**
     * Every request method goes through here. If netservice is still null, the !! throws a
     * NullPointerException in the caller's thread before any request is built, so the subscriber
     * is never called.
     */
    private fun service(): NetService = netservice!!

    /**
     * The body-taking methods down to userIdentityInsertSelective all follow one pattern. The
     * message goes unchanged and unchecked to the NetService method of the same name, so the keys
     * it must hold are up to the caller. The subscriber is the only place a reply or failure shows
     * up.
     */
    fun answerInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().answerInsertSelective(message), subscriber)
    }

    fun answerUpdateSelectiveById(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().answerUpdateSelectiveById(message), subscriber)
    }

    fun attentionDeleteAttention(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().attentionDeleteAttention(message), subscriber)
    }

    fun attentionInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().attentionInsertSelective(message), subscriber)
    }

    fun commentInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().commentInsertSelective(message), subscriber)
    }

    fun commentReplyInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().commentReplyInsertSelective(message), subscriber)
    }

    fun deleteSelect(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().deleteSelect(message), subscriber)
    }

    fun dictListByDictType(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().dictListByDictType(message), subscriber)
    }

    fun exchangeBalanceWsl(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().exchangeBalanceWsl(message), subscriber)
    }

    fun exchangeRedEnvelopes(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().exchangeRedEnvelopes(message), subscriber)
    }

    fun favoritesCancelCollection(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().favoritesCancelCollection(message), subscriber)
    }

    fun favoritesInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().favoritesInsertSelective(message), subscriber)
    }

    /**
     * Second step of the key exchange, so call it only after getRSA has answered. Its message
     * carries the client public key encrypted with the server key from that reply. The key in its
     * answer, once decrypted with RSAUtils.privateDecrypt, is what EnDecryptionUtil needs for the
     * encrypted replies of the other calls.
     */
    fun getKey(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().getKey(message), subscriber)
    }

    /**
     * First step of the key exchange. Its data is a plain JSON object holding the server public
     * key, not encrypted text, so it must not go through EnDecryptionUtil.
     */
    fun getRSA(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().getRSA(message), subscriber)
    }

    fun invitationInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().invitationInsertSelective(message), subscriber)
    }

    fun likesInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().likesInsertSelective(message), subscriber)
    }

    /**
     * Requests made before a login reply has stored the token go out without the token header. The
     * interceptor reads the token on every request, so later calls pick it up without rebuilding
     * the client.
     */
    fun login(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().login(message), subscriber)
    }

    fun modifyUpdateSelectiveById(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().modifyUpdateSelectiveById(message), subscriber)
    }

    fun qaLabelInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().qaLabelInsertSelective(message), subscriber)
    }

    fun questionInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().questionInsertSelective(message), subscriber)
    }

    fun questionSelectQuestionDetail(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().questionSelectQuestionDetail(message), subscriber)
    }

    fun questionUpdateSelectiveById(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().questionUpdateSelectiveById(message), subscriber)
    }

    fun recordAdShow(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().recordAdShow(message), subscriber)
    }

    fun recordUserInterestQuestionType(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().recordUserInterestQuestionType(message), subscriber)
    }

    /**
     * Unlike saveFile below, this sends only the JSON message with no file part. Any file it
     * refers to must therefore already be known to the server.
     */
    fun saveFiles(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().saveFiles(message), subscriber)
    }

    fun selectAdDetailByAdId(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectAdDetailByAdId(message), subscriber)
    }

    fun selectAnswerCommentDetailByAnswerId(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectAnswerCommentDetailByAnswerId(message), subscriber)
    }

    fun selectAnswerDetailByAnswerId(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectAnswerDetailByAnswerId(message), subscriber)
    }

    fun selectAttentionMyByUser(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectAttentionMyByUser(message), subscriber)
    }

    fun selectAttentionQuestionByUser(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectAttentionQuestionByUser(message), subscriber)
    }

    fun selectAttentionUserByUser(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectAttentionUserByUser(message), subscriber)
    }

    fun selectAttentionUserByUserExtInvitation(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectAttentionUserByUserExtInvitation(message), subscriber)
    }

    fun selectCommentDetailByCommentId(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectCommentDetailByCommentId(message), subscriber)
    }

    fun selectCommentReplyDetailByCommentId(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectCommentReplyDetailByCommentId(message), subscriber)
    }

    fun selectHotQuestion(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectHotQuestion(message), subscriber)
    }

    fun selectLabelByContent(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectLabelByContent(message), subscriber)
    }

    fun selectLabelByQuestionName(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectLabelByQuestionName(message), subscriber)
    }

    fun selectLatelyQuestionByUser(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectLatelyQuestionByUser(message), subscriber)
    }

    fun selectList(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectList(message), subscriber)
    }

    fun selectMightKnowUsers(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectMightKnowUsers(message), subscriber)
    }

    fun selectMyAnswerQuestion(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectMyAnswerQuestion(message), subscriber)
    }

    fun selectMyFavoritesAnswer(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectMyFavoritesAnswer(message), subscriber)
    }

    fun selectMyQuestion(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectMyQuestion(message), subscriber)
    }

    fun selectOtherUsers(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectOtherUsers(message), subscriber)
    }

    fun selectQuestionAnswerDetail(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectQuestionAnswerDetail(message), subscriber)
    }

    fun selectQuestionByConditions(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectQuestionByConditions(message), subscriber)
    }

    fun selectQuestionByUserInterest(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectQuestionByUserInterest(message), subscriber)
    }

    /**
     * This is a separate endpoint from questionSelectQuestionDetail: each calls its own NetService
     * method, so switching between them changes the request sent, not just the name.
     */
    fun selectQuestionDetail(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectQuestionDetail(message), subscriber)
    }

    fun selectShowAd(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectShowAd(message), subscriber)
    }

    fun selectUserAttentionQuestion(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectUserAttentionQuestion(message), subscriber)
    }

    fun selectUserDetail(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectUserDetail(message), subscriber)
    }

    fun selectUserInterestLabelQuestion(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectUserInterestLabelQuestion(message), subscriber)
    }

    fun selectUsersByQuestionAnswerLikedLabel(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().selectUsersByQuestionAnswerLikedLabel(message), subscriber)
    }

    fun tipOffInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().tipOffInsertSelective(message), subscriber)
    }

    fun updateSelectiveById(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().updateSelectiveById(message), subscriber)
    }

    fun userIdentityInsertSelective(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        setSubcrible(service().userIdentityInsertSelective(message), subscriber)
    }

    /**
     * This and the next four calls take no body. Apart from the token header added by the
     * interceptor, the request carries nothing from the caller.
     */
    fun findRedWslConfig(subscriber: ProgressSubscriber<Result>) {
        setSubcrible(service().findRedWslConfig(), subscriber)
    }

    fun selectHotSearchToday(subscriber: ProgressSubscriber<Result>) {
        setSubcrible(service().selectHotSearchToday(), subscriber)
    }

    fun selectSearchByUserHistory(subscriber: ProgressSubscriber<Result>) {
        setSubcrible(service().selectSearchByUserHistory(), subscriber)
    }

    fun selectUserInterestAndHotLabel(subscriber: ProgressSubscriber<Result>) {
        setSubcrible(service().selectUserInterestAndHotLabel(), subscriber)
    }

    fun updateMessageReminder(subscriber: ProgressSubscriber<Result>) {
        setSubcrible(service().updateMessageReminder(), subscriber)
    }

    /**
     * The label list takes no body; token is the session token, which OkHttpClentUtils already
     * puts in the request header.
     */
    fun qaLabelList(subscriber: ProgressSubscriber<Result>, token: String) {
        setSubcrible(service().qaLabelList(), subscriber)
    }

    /**
     * Interest labels chosen by the user, sent in one request as {"list": [...]}.
     */
    fun selectInsertSelective(subscriber: ProgressSubscriber<Result>, message: List<JSONObject>) {
        // Both list calls send the whole list in one request rather than one request per item. An
        // empty list still goes out, as {"list":[]}, so callers that want no request must check
        // for emptiness themselves.
        setSubcrible(service().insertSelective(listBody(message)), subscriber)
    }

    /**
     * Users to follow, sent in one request as {"list": [...]}.
     */
    fun selectInsertSelectives(subscriber: ProgressSubscriber<Result>, message: List<JSONObject>) {
        // This maps to service().insertSelectives, the plural endpoint. Apart from that target, it
        // builds the body exactly as selectInsertSelective does.
        setSubcrible(service().insertSelectives(listBody(message)), subscriber)
    }

    /**
     * Uploads one local file as the multipart part "file". message holds filePath, enclosureType,
     * relationType and relationId; the last three go in the query.
     */
    fun saveFile(subscriber: ProgressSubscriber<Result>, message: JSONObject) {
        // filePath is required: fastjson's getString returns null for an absent key, and the File
        // constructor then throws a NullPointerException here, before any request starts.
        val file = File(message.getString("filePath"))
        // The file is only read when OkHttp writes the body. A path that does not exist therefore
        // fails when the request is sent, not in this method. The fixed octet-stream type means
        // the server gets no content type from the file itself.
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        // The part name must stay "file" to match the upload. The file name sent is only the last
        // path segment, e.g. "/sdcard/a/pic.jpg" goes out as "pic.jpg".
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        // The ?: "" turns an absent field into an empty query value. A null would instead be left
        // out of the URL by Retrofit, so the parameter is always present.
        setSubcrible(
            service().saveFile(
                part,
                message.getString("enclosureType") ?: "",
                message.getString("relationType") ?: "",
                message.getString("relationId") ?: ""
            ),
            subscriber
        )
    }

    /**
     * This builds a fresh {"list": list} object on every call, so two concurrent uploads never
     * share a body. For labels a and b the body is {"list":[a,b]}.
     */
    private fun listBody(list: List<JSONObject>): JSONObject {
        val body = JSONObject()
        body["list"] = list
        return body
    }

    companion object {
        /**
         * Callers use this instead of the constructor so that all requests share the one instance
         * created in SingleHolder.
         */
        fun getInstance(): NetWorks {
            return SingleHolder.netWorks
        }
    }
}
