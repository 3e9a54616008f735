/*
 * A base listener that logs pre-request data, errors and failures, and ignores successes.
 */
package com.cydavan.mall.network.volley

import com.cydavan.mall.util.Log

open class VolleyCallback : VolleyRequestListener {

    override fun onPre(data: String) {

        Log.d("- onPre - \n - cartData - \n $data")

    }

    /**
     * Empty, so a success is dropped unless a subclass overrides it.
     */
    override fun onSuccess(response: VolleyResponse) {


    }

    override fun onError(code: Int, msg: String) {

        Log.e("- onError - \n - code - \n $code \n - msg - \n $msg")

    }

    override fun onFail(code: Int, msg: String) {

        Log.d("- onFail - \n - code - \n $code \n - msg - \n $msg")

    }

}
