package com.dortatia.social.entity

data class RechargeListEntity(
    val wbeanBalance: String,
    val wbeanLineVoList: List<WbeanLineVoList>,
    val woDouNum: String
) {
    /**
     * isCheck defaults to false and is mutable; it counts in equals and hashCode.
     */
    data class WbeanLineVoList(
        val amount: String,
        val wbeanNum: String,
        var isCheck: Boolean = false
    )
}
