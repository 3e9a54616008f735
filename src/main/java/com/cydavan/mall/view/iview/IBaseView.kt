/*
 * Declares the shared view calls that show a tip as a toast or a dialog, and dismiss it.
 */
package com.cydavan.mall.view.iview

interface IBaseView {
    fun showToast(tip: String)
    fun showDialog(tip: String)
    fun dismiss()
}
