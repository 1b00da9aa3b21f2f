/*
 * Holds one post's detail; counts arrive as strings here, and only the like and collect fields are
 * var so they can change in place.
 */
package com.dortatia.social.entity

data class SocialDetailEntity(
    val id: String,
    val createUserId: String,
    val nickName: String,
    val headPic: String?,
    val content: String,
    val title: String?,
    var likeFlag: Int,
    var likeCount: String,
    var collFlag: Int,
    var collCount: String,
    val paths: List<Path>,
    val giftName: String?,
    val giftPic: String?,
    val createTime: String,
    val circleId: String?,
    val officalFlag: Int?=0,
    val label:Int? = 0
)
