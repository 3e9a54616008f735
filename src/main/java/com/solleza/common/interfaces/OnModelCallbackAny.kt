/*
 * Result callback: doSuccess carries no data, doFailed passes a message string.
 */
package com.solleza.common.interfaces

interface OnModelCallbackAny {

    fun doSuccess()

    fun doFailed(message: String)
}
