/*
 * Carries a circle's id and title with a nullable picture URL.
 */
package com.dortatia.social.entity

data class CircleTopEntity(
    val circlePicUrl: String?,
    val id: String,
    val title: String,
)
