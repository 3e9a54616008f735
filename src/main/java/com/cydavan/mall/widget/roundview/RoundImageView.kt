/*
 * Draws the image through the normal ImageView path when the helper reports isNormal, and
 * otherwise hands all drawing to a helper built from the same attributes.
 */
package com.cydavan.mall.widget.roundview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.cydavan.mall.widget.roundview.helper.RoundImageViewHelper

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    val helper = RoundImageViewHelper(context, this, attrs)

    override fun onDraw(canvas: Canvas) {
        if (helper.isNormal) {
            super.onDraw(canvas)
        } else {
            helper.onDraw(canvas)
        }
    }

}
