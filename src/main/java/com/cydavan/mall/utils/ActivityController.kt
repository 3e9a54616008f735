/*
 * Keeps a process-wide list of activities that callers register and unregister, so finishAll can
 * finish all registered activities that are not already finishing.
 */
package com.cydavan.mall.utils

import android.app.Activity

object ActivityController {
    private val activityList = ArrayList<Activity>()

    val activities: List<Activity>
        get() = activityList

    @JvmStatic
    fun add(activity: Activity) {
        activityList.add(activity)
    }

    @JvmStatic
    fun remove(activity: Activity) {
        activityList.remove(activity)
    }

    @JvmStatic
    fun finishAll() {
        // Entries stay listed here; only remove drops them.
        for (activity in activityList) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }

}
