package com.dortatia.mall.entity

/**
 * 分类
 */
data class MallCategoryEntity(
        val categoryId: String,
        val categoryName: String,
        val categoryColour: String,
        val pageId: String
)
