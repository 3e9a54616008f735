package com.pelvezo.knowledge.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.pelvezo.knowledge.ktview.kt.answer.AnswerDetailsKt

/**
 * Scroll view of the answer detail: pulling further up once the end of the answer is reached
 * asks the listener for the next answer.
 */
class AnswerDetailsScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var listener: AnswerDetailsKt.StartCommentData? = null
    private val pullDistance = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics
    )
    private var downY = 0f
    private var atBottomOnDown = false

    fun setListenner(listener: AnswerDetailsKt.StartCommentData) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                atBottomOnDown = !canScrollVertically(1)
            }
            MotionEvent.ACTION_UP -> {
                // Only a gesture that starts at the end and drags up far enough counts; flinging
                // down to the end does not load the next answer by itself.
                if (atBottomOnDown && !canScrollVertically(1) && downY - ev.y >= pullDistance) {
                    listener?.getData()
                }
                atBottomOnDown = false
            }
            MotionEvent.ACTION_CANCEL -> atBottomOnDown = false
        }
        return super.dispatchTouchEvent(ev)
    }
}
