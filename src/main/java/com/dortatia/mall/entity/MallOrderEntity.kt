/*
 * Holds one mall order as flat fields for goods, specs, amount, status and after-sale details.
 * Only status and statusName are var, so only those can change in place.
 */
package com.dortatia.mall.entity

data class MallOrderEntity(
        val orderId:String,
        val goodsId:String,
        val goodsPic:String,
        val createTime:String,
        val deadline:String,
        val amount:String,
        val goodsName:String,
        val specsNum:String,
        val specsName:String,
        val optionalName:String,

        var status:String,
        var statusName:String,
        val isRating:String,
        val afterId:String,
        val arbitrationStatus:String,
        val arbitrationTime:String,
        val afterNum:Int
)
