/*
 * Describes one arrears record with its charge items and mutable selection flags.
 */
package com.dortatia.community.module

data class ArrearsDetail (
    val address: String,
    val costTypeId: String,
    val count: String,
    val list: MutableList<ChargeItem>,
    val resourceId: String,
    val time: String,
    val typeName: String,
    var isCheck: Boolean = false,
    val date: String,

    var isSelect: Boolean = false,
    val allow: Int = 0
) {
    data class ChargeItem(
        val charge_item_id: String,
        val charge_item_name: String,
        val money: String
    )
}
