/*
 * Callback that reports an integer send result for a given id.
 */
package com.pelvezo.knowledge.mvp

interface SendMessageInterface {

    fun setSendResult(id:Int,result:Int)
}
