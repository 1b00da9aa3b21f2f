/*
 * Shows vehicles in item_my_car rows with plate number, owner and phone text. No child views are
 * wired for clicks here, so any tap handling must come from listeners set on the adapter itself.
 */
package com.dortatia.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.MyCar

/**
 * 车辆列表
 */
class MyCarListAdapter : BaseQuickAdapter<MyCar, BaseViewHolder>(R2.Layout2.item_my_car) {
    override fun convert(helper: BaseViewHolder, item: MyCar) {
        helper.itemView.findViewById<TextView>(R2.Id.tv_car_num).text = "车牌号: ${item.num}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_name).text = "所属人: ${item.name}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_phone).text = "电话: ${item.mobile}"
    }
}
