/*
 * Fills the shared item_assets row for a parking space with its number, owner and location.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.MyCarPark

/**
 * 我的资产-车位
 */
class CarParkAssetAdapter :BaseQuickAdapter<MyCarPark,BaseViewHolder>(R2.Layout2.item_assets) {
    override fun convert(holder: BaseViewHolder, item: MyCarPark) {
        holder.setText(R2.Id.tv_assets_num, "车位号：${item.num}")
        holder.setText(R2.Id.tv_person, "所属人：${item.name}")
        holder.setText(R2.Id.tv_address, "位置：${item.address}")
        // Area has no meaning for a parking space, so tv_area_size is hidden. Because this adapter
        // never makes it visible, recycled rows stay consistent.
        holder.itemView.findViewById<TextView>(R2.Id.tv_area_size).visibility = View.GONE
    }
}
