/*
 * Holds one post's details as a data class; the like and collect flags and counts are var, so they
 * can change in place while other fields stay fixed.
 */
package com.dortatia.social.entity

/**
 * officalFlag and label default to 0 but stay nullable, so null can still be passed.
 */
data class PostDetailsEntity(
    val id: String,
    val createUserId: String,
    val nickName: String,
    val headPic: String?,
    val content: String,
    val title: String?,
    var likeFlag: Int,      // 是否点赞
    var likeCount: String,    // 点赞
    var collFlag: Int,      // 是否收藏
    var collCount: String,    // 收藏人数
    val paths: List<Path>,
    val rewards: List<Head>,
    val giftName: String?,   // 礼物名称
    val giftPic: String?,    // 礼物图片
    val createTime: String,
    val circleId: String?,
    val officalFlag: Int? = 0,
    val label: Int? = 0,
    val authorFlag: Int,
    val followFlag: Int
) {
    /**
     * Each Head in rewards wraps one non-null headPic.
     */
    data class Head(
        val headPic: String
    )
}
