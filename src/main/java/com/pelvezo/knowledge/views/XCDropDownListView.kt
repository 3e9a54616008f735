/*
 * A horizontal LinearLayout holds a TextView for the current entry and an arrow image. Tapping
 * anywhere on it either closes the open PopupWindow or builds a new one from items. setItemsData
 * fills items and resets the shown text. The popup's item click writes the picked text back and
 * reports the position through the listener set with addListener. Items should be set before the
 * first tap, because with no items a tap opens nothing.
 */
package com.pelvezo.knowledge.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Sort selector: shows the chosen entry with a down arrow; a tap opens the entries in a drop-down
 * list below it, and picking one shows it and reports its position.
 */
class XCDropDownListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the pick through setPostion, given as an index into the list last passed to
     * setItemsData.
     */
    interface SelecotItemClickInterface {
        fun setPostion(pos: Int)
    }

    private val textView = TextView(context)
    private val items = ArrayList<String>()
    private var listener: SelecotItemClickInterface? = null
    /**
     * Last popup opened, kept so a tap can tell whether it is still showing; null until the first
     * opening.
     */
    private var popupWindow: PopupWindow? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.setTextColor(Color.parseColor("#4A4A4A"))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val arrow = ImageView(context)
        arrow.setImageResource(android.R.drawable.arrow_down_float)
        addView(arrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            } else {
                showList()
            }
        }
    }

    fun addListener(listener: SelecotItemClickInterface) {
        this.listener = listener
    }

    /**
     * Replaces the entries; the first one is shown as the current choice.
     */
    fun setItemsData(list: List<String>) {
        items.clear()
        items.addAll(list)
        // An empty list clears the text instead of indexing past the end.
        textView.text = if (items.isEmpty()) "" else items[0]
    }

    private fun showList() {
        if (items.isEmpty()) {
            return
        }
        val listView = ListView(context)
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
        // The popup takes this view's width but at least 120dp; e.g. a 300px view at density 2
        // (minimum 240px) gives 300px, and a 200px view gives 240px.
        val minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, resources.displayMetrics).toInt()
        val popup = PopupWindow(listView, maxOf(width, minWidth), ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popup.isOutsideTouchable = true
        // The text is updated and the popup closed before the listener runs, so the listener finds
        // the new choice already shown.
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            textView.text = items[position]
            popup.dismiss()
            listener?.setPostion(position)
        }
        popupWindow = popup
        popup.showAsDropDown(this)
    }
}
