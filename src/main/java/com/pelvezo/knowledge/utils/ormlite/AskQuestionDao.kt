/*
 * Wraps an ORMLite Dao for OrmLiteEntity rows keyed by Int, obtained once in the constructor from
 * DatabaseHelper via OpenHelperManager. Each method makes one or two Dao calls and catches
 * SQLException. It prints the exception and then falls back to a default (null, -1, an empty list
 * or no effect) instead of rethrowing.
 */
package com.pelvezo.knowledge.utils.ormlite

import android.content.Context
import android.util.Log
import com.pelvezo.knowledge.ktview.entity.OrmLiteEntity
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import java.sql.SQLException

class AskQuestionDao {

    private var dao: Dao<OrmLiteEntity, Int>? = null

    constructor(context: Context) {
        var helper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
        try {
            // If getDao throws, dao stays null, and the !! in every later method then throws
            // NullPointerException rather than SQLException.
            dao = helper.getDao(OrmLiteEntity::class.java)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * 改变数据
     */
    fun updateData(bean: OrmLiteEntity) {
        try {
            dao!!.update(bean)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * 储存数据
     */
    fun savaData(bean: OrmLiteEntity): Int {
        try {
            dao!!.create(bean)
            // The id returned is that of the last row queryForAll yields, taken as the newly
            // created entity. With no rows, or on SQLException, the result is -1.
            val allChildren = dao!!.queryForAll()
            if (allChildren.size > 0) {
                return allChildren.get(dao!!.queryForAll().size - 1).id
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 根据id获取储存在本地数据库的提问
     */
    fun getDataById(id: Int): OrmLiteEntity? {
        var allData: OrmLiteEntity? = null
        try {
            // queryForId gives null when no row has this id. Null is also returned on
            // SQLException.
            allData = dao!!.queryForId(id)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return allData
    }

    /**
     * 删除所有的储存的数据
     */
    fun deleteAll(allData: List<OrmLiteEntity>) {
        try {
            dao!!.delete(allData)
        } catch (e1: SQLException) {
            e1.printStackTrace()
            Log.d("测试数据", "添加到的数据失败：$e1")
        }
    }

    /**
     * 根据id删除储存的数据
     */
    fun deleteById(id: Int) {
        try {
            dao!!.deleteById(id)
        } catch (e1: SQLException) {
            e1.printStackTrace()
            Log.d("测试数据", "添加到的数据失败：$e1")
        }
    }

    /**
     * 查询所有的数据
     */
    val allData: List<OrmLiteEntity> get() {
        // Starts as an empty list, so an SQLException yields an empty result rather than null.
        var allData: List<OrmLiteEntity> = ArrayList()
        try {
            allData = dao!!.queryForAll()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return allData
    }
}
