/*
 * Plain data class holding one detail record, with equals, hashCode and copy generated from its
 * fields.
 */
package com.dortatia.social.entity

/**
 * Only likeFlag, collFlag, likeCount and collCount are var, so they can change in place; the
 * counts are Strings here, unlike HelpListEntity.
 */
data class HelpDetailEntity(
    val phone: String,
    val deadTime: String,
    val acceptNickName: String,
    val followFlag: Int,
    val exStatus: Int,
    val identity: Int,
    val buttons: List<String>,
    var likeFlag: Int,
    var collFlag: Int,
    var likeCount: String,
    var collCount: String,
    val paths: List<HelpListEntity.Path>,
    val giftPic: String,
    val giftName: String,
    val headPic: String,
    val nickName: String,
    val title: String,
    val content: String,
    val createTime: String
)
