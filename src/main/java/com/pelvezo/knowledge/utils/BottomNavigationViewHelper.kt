package com.pelvezo.knowledge.utils

import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * @des 底导航栏字体切换
 */
class BottomNavigationViewHelper {
    companion object {
        /**
         * Keeps every tab label at one size and position by overwriting private fields of each
         * item view, then redrawing.
         */
        fun closeAnimation(view: BottomNavigationView) {
            // Child 0 must be the menu view; any other layout makes this cast throw.
            val menuView = view.getChildAt(0) as BottomNavigationMenuView
            val count = menuView.childCount
            for (i in 0 until count) {
                val itemView =
                    menuView.getChildAt(i) as BottomNavigationItemView
                val ls =
                    getField<TextView>(itemView.javaClass, itemView, "largeLabel")
                val ss =
                    getField<TextView>(itemView.javaClass, itemView, "smallLabel")
                // If a field name is absent, getField returns null and these !! throw, so the
                // names must match the Material library's private fields.
                val textSize = ss!!.textSize
                // Zero shift and unit scale factors stop the selected item from moving or growing.
                setField(itemView.javaClass, itemView, "shiftAmount", 0f)
                setField(itemView.javaClass, itemView, "scaleUpFactor", 1.toFloat())
                setField(itemView.javaClass, itemView, "scaleDownFactor", 1.toFloat())
                // The large label takes the small label's pixel size so selected and unselected
                // states render alike.
                ls!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            // Re-applies item state so the new field values take effect.
            menuView.updateMenuView()
        }

        private fun <T> getField(
            targetClass: Class<*>,
            instance: Any,
            fieldName: String
        ): T? {
            var t: T? = null
            try {
                // getDeclaredField searches only this exact class, not its superclasses.
                val f = targetClass.getDeclaredField(fieldName)
                f.isAccessible = true
                t = f[instance] as T?
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            return t
        }

        private fun setField(
            targetClass: Class<*>,
            instance: Any,
            fieldName: String,
            value: Any?
        ) {
            // Lookup or access failures are only printed; the field keeps its old value.
            try {
                val f = targetClass.getDeclaredField(fieldName)
                f.isAccessible = true
                f[instance] = value
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}
