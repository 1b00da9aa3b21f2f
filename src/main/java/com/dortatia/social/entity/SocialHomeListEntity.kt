/*
 * Holds one list entry with its comment list and optional typed paths; like, collect and follow
 * fields are var so they can change in place, and counts are Int here.
 */
package com.dortatia.social.entity

data class SocialHomeListEntity(
    val createUserId: String,
    val sameAreaFlag: Int,
    val comCount: Int,
    val nickName: String,
    val headPic: String,
    var collCount: Int,
    val relationId: String,
    var likeCount: Int,
    val videoFlag: Int,
    val label:Int,
    val content: String,
    val path: String,
    val visibleRange: Int,
    var likeFlag: Int,
    var followFlag: Int,
    val id: String,
    var collFlag: Int,
    val officalFlag: Int,
    val createTime: String,
    val commentList: MutableList<Comment>,
    val paths: List<Paths>?
){
    /**
     * One entry in the mutable commentList, carrying only id, author name and text.
     */
    data class Comment(
        val id: String,
        val userName: String,
        val content: String
    )
    data class Paths(
        val path: String,
        val type: String
    )
}
