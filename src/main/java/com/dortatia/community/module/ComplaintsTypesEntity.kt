package com.dortatia.community.module

/**
 * 投诉分类
 */
data class ComplaintsTypesEntity(
        val id: String,
        val name: String,

        var isCheck: Boolean
)
