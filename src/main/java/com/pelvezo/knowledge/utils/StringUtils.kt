package com.pelvezo.knowledge.utils

import android.text.InputFilter
import android.widget.EditText

/**
 * Text checks of the Q&A screens and presenters.
 */
object StringUtils {

    /**
     * True for null, empty or blank text and for the literal "null" that JSON nulls turn into.
     */
    fun isNUll(str: String?): Boolean {
        return str == null || str.trim().isEmpty() || str == "null"
    }

    /**
     * True when a decrypted or JSON-derived text holds data: not null, not blank, not "null".
     */
    fun dataStrNotNull(str: String?): Boolean {
        return !isNUll(str)
    }

    /**
     * True when the field holds nothing but white space.
     */
    fun isEditTextContentNUll(editText: EditText): Boolean {
        return editText.text.toString().trim().isEmpty()
    }

    /**
     * True when the field is empty (white space counts as content).
     */
    fun isNormalEditTextContentNUll(editText: EditText): Boolean {
        return editText.text.isEmpty()
    }

    /**
     * Keeps emoji and other symbols outside the Basic Multilingual Plane (surrogate pairs) out of
     * titles and labels; any other typed text passes unchanged.
     */
    val filter: InputFilter = InputFilter { source, start, end, _, _, _ ->
        var hasEmoji = false
        for (i in start until end) {
            if (Character.isSurrogate(source[i])) {
                hasEmoji = true
                break
            }
        }
        if (!hasEmoji) {
            null
        } else {
            val kept = StringBuilder()
            for (i in start until end) {
                if (!Character.isSurrogate(source[i])) kept.append(source[i])
            }
            kept
        }
    }
}
