/*
 * Shows parking spaces in item_carpark rows, reusing the phone field for location. Taps on the
 * view-details button are reported through the item-child click listener.
 */
package com.dortatia.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.MyCarPark

/**
 * 车位列表
 */
class CarParkListAdapter :BaseQuickAdapter<MyCarPark,BaseViewHolder>(R2.Layout2.item_carpark) {
    override fun convert(helper: BaseViewHolder, item: MyCarPark) {
        helper.itemView.findViewById<TextView>(R2.Id.tv_num).text = "车位号: ${item.num}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_name).text = "所属人: ${item.name}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_phone).text = "位置: ${item.address}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_details).text = "查看详情"
        // The listener reads adapterPosition when the tap happens, so it reports the row's current
        // position rather than the one it had at bind time.
        helper.itemView.findViewById<TextView>(R2.Id.tv_details).setOnClickListener { v->
            setOnItemChildClick(v,helper.adapterPosition)
        }
    }
}
