package com.dortatia.message.entity

/**
 * One message of any list type (property, help, circle, wallet, system). readFlag 1 = read; time is the
 * relative text the list adapter writes back.
 */
data class MessageEntity(
    val id: String,
    val type: Int?,
    val title: String?,
    val content: String?,
    val contentDesc: String?,
    val createTime: String?,
    val createUserId: String,
    val nickName: String?,
    val headPic: String?,
    val headUrl: String?,
    val msgPic: String?,
    val giftPic: String?,
    val path: String?,
    var readFlag: Int,
    val sys: Int?,
    val msgKind: Int?,
    val postId: String,
    val circleId: String?,
    val resourceId: String,
    val amount: String?,
    val wbeanNum: String?,
    val applyName: String?,
    var time: String? = null
)
