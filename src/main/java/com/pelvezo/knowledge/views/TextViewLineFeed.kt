/*
 * Replaces TextView's own text drawing with manual line wrapping, and renders the text from index
 * clickStart to the end as blue underlined link text. onDraw measures every character, then
 * textLineFeed breaks lines where the summed widths pass the view width. While drawing,
 * textLineFeed records the link's x and baseline in textX and textY, and onDraw stores the link's
 * width in clickTextWidth. onTouchEvent reads these three fields to decide whether a press landed
 * on the link, so they only hold valid values after a draw.
 */
package com.pelvezo.knowledge.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

class TextViewLineFeed : TextView {

    private var clickStart: Int = 0
    private var textX: Float = 0.toFloat()
    private var textY: Float = 0.toFloat()
    private var clickTextWidth: Float = 0.toFloat()
    private var clickTextListner: ClickTextListner? = null

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * super.onDraw is not called, so only the text drawn here appears.
     */
    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        paint.isUnderlineText = false
        val text = text.toString()
        val widths = FloatArray(text.length)
        paint.getTextWidths(text, widths)
        // Sum of the widths from clickStart to the end of the text, i.e. how wide the link would
        // be if drawn on one line.
        clickTextWidth = 0f
        run {
            var i = clickStart
            while (i < text.length) {
                clickTextWidth += widths[i]
                i++
            }
        }
        textLineFeed(canvas, text, widths)
    }

    /**
     * Example with width 100, characters 30 wide, five characters and clickStart 3. At i=3 the sum
     * reaches 120, so text[0,3) is drawn and a new line starts at 3. At the last index, the link
     * text[3,5) is drawn at x 0. Empty text draws nothing.
     */
    private fun textLineFeed(canvas: Canvas, text: String, widths: FloatArray) {
        textY = textSize
        var sumWidth = 0
        var startIndex = 0
        var i = 0
        while (i < widths.size) {
            sumWidth += widths[i].toInt()
            if (sumWidth > width) {
                // If the overflow happens inside the link, the plain part is drawn, the whole link
                // moves to the next line at x 0, and drawing stops.
                if (i - 1 >= clickStart) {
                    val startCut = text.substring(startIndex, clickStart)
                    canvas.drawText(startCut, 0f, textY, paint)
                    paint.color = Color.BLUE
                    paint.isUnderlineText = true
                    val cut = text.substring(clickStart, widths.size)
                    textX = 0f
                    val lastTextY = textY
                    textY = lastTextY + lineHeight.toFloat()
                    canvas.drawText(cut, textX, textY, paint)
                    break
                } else {
                    val cut = text.substring(startIndex, i)
                    canvas.drawText(cut, 0f, textY, paint)
                    startIndex = i
                    // The new line starts with the width of the character that did not fit.
                    sumWidth = widths[i].toInt()
                    textY = textY + lineHeight.toFloat()
                }
            }
            // On the last character, the remaining plain text is drawn, and the link follows right
            // after it on the same line. textX is set to the summed width of the plain part.
            if (i == widths.size - 1) {
                val startCut = text.substring(startIndex, clickStart)
                canvas.drawText(startCut, 0f, textY, paint)
                textX = 0f
                // 获取点击文字的位置
                run {
                    var i = startIndex
                    while (i < clickStart) {
                        textX += widths[i]
                        i++
                    }
                }
                paint.color = Color.BLUE
                paint.isUnderlineText = true
                val cutLastText = text.substring(clickStart, i + 1)
                canvas.drawText(cutLastText, textX, textY, paint)
            }
            i++
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_DOWN) {
            // The press must fall horizontally within the link's span and below the top of the
            // line that holds the link. The !! requires setClickTextListner to have been called
            // first.
            if (event.x > textX && event.x < textX + clickTextWidth && event.y > textY - lineHeight) {
                clickTextListner!!.clickText()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * start must lie between 0 and the text length, or the substring calls in textLineFeed throw.
     * It takes effect on the next draw.
     */
    fun setClickText(start: Int) {
        clickStart = start
    }

    fun setClickTextListner(click: ClickTextListner) {
        clickTextListner = click
    }

    interface ClickTextListner {
        fun clickText()
    }
}
