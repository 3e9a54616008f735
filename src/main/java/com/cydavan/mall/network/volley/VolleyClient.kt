/*
 * Sends the app's HTTP calls through one shared Volley queue and turns each reply into listener
 * callbacks. Each public method picks an endpoint style and hands off to a private builder. The
 * builder makes the URL, decides whether to sign, wraps the reply handlers, sets the retry policy
 * and then queues a VolleyRequest. Map-based GETs carry their parameters in the query string built
 * by makeupUrl, while POSTs keep them for the body or send a ready JSON string. Replies are
 * handled the same way in every builder: success goes to onSuccess, code 5000 raises a
 * TokenInvalid event with no listener call, other codes go to onFail, and transport errors go to
 * onError.
 */
package com.cydavan.mall.network.volley

import com.alibaba.fastjson.JSON
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.cydavan.mall.entity.TokenInvalid
import com.cydavan.mall.util.Log
import com.cydavan.mall.util.UserManager
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder

/**
 * @function
 *    http请求客户端
 */
class VolleyClient {

    /**
     * Holder's instance is created the first time getInstance reads it, when the JVM initializes
     * Holder, so all callers share one client.
     */
    private object Holder{
        val instance = VolleyClient()
    }


    companion object {
        fun getInstance(): VolleyClient = Holder.instance
    }


    /**
     * @param params POST方法中的参数集合
     * 格式 2:postXxxxxx 登录后带签名
     */
    fun post(url: String, params: Map<String, Any?>?, listener: VolleyRequestListener) {
        // Signed only if UserManager reports a login at call time; behaves exactly like postSign.
        requestSign(url, Request.Method.POST, params, listener)
    }

    /**
     * @param params 拼接到url上的参数集合
     * 格式 1:getXxxxx 不带签名
     */
    operator fun get(url: String, params: Map<String, Any?>?, listener: VolleyRequestListener) {
        // Never signed, and retried at most once, unlike the signing paths.
        request(url, Request.Method.GET, params, listener)
    }


    /**
     * 格式 3:get 登录后带签名 url与url param相关
     */
    fun getSign(url: String, params: Map<String, Any?>?, listener: VolleyRequestListener) {
        // Parameters go into the query string; a signature is added only when logged in.
        requestSign(url, Request.Method.GET, params, listener)
    }

    /**
     * 格式 3:postSign 登录后带签名 url与url param无关
     */
    fun postSign(url: String, params: Map<String, Any?>?, listener: VolleyRequestListener) {
        requestSign(url, Request.Method.POST, params, listener)
    }




    /**
     * 格式 4:jsonXxxxx 普通class中要序列化json传输的请求
     */
    fun jsonPost(url: String, paramsJson: String, listener: VolleyRequestListener) {
        // Always signed whatever the login state; the JSON string becomes the body and the URL is
        // used as given.
        requestSign(url, Request.Method.POST, paramsJson, listener)
    }

    /**
     * 格式 5:jsonXxxxx 字典中另有列表需序列化json传输的请求
     */
    fun jsonWithUrlParam(url: String, urlParams: Map<String, Any?>?, paramsJson: String, listener: VolleyRequestListener) {

        // Query parameters go on the URL while paramsJson becomes the body, so the two sets are
        // independent.
        val reUrl = makeupUrl(url, urlParams)


        urlParams?.run {

            // A lone qb entry is logged as raw JSON rather than as the percent-encoded query
            // string.
            if (size == 1 && containsKey("qb")) {
                Log.i("URL=" + url + "?qb=" + JSON.toJSONString(get("qb")))
            } else {
                Log.i("URL=$reUrl")
            }

        } ?: kotlin.run {
            Log.i("URL=$reUrl")
        }


        // Signed unconditionally, like jsonPost.
        val request = VolleyRequest(true, Request.Method.POST, reUrl, paramsJson, Response.Listener { response ->
            if (response.isSuccess()) {
                listener.onSuccess(response)
            } else {
                // Code 5000 posts TokenInvalid on EventBus and makes no listener call, so the
                // caller receives no callback at all in this case.
                if (response.retCode == 5000) {
                    EventBus.getDefault().post(TokenInvalid())
                } else {
                    listener.onFail(response.retCode, response.msg)
                }
            }
        }, Response.ErrorListener { error ->
            if (error?.networkResponse != null && error.networkResponse.data != null) {
                val errStr = error.networkResponse.data
                Log.d("error:" + String(errStr))
            }
            // Every transport failure reaches the listener as 500 with an empty message, whatever
            // its real HTTP status; the server body only goes to the log.
            listener.onError(500, "")
        })

        // Volley adds timeout times multiplier to the timeout on each retry, so with 1f the three
        // attempts wait 15 s, 30 s and 60 s before the error handler runs.
        request.retryPolicy = DefaultRetryPolicy(15 * 1000, 2, 1f)

        VolleySingleton.getInstance().addToRequestQueue(request)

    }


