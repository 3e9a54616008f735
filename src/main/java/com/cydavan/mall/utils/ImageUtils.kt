/*
 * Fits a bitmap inside a fixed-size canvas without distorting it. The canvas is first filled with
 * one color, then the source is scaled to touch both edges along one axis and centered along the
 * other, leaving bands of fill color on the remaining sides.
 */
package com.cydavan.mall.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

object ImageUtils {
    /**
     * 将Bitmap按比例缩放后居中绘制到目标尺寸上，空白区域用填充色填充
     *
     * @param fillColor   int,目标区域被填充时的颜色
     */
    fun getCenterCropBitmap(fillColor: Int, roundWidth: Int,
                                   roundHeight: Int, bitmap: Bitmap): Bitmap {
        val desBit = Bitmap.createBitmap(roundWidth, roundHeight, Bitmap.Config.ARGB_8888)
        val mCanvas = Canvas(desBit)
        val smallRect = RectF(0F, 0F, roundWidth.toFloat(), roundHeight.toFloat())
        val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.color = fillColor
        mPaint.style = Paint.Style.FILL
        mCanvas.drawRoundRect(smallRect, 0F, 0F, mPaint)
        // Resets the alpha to opaque, so the bitmap is drawn fully even when fillColor was
        // translucent.
        mPaint.alpha = 255

        val targetW: Int
        val targetH: Int
        val maxW: Float
        val maxH: Float
        val iw = bitmap.width
        val ih = bitmap.height

        maxW = roundWidth.toFloat()
        maxH = roundHeight.toFloat()

        val widthRatio: Float = maxW / maxH
        val bitmapRatio: Float = iw.toFloat() / ih

        // Example: a 200x100 target (ratio 2.0) and a 300x300 source (ratio 1.0) take this branch,
        // giving targetH 100, targetW 300*100/300 = 100, drawn at x = (200-100)/2 = 50.
        if (widthRatio > bitmapRatio)
        {
            targetH = roundHeight
            // Integer division truncates; maxOf keeps the width at least 1 for very tall sources.
            targetW = maxOf(1, iw * targetH / ih)
            val bitmap2 = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true) ?: return desBit
            mCanvas.drawBitmap(bitmap2,(roundWidth - targetW).toFloat()/2, 0F,mPaint)

        }else if (widthRatio < bitmapRatio)
        {
            targetW = roundWidth
            // Mirrors the branch above: a 100x200 target and a 300x300 source give targetH 100,
            // drawn at y = 50.
            targetH = maxOf(1, ih * targetW / iw)
            val bitmap2 = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true) ?: return desBit
            mCanvas.drawBitmap(bitmap2, 0F,(roundHeight - targetH).toFloat()/2,mPaint)
        }else{
            val bitmap2 = Bitmap.createScaledBitmap(bitmap, roundWidth, roundHeight, true) ?: return desBit
            mCanvas.drawBitmap(bitmap2, 0F,0F,mPaint)

        }

        mCanvas.save()
        mCanvas.restore()
        return desBit
    }

}
