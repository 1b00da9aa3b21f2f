/*
 * A request in which only payment and timeList are non-null.
 */
package com.dortatia.community.module

data class ArrearsDetailRequest(
    val resourceId: String?,
    val costTypeId: String?,
    val payment: String,
    val timeList: List<String>,
    val proCode: String?,
    val proId: String?,
)
