/*
 * Defines a Volley request that carries either a form-style parameter map or a raw JSON body, and
 * parses every reply into a VolleyResponse. The signing constructors compute signature and uuid
 * once, at construction. getHeaders then sends those values, together with the stored token and
 * device details, on every attempt including retries. getBody and getBodyContentType both switch
 * on whether a JSON string was given.
 */
package com.cydavan.mall.network.volley

import android.os.Build
import com.alibaba.fastjson.JSON
import com.mabeijianxi.smallvideorecord2.DeviceUtils
import com.solleza.common.util.Util
import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.cydavan.mall.util.Log
import com.cydavan.mall.util.SharedPreUtil
import java.util.HashMap

open class VolleyRequest : Request<VolleyResponse> {

    private var mParams: Map<String, Any?> = HashMap()
    private lateinit var mListener: Response.Listener<VolleyResponse>
    private var signature: String = ""
    private var uuid: String = ""

    /**
     * Set only by the JSON constructor; when non-null it decides both the body and the content
     * type.
     */
    private var jsonParam: String? = null

    constructor(method: Int, url: String, listener: Response.Listener<VolleyResponse>, errorListener: Response.ErrorListener) : super(method, url, errorListener) {
        this.mListener = listener
        this.mParams = HashMap()
        this.signature = ""
    }

    //json参数，sign为true时加签名
    constructor(sign: Boolean, method: Int, url: String, jsonParam: String?, listener: Response.Listener<VolleyResponse>, errorListener: Response.ErrorListener) : this(method, url, listener, errorListener) {
        this.jsonParam = jsonParam
        // With sign false, signature and uuid stay empty and are still sent as empty headers.
        if (sign) {
            this.signature = Util.getMd5(jsonSignatureStr)
        }
    }

    //字典参数，sign为true时加签名
    constructor(sign: Boolean, method: Int, url: String, params: Map<String, Any?>?, listener: Response.Listener<VolleyResponse>, errorListener: Response.ErrorListener) : this(method, url, listener, errorListener) {
        // A null map keeps the empty map from the base constructor, so getParams then returns
        // nothing.
        params?.run {

            mParams = this
        }

        Log.d("params = ${JSON.toJSONString(params)}")
        if (sign) {
            this.signature = Util.getMd5(jsonSignatureStr)
        }
    }




    // 签名原文: 当前时间戳(同时作为uuid) + token
    private val jsonSignatureStr: String
        get() {
            val sharedPreUtil = SharedPreUtil()

            val token = sharedPreUtil.getString("token", "")

            // Reading this property sets uuid as a side effect, so the uuid header matches the
            // timestamp inside the signed text; for example uuid 123 with token abc hashes the
            // text 123abc.
            uuid = System.currentTimeMillis().toString() + ""

            return uuid + token
        }

    override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        return super.parseNetworkError(volleyError)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<VolleyResponse> {

        val parsed = String(response.data)
        Log.d("response:" + parsed)

        // Passing null as the cache entry means replies are never cached; the body is decoded as
        // UTF-8 before parsing.
        return Response.success(JSON.parseObject(parsed, VolleyResponse::class.java), null)
    }

    @Throws(AuthFailureError::class)
    override fun getBody(): ByteArray? {
        return if (jsonParam == null) {
            super.getBody()
        } else {
            // An empty JSON string falls back to the form-encoded parameters from getParams.
            if (jsonParam!!.isNotEmpty()) jsonParam!!.toByteArray() else super.getBody()
        }
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        val sharedPreUtil = SharedPreUtil()



        val mapHeaders = HashMap<String, String>()
        mapHeaders["hw-model"] = "android"
        mapHeaders["osVersion"] = Build.VERSION.SDK_INT.toString() + ""

        // The token header is added only when a token is stored, and it is read fresh on each
        // call, unlike the signature fixed at construction.
        if (!sharedPreUtil.getString("token", "").equals("")) {
            mapHeaders["token"] = sharedPreUtil.getString("token", "")
        }
        mapHeaders["hw-device"] = sharedPreUtil.getDeviceId()
        mapHeaders["signature"] = signature
        mapHeaders["uuid"] = uuid

        mapHeaders["device-model"] = DeviceUtils.getDeviceModel()
        mapHeaders["device-manufacturer"] = DeviceUtils.getManufacturer()



        return mapHeaders
    }

    @Throws(AuthFailureError::class)
    override fun getParams(): Map<String, String> {
        // Null values become empty strings so that every form field has a String value.
        return mParams.mapValues { it.value?.toString() ?: "" }
    }

    override fun deliverResponse(response: VolleyResponse) {
        mListener.onResponse(response)
    }

    override fun getBodyContentType(): String {
        return if (jsonParam != null) {
            "application/json; charset=" + paramsEncoding
        } else super.getBodyContentType()

    }
}
