/*
 * Callback contract passing a single Boolean back to its implementer.
 */
package com.pelvezo.knowledge.utils.interfaceutils

interface ClickBackInterface {
    fun setBoolean(boolean: Boolean)
}
