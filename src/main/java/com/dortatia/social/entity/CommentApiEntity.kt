/*
 * Pairs a comment count string with a mutable list of FirstLevelBean items.
 */
package com.dortatia.social.entity

data class CommentApiEntity(
    val commentsCount: String,
    val comments: MutableList<FirstLevelBean>,
)
