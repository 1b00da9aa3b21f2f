/*
 * Data class for one list record, whose paths are nested Path values that HelpDetailEntity also
 * reuses.
 */
package com.dortatia.social.entity

/**
 * followFlag is the only var field; all other fields stay fixed after construction.
 */
data class HelpListEntity(
    val createUserId: String,
    val comCount: Int,
    val nickName: String,
    val collCount: Int,
    val likeCount: Int,
    val headPic: String,
    val title: String,
    val content: String,
    val createTime: String,
    val exStatus: Int,
    val likeFlag: Int,
    var followFlag: Int,
    val id: String,
    val collFlag: Int,
    val giftPic: String,
    val giftName: String,
    val paths: List<Path>
) {
    data class Path(val path: String, val type: Int)
}
