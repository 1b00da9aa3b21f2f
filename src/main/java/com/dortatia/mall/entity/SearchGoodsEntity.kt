/*
 * Holds one search result for a goods item, with every field, including price and shipping flags,
 * kept as a String.
 */
package com.dortatia.mall.entity

data class SearchGoodsEntity(
        val goodsId: String,
        val goodsName: String,
        val h5Url: String,
        val pic: String,
        val goodsType: String,
        val type: String,
        val freeShipping: String,
        val deliveryPlace: String,
        val price: String
)
