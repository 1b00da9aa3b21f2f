/*
 * Holds one user's profile summary as an immutable data class.
 */
package com.dortatia.social.entity

/**
 * Every count is a String, while followFlag and authorFlag are Ints.
 */
data class PersonalInfoEntity(
    val postsCount: String,
    val nickName: String,
    val likePostsCount: String,
    val fansCount: String,
    val attentionCount: String,
    val followFlag: Int, // 是否关注
    val likeCount: String,
    val userProfile: String,
    val headPic: String,
    val authorFlag: Int
)