    /**
     * 参数是字典的网络请求(get post均可)
     *
     * 实际上get就是在post的基础上把参数在url中展示出来
     */
    private fun requestSign(url: String, method: Int, params: Map<String, Any?>?, listener: VolleyRequestListener?) {

        // A null listener drops the call: nothing is logged or queued.
        if (listener == null)
            return

        var reUrl = url
        // For GET the parameters move onto the URL; for POST the URL stays as is and VolleyRequest
        // sends the map as form fields through getParams.
        if (method == Request.Method.GET){
            reUrl = makeupUrl(url, params)
        }
        Log.i("URL=$reUrl")


        params?.run {
            Log.i("param=" + JSON.toJSONString(this))
        }

        // Login state is read once here, so whether this request is signed is fixed when it is
        // built.
        val isLogin = UserManager.getInstance().isLogin
        val request = VolleyRequest(isLogin, method, reUrl, params, Response.Listener { response ->
            if (response.isSuccess()) {
                listener.onSuccess(response)
            } else {
                if (response.retCode == 5000) {
                    EventBus.getDefault().post(TokenInvalid())
                } else {
                    listener.onFail(response.retCode, response.msg)
                }
            }
        }, Response.ErrorListener { error ->
            if (error?.networkResponse != null && error.networkResponse.data != null) {
                val errStr = error.networkResponse.data
                Log.d("error:" + String(errStr))
            }
            listener.onError(500, "")
        })

        request.retryPolicy = DefaultRetryPolicy(15 * 1000, 2, 1f)

        VolleySingleton.getInstance().addToRequestQueue(request)
    }


    /**
     * Same reply handling as the map version, but the sign flag is always true and no query string
     * is added.
     */
    private fun requestSign(url: String, method: Int, jsonParam: String?, listener: VolleyRequestListener?) {

        if (listener == null)
            return

        Log.i("URL=$url")


        val request = VolleyRequest(true, method, url, jsonParam, Response.Listener { response ->
            if (response.isSuccess()) {
                listener.onSuccess(response)
            } else {
                if (response.retCode == 5000) {
                    EventBus.getDefault().post(TokenInvalid())
                } else {
                    listener.onFail(response.retCode, response.msg)
                }
            }
        }, Response.ErrorListener { error ->
            if (error?.networkResponse != null && error.networkResponse.data != null) {
                val errStr = error.networkResponse.data
                Log.d("error:" + String(errStr))
            }
            listener.onError(500, "")
        })

        request.retryPolicy = DefaultRetryPolicy(15 * 1000, 2, 1f)

        VolleySingleton.getInstance().addToRequestQueue(request)

    }

    private fun request(url: String, method: Int, params: Map<String, Any?>?, listener: VolleyRequestListener?) {

        // 1.GET方法采用公参在url参数上连接
        // 2.POST方法放在参数集合里
        if (listener == null)
            return

        var reUrl = url
        if (method == Request.Method.GET){
            reUrl = makeupUrl(url, params)
        }
        Log.d("URL=$reUrl")

        val request = VolleyRequest(false, method, reUrl, params, Response.Listener { response ->
            if (response.isSuccess()) {
                listener.onSuccess(response)
            } else {
                if (response.retCode == 5000) {
                    EventBus.getDefault().post(TokenInvalid())
                } else {
                    listener.onFail(response.retCode, response.msg)
                }
            }
        }, Response.ErrorListener { error ->
            if (error?.networkResponse != null && error.networkResponse.data != null) {
                val errStr = error.networkResponse.data
                Log.d("error:" + String(errStr))
            }
            listener.onError(500, "")
        })

        // One retry only: the attempts time out at 15 s and then 30 s.
        request.retryPolicy = DefaultRetryPolicy(15 * 1000, 1, 1f)

        VolleySingleton.getInstance().addToRequestQueue(request)

    }


    private fun request(url: String, method: Int, jsonParam: String?, listener: VolleyRequestListener?) {

        if (listener == null)
            return

        // json方式传参，不带签名
        val request = VolleyRequest(false, method, url, jsonParam, Response.Listener { response ->
            if (response.isSuccess()) {
                listener.onSuccess(response)
            } else {
                if (response.retCode == 5000) {
                    EventBus.getDefault().post(TokenInvalid())
                } else {
                    listener.onFail(response.retCode, response.msg)
                }
            }
        }, Response.ErrorListener { error ->
            if (error?.networkResponse != null && error.networkResponse.data != null) {
                val errStr = error.networkResponse.data
                Log.d("error:" + String(errStr))
            }
            listener.onError(500, "")
        })

        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 2, 1f)

        VolleySingleton.getInstance().addToRequestQueue(request)

    }


    /**
     * Builds &key=value pieces, then swaps the first & for ?. Example: shop/list with id=3 and
     * tags=[a, b c] gives shop/list?id=3&tags=a,b+c. Strings and other values are URL-encoded as
     * UTF-8, Int values are written as is, and list items are encoded one by one and joined with a
     * raw comma. A null value becomes the text null.
     */
    private fun makeupUrl(url: String, params: Map<String, Any?>?): String {
        // No parameters means the URL comes back unchanged, with no trailing ?.
        if (params == null) {
            return url
        }

        if (params.isEmpty()) {
            return url
        }


        var reUrl = ""
        for((key, value) in params){

            if (value is String) {
                reUrl += "&$key=" + URLEncoder.encode(value, "UTF-8")


            } else if (value is Int) {
                reUrl += "&$key=$value"

            } else if (value is List<*>) {

                // 列表值用逗号连接
                value.forEachIndexed { index, any ->
                    val encoded = URLEncoder.encode(any.toString(), "UTF-8")
                    reUrl +=  if (index == 0) "&$key=$encoded" else ",$encoded"
                }

            } else {
                reUrl += "&$key=" + URLEncoder.encode(value.toString(), "UTF-8")
            }

        }
        reUrl = "?" + reUrl.substring(1,reUrl.length)

        return url + reUrl

    }
}
