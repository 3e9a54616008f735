/*
 * Callback pair receiving either a typed response or an error Result.
 */
package com.pelvezo.knowledge.net

import com.pelvezo.knowledge.net.NetBeen.Result

interface SubscriberOnNextListener<in T> {
    fun onNext(t: T)

    fun onError(result: Result)
}
