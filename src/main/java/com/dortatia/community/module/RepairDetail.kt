/*
 * Holds one repair record's full details as an immutable data class, with an optional nested
 * project entry; equality, hashing and copy come from the data class.
 */
package com.dortatia.community.module

/**
 * Every field except bookingTime must be given; bookingTime may be null and defaults when omitted,
 * while project has no default and must be passed, even as null.
 */
data class RepairDetail(
    val acceptRemark: String,
    val apprMsg: String,
    val area_type: Int,
    val completeTime: String,
    val evaluation: Int,
    val exists_pic_flag: Int,
    val photoPath: String,
    val repArea: String,
    val repAttitude: String,
    val repDescribe: String,
    val repId: String,
    val repQuality: String,
    val repTime: String,
    val repType: String,
    val repairUser: String,
    val acctMobile: String,
    val reserverTime: String,
    val roomNum: String,
    val status: String,
    val type: Int,
    val userName: String,
    val userTel: String,
    val typeId: String,
    val bookingTime: String? = "",
    val project: ProjectItem?
) {
    /**
     * All fields are nullable with no defaults, so each must be passed, though any may be null.
     */
    data class ProjectItem(
        val unit: String?,
        val cost: String?,
        val typeName: String?,
        val projectNum: String?,
        val typeId: String?,
        val isCharge: String?,
        val remake: String?,
        val projectName: String?,
        val projectId: String?,
        val specifications: String?
    )
}
