/*
 * Holds one app-wide Volley RequestQueue that callers reach through getInstance(). The queue stays
 * null until init runs, so init must be called once, typically at app start, before requests are
 * added.
 */
package com.cydavan.mall.network.volley

import android.content.Context

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.OkHttpStack
import com.android.volley.toolbox.Volley

class VolleySingleton {

    private var requestQueue: RequestQueue? = null

    companion object {

        fun getInstance(): VolleySingleton = Holder.instance
    }

    /**
     * Uses the application context so the queue does not hold on to the passed Activity or
     * Service; calling init again replaces the queue.
     */
    fun init(context: Context) {
       requestQueue = Volley.newRequestQueue(context.applicationContext, OkHttpStack())
    }

    /**
     * The safe call drops the request with no error if init has not yet run.
     */
    fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue?.add(req)
    }

    /**
     * The JVM creates the Holder object only when getInstance() first touches it, so the instance
     * is built lazily and only once.
     */
    private object Holder {
        val instance = VolleySingleton()
    }
}
