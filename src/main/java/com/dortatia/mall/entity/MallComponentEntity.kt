/*
 * Describes one module of a mall page together with its display entries. modularType is reused as
 * the MultiItemEntity item type, which lets a multi-type list adapter pick a layout per module.
 * Each entry carries its own click targets and a nested goods list.
 */
package com.dortatia.mall.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 商城组件
 */
data class MallComponentEntity(
        val modularType: Int,
        val id: String,
        val sort: String,
        val content: List<MallComponentContentEntity>
): MultiItemEntity{

    /**
     * Returns modularType unchanged, so a module with modularType 3 is drawn by whichever layout
     * the adapter registers for type 3.
     */
    override val itemType: Int
        get() = modularType

    data class MallComponentContentEntity(
            val id: String,
            val name: String,
            val pic: String,
            val click: String,
            val clickGoodsId: String,
            val clickPageId: String,
            val clickBusinessId: String,
            val goodsList: List<MallComponentGoodsEntity>
    )

    data class MallComponentGoodsEntity(
            val goodsId: String,
            val goodsName: String,
            val number: String,
            val pic: String,
            val price: String
    )
}
