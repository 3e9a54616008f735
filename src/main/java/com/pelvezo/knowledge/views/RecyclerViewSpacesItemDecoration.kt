package com.pelvezo.knowledge.views

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap after every item of a list or tag grid: rightSpace to its right and bottomSpace below it,
 * both in dp.
 */
class RecyclerViewSpacesItemDecoration(context: Context, rightSpace: Float, bottomSpace: Float) :
    RecyclerView.ItemDecoration() {

    private val right: Int = dp(context, rightSpace)
    private val bottom: Int = dp(context, bottomSpace)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, right, bottom)
    }

    private fun dp(context: Context, value: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
    }
}
