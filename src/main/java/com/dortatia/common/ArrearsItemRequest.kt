/*
 * Immutable request holding a type id, a resource id and a resource type.
 */
package com.dortatia.common

data class ArrearsItemRequest(
    val typeId: String,
    val resourceId: String,
    val resourceType: Int
)
