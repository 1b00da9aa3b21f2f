/*
 * Fills the shared item_assets row for a vehicle with plate number, owner and mobile, and hides
 * the area and tv_1 views.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.MyCar

/**
 * 我的资产-车辆
 */
class CarAssetAdapter : BaseQuickAdapter<MyCar, BaseViewHolder>(R2.Layout2.item_assets) {
    override fun convert(holder: BaseViewHolder, item: MyCar) {
        holder.setText(R2.Id.tv_assets_num, "车牌号：${item.num}")
        holder.setText(R2.Id.tv_person, "所属人：${item.name}")
        holder.itemView.findViewById<TextView>(R2.Id.tv_area_size).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R2.Id.tv_car_adddress).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R2.Id.tv_1).visibility = View.GONE
        // The address label is reused as a phone label, and tv_car_adddress, made visible above,
        // carries the number. That view is set visible explicitly on every bind rather than
        // relying on its layout default.
        holder.setText(R2.Id.tv_address,"电话：")
        holder.itemView.findViewById<TextView>(R2.Id.tv_car_adddress).text = item.mobile
        holder.getView<TextView>(R2.Id.tv_1).visibility = View.GONE
    }
}
