/*
 * Lists the vehicles of a parking-space detail in item_carpark rows. The details button becomes a
 * delete-vehicle action, and its taps go to the item-child click listener with the row position.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.CarParkInfoDetail

class CarParkInfoAdapter : BaseQuickAdapter<CarParkInfoDetail, BaseViewHolder>(R2.Layout2.item_carpark) {
    override fun convert(helper: BaseViewHolder, item: CarParkInfoDetail) {
        helper.itemView.findViewById<TextView>(R2.Id.tv_num).text = "车牌号: ${item.num}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_name).text = "所属人: ${item.name}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_phone).text = "电话: ${item.mobile}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_details).text = "删除车辆"
        // The divider is made INVISIBLE rather than GONE, so it still takes up its space and the
        // row keeps its spacing.
        helper.itemView.findViewById<View>(R2.Id.view).visibility = View.INVISIBLE
        val tvDetails = helper.itemView.findViewById<TextView>(R2.Id.tv_details)
        ViewClickUtils.click(tvDetails) { if (it != null) setOnItemChildClick(it,helper.adapterPosition) }
    }
}
