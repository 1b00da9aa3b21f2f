package com.dortatia.social.entity

data class RechargeListEntity(
    val wbeanBalance: String,
    val wbeanLineVoList: MutableList<WbeanLineVoList>,
    val woDouNum: String
) {
    /**
     * check defaults to false and is mutable; it counts in equals and hashCode.
     */
    data class WbeanLineVoList(
        val amount: String,
        val wbeanNum: String,
        var check: Boolean = false
    )
}
