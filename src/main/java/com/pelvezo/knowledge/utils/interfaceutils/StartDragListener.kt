/*
 * Callback contract whose two methods each receive a nullable
 * MoveWidgetAdapter.MoveWidgetViewHolder.
 */
package com.pelvezo.knowledge.utils.interfaceutils

import com.pelvezo.knowledge.ktview.adapters.MoveWidgetAdapter

interface StartDragListener {
    fun startDragItem(holder: MoveWidgetAdapter.MoveWidgetViewHolder?)
    fun toTop(holder: MoveWidgetAdapter.MoveWidgetViewHolder?)
}
