package com.dortatia.community.module

/**
 * 资源
 */
data class CommunityResource(
        val reType: Int,
        val num: String,     //   编号
        val id: String,
        var isCheck: Boolean
)
