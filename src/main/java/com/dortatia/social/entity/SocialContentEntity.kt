/*
 * Holds one social post's image, title, author and int type flags.
 */
package com.dortatia.social.entity

data class SocialContentEntity(val image: String, val title: String,
val head:String,
val userName:String,
val label:Int,
val likeType:Int,
val communityType:Int)
