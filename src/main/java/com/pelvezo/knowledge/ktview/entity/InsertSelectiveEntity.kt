/*
 * Data class pairing an interest type with an interest label ID.
 */
package com.pelvezo.knowledge.ktview.entity

data class InsertSelectiveEntity(
    var interestType:String,
    var interestLabelId:String
)
