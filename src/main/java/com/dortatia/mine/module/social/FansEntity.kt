/*
 * Holds three counts as Strings plus a mutable list of entries, so rows can be added or removed
 * and their mutualConcert and focus changed in place.
 */
package com.dortatia.mine.module.social

data class FansEntity(
    val complimentsCount: String,
    val fansCount: String,
    val followCount: String,
    val followFansResultList: MutableList<FollowFansResultList>
) {
    /**
     * Of the entry's eight fields, only headUrl may be null.
     */
    data class FollowFansResultList(
        val followersId: String,
        val headUrl: String?,
        val id: String,
        var mutualConcert: Int,
        val passiveId: String,
        val userName: String,
        val userProfile: String,
        var focus:Int
    )
}
