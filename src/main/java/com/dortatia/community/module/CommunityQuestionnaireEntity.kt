package com.dortatia.community.module

/**
 * 问卷调查
 */
data class CommunityQuestionnaireEntity(
        val areaId: String,
        val cnId: String,
        val contentDesc: String,
        val createTime: String,
        val effectiveTime: String,
        val h5Url: String,
        val releaseTime: String,
        val releaseUserId: String,
        val releaseUserName: String,
        var new: String,
        val title: String
)
