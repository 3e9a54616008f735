/*
 * Requests the home page layout with a GET to Url.HOME_LAYOUT, with no parameters, through the
 * shared VolleyClient instance. A failure's message is passed on to the caller's doFailed.
 */
package com.cydavan.mall.model

import com.solleza.common.interfaces.OnModelCallback
import com.cydavan.mall.entity.PageInfo
import com.cydavan.mall.network.volley.VolleyCallback
import com.cydavan.mall.network.volley.VolleyClient
import com.cydavan.mall.network.volley.VolleyResponse
import com.cydavan.mall.url.Url

class HomeModel {
    fun getPageInfo(modelCallback: OnModelCallback<PageInfo>) {
        VolleyClient.getInstance().get(Url.HOME_LAYOUT, null, object : VolleyCallback() {
            override fun onSuccess(response: VolleyResponse) {
                super.onSuccess(response)
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                // The error code is dropped; only msg reaches the caller.
                modelCallback.doFailed(msg)
            }
        })
    }
}
