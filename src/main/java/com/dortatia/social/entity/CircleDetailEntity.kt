/*
 * Holds a circle entry's counts, title, author details, content and list of Path values in a data
 * class, so instances compare by value and support copy.
 */
package com.dortatia.social.entity

/**
 * Only likeFlag, collFlag, likeCount and collCount are var and can change in place; counts stay
 * strings and only headPic may be null.
 */
data class CircleDetailEntity(
    val authorFlag: Int,
    val circleHeadPic: String,
    val circleId: String,
    val id: String,
    val memberCount: String,
    val postCount: String,
    val title: String,
    val followFlag: Int,
    val joinFlag: Int,
    var likeFlag: Int,
    var collFlag: Int,
    var likeCount: String,
    var collCount: String,
    val paths: List<Path>,
    val headPic: String?,
    val nickName: String,
    val content: String,
    val createTime: String,
)
