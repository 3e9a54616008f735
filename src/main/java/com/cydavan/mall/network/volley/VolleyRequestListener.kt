/*
 * Callback contract for one request: a pre-step, a parsed success, and two failure paths.
 */
package com.cydavan.mall.network.volley

interface VolleyRequestListener {

    fun onPre(data: String)

    fun onSuccess(response: VolleyResponse)

    fun onFail(code: Int, msg: String)

    fun onError(code: Int, msg: String)
}
