/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.pelvezo.knowledge.utils

public object PermissionUtils {
}
