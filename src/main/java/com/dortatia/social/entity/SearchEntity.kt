/*
 * Holds one search result row; through MultiItemEntity, its type field tells a multi-type list
 * adapter which layout to use.
 */
package com.dortatia.social.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Counts arrive as strings and flags as 0/1 ints; only followFlag and paths are var, so they can
 * change after creation.
 */
data class SearchEntity(
    val collCount: String,
    //0-没有收藏 1-收藏
    val collFlag: Int,
    //评价数
    val comCount: String,
    //内容
    val content: String,
    //内容长度
    val contentLength: String,
    val createTime: String,
    val createUserId: String,
    //关注 0/1
    var followFlag: Int,
    //用户头像
    val headPic: String?,
    val id: String,
    //点赞人数
    val likeCount: String,
    //是否点赞 0/1
    val likeFlag: Int,
    //用户昵称
    val nickName: String,
    //图片地址
    var paths: MutableList<Path>,
    val relationId: String,
    val repeatNum: String,
    //0-非同城
    val sameAreaFlag: Int,
    //样式类型
    val type: Int,
    //用户标识：0-普通用户,1-一号员工,2-黑名单,3-商户用户,4-重要人群
    val userType: String,
    val visibleRange: String,
    val title: String?,
    //礼物地址
    val giftPic: String?,
    val giftName: String?,
    val circleId: String?, val executorStauts: Int
) : MultiItemEntity {
    /**
     * Returns type unchanged, so rows with equal type share one layout.
     */
    override val itemType: Int
        get() = type
}
