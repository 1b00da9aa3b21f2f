/*
 * Holds one circle post with its author, text, paths and counters; only collCount, likeCount and
 * the like, follow and collect flags can change after construction.
 */
package com.dortatia.social.entity

data class CircleContentEntity(
    val createUserId: String,
    val comCount: Int,
    val nickName: String,
    var collCount: Int,
    var likeCount: Int,
    val headPic: String,
    val title: String,
    val content: String,
    val createTime: String,
    val exStatus: Int,
    var likeFlag: Int,
    var followFlag:Int,
    val id: String,
    var collFlag: Int,
    val giftPic: String,
    val giftName: String,
    val paths: List<Path>
)
