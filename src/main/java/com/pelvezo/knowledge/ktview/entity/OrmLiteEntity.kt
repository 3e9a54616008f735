/*
 * OrmLite stores each instance as an OrmliteBeen table row with file type, path and reward type
 * columns.
 */
package com.pelvezo.knowledge.ktview.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "OrmliteBeen")
class OrmLiteEntity{

    /**
     * Database generates this key on insert.
     */
    @DatabaseField(generatedId = true)
    var id = 0
    //文件类型
    @DatabaseField(columnName = "fileType")
    var fileType = ""

    @DatabaseField(columnName = "filePath")
    var filePath = ""

    @DatabaseField(columnName = "rewardType")
    var rewardType = ""
}
