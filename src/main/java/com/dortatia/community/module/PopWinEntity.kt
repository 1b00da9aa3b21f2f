/*
 * Plain data holder for one popup entry: picture URL, name and click-behavior targets, all
 * strings.
 */
package com.dortatia.community.module

data class PopWinEntity(
    val cnId: String,
    val picUrl: String,
    val name: String,
    val clickBehavior: String,
    val clickBehaviorXId: String,
    val clickBehaviorXUrl: String,
    val clickBehaviorPage: String,
    val clickBehaviorUrl: String,
    val clickBehaviorAddress: String

)
