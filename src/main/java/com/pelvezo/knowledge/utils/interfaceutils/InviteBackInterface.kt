/*
 * Callback contract handing a possibly null user id string to implementers.
 */
package com.pelvezo.knowledge.utils.interfaceutils

interface InviteBackInterface {
    fun setId(userId: String?)
}
