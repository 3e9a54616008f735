/*
 * A callback through which a progress dialog tells its owner that the user cancelled it.
 */
package com.pelvezo.knowledge.net

interface ProgressCancelListener {
    fun onCancelProgress()
}
