/*
 * Callback contract with one no-argument notification method, dataError.
 */
package com.pelvezo.knowledge.utils.interfaceutils

interface LoadDataErrorInterface {
    fun dataError()
}
