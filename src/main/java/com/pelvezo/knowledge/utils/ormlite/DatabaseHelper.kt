/*
 * Keeps the Q&A module's one local table, for OrmLiteEntity. OrmLite calls onCreate when the
 * database file is first made, and onUpgrade when DATABASE_VERSION is higher than the version
 * stored on the device.
 */
package com.pelvezo.knowledge.utils.ormlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import com.pelvezo.knowledge.ktview.entity.OrmLiteEntity

/**
 * Local database of the Q&A module (draft attachments of the ask screen, OrmLiteEntity), opened
 * through OpenHelperManager.
 */
class DatabaseHelper(context: Context) :
    OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        TableUtils.createTableIfNotExists(connectionSource, OrmLiteEntity::class.java)
    }

    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        // The true flag ignores a missing table. Recreating the table afterwards means every
        // stored row is lost on an upgrade.
        TableUtils.dropTable<OrmLiteEntity, Int>(connectionSource, OrmLiteEntity::class.java, true)
        onCreate(database, connectionSource)
    }

    companion object {
        private const val DATABASE_NAME = "knowledge.db"
        /**
         * Raising this number makes installed copies run onUpgrade, which wipes the table.
         */
        private const val DATABASE_VERSION = 1
    }
}
