/*
 * Holds one post entry of a personal-center list as an immutable data class, with equals, copy and
 * toString generated from its fields.
 */
package com.dortatia.social.entity

/**
 * Counts are Strings, and flags mix types: followFlag and officalFlag are Strings, while likeFlag
 * and collFlag are Ints.
 */
data class PersonalCenterListEntity(
    val path: String,
    val visibleRange: String,
    val followFlag: String,
    val likeCount: String,
    val id: String,
    val videoFlag: Int, // 是否为视频
    val sameAreaFlag: Int,
    val createUserId: String,
    val comCount: String,
    val nickName: String,
    val collCount: String,
    val relationId: String,
    val label: Int, // 标签
    val headPic: String,
    val content: String,
    val officalFlag: String,
    val createTime: String,
    val likeFlag: Int, // 是否点赞
    val userType: Int,
    val collFlag: Int // 是否收藏
)
