/*
 * Pairs a cost type's id, name and chargeSet with an isCheck flag that can be reassigned.
 */
package com.dortatia.community.module

data class PerpayPayType(
    val costTypeId: String,
    val costTypeName: String,
    val chargeSet: Int,
    var isCheck: Boolean
)
