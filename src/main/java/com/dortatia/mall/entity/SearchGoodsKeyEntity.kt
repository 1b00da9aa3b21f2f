/*
 * Carries a single search keyword name as an immutable value.
 */
package com.dortatia.mall.entity

data class SearchGoodsKeyEntity(
        val name:String
)
