/*
 * Callback contract receiving the Dialog for each of three choices.
 */
package com.pelvezo.knowledge.utils.interfaceutils

import android.app.Dialog

interface PhotoInterface {
    fun clickPhoto(dialog: Dialog)
    fun clickText(dialog: Dialog)
    fun clickVideo(dialog: Dialog)
}
