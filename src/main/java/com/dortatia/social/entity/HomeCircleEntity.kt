/*
 * Holds one home circle payload: mutable lists of posts and of top circles, plus member and post
 * counts kept as strings and an integer join flag.
 */
package com.dortatia.social.entity

data class HomeCircleEntity(
    val circlePosts: MutableList<CirclePost>,
    val circles: MutableList<CircleTopEntity>,
    val memberCount: String,
    val postCount: String,
    val joinFlag: Int
) {
    /**
     * Only the collection, like and follow fields are var, so those can change on an existing post
     * while all other fields stay fixed after construction.
     */
    data class CirclePost(
        val circleId: String,
        val circlePicUrl: String,
        var collCount: Int,
        var collFlag: Int,
        val comCount: String,
        val content: String,
        val createTime: String,
        val createUserId: String,
        var followFlag: String,
        val headPic: String,
        val id: String,
        var likeCount: Int,
        var likeFlag: Int,
        val nickName: String,
        val paths: List<Path>,
        val relationId: String,
        val sameAreaFlag: String,
        val title: String,
        val userType: String
    )
}
