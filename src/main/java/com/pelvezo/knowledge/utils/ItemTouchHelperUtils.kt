package com.pelvezo.knowledge.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvezo.knowledge.ktview.adapters.MoveWidgetAdapter
import com.pelvezo.knowledge.ktview.entity.SendFileEntity
import java.util.Collections

/**
 * @des        拖动带拖到item的工具类
 */
object ItemTouchHelperUtils {

    /**
     * State lives in this object, so every screen using it shares one adapter, list and listener,
     * and the last setter wins.
     */
    private var swapInterface: SwapInterface? = null

    private var moveWidgetdapter: MoveWidgetAdapter? = null

    private var moveList: MutableList<SendFileEntity>? = null

    private var callback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        //首先回调的方法 返回int表示是否监听该方法
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

        //拖动时变换
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {

            // setAdapter must run before a drag starts, or this !! throws. The list swap mirrors
            // the adapter move so the data stays in display order.
            moveWidgetdapter!!.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            Collections.swap(moveList,viewHolder.adapterPosition,target.adapterPosition)
            // The listener is optional and runs after each step of a drag.
            if (swapInterface != null) {
                swapInterface!!.swap()
            }
            return true
        }

        /***允许拖到任意item上*/
        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return true
        }

        //是否支持长按拖动
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        //左右滑动时回调的接口
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }


    /**
     * Stores the adapter and list for onMove and returns the shared callback for use with an
     * ItemTouchHelper.
     */
    fun setAdapter(tAdapter: MoveWidgetAdapter, list: MutableList<SendFileEntity>): ItemTouchHelper.Callback {
        moveWidgetdapter = tAdapter
        moveList = list
        return callback
    }


    /**
     * Writes the same field as setSwapInterface.
     */
    fun setSwap(swapInterface: SwapInterface) {
        ItemTouchHelperUtils.swapInterface = swapInterface
    }


    interface SwapInterface {
        fun swap()
    }

    fun getMoveWidgetdapter(): MoveWidgetAdapter? {
        return moveWidgetdapter
    }

    fun setMoveWidgetdapter(moveWidgetdapter: MoveWidgetAdapter?) {
        ItemTouchHelperUtils.moveWidgetdapter = moveWidgetdapter
    }

    fun getMoveList(): MutableList<SendFileEntity>? {
        return moveList
    }

    fun setMoveList(moveList: MutableList<SendFileEntity>?) {
        ItemTouchHelperUtils.moveList = moveList
    }

    fun getSwapInterface(): SwapInterface? {
        return swapInterface
    }

    fun setSwapInterface(swapInterface: SwapInterface?) {
        ItemTouchHelperUtils.swapInterface = swapInterface
    }

    fun getCallback(): ItemTouchHelper.Callback {
        return callback
    }

    /**
     * Replacing the callback changes later setAdapter and getCallback results, not helpers already
     * built with the old one.
     */
    fun setCallback(callback: ItemTouchHelper.Callback) {
        ItemTouchHelperUtils.callback = callback
    }
}
