/*
 * Fills the shared item_assets row for a property with room number, owner, area and location.
 * Unlike the vehicle and parking adapters, it hides nothing and sets all four text fields on every
 * bind.
 */
package com.dortatia.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.HouseBean

/**
 * 我的资产-房产
 */
class HouseAssetAdapter :BaseQuickAdapter<HouseBean,BaseViewHolder>(R2.Layout2.item_assets){
    override fun convert(holder: BaseViewHolder, item: HouseBean) {
        holder.setText(R2.Id.tv_assets_num, "房号：${item.houseNum}")
        holder.setText(R2.Id.tv_person, "所属人：${item.name}")
        holder.setText(R2.Id.tv_area_size, "面积：${item.area}")
        holder.setText(R2.Id.tv_address, "位置：${item.location}")
    }
}
