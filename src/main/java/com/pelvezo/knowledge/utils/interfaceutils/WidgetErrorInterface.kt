/*
 * Callback contract with one no-argument notification method for implementers.
 */
package com.pelvezo.knowledge.utils.interfaceutils

interface WidgetErrorInterface {
    fun widgrtError()
}
