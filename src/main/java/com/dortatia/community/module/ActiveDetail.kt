/*
 * Immutable value holder for an activity's details: its text, image, schedule and registration
 * window, all held as strings.
 */
package com.dortatia.community.module

data class ActiveDetail(
    val actDescribe: String,
    val beginTime: String,
    val caId: String,
    val content: String,
    val endTime: String,
    val imagePath: String,
    val regBeginTime: String,
    val regEndTime: String,
    val title: String,
    val isNeedSignUp: String,
    val detailsPage: String,
)
