/*
 * Lists the vehicles of a parking space. Each row shows plate, owner, phone and a delete action. A
 * tap on that action passes the view and the row's position to BaseQuickAdapter's item-child click
 * handling, where the screen's listener decides what to remove.
 */
package com.dortatia.mine.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.dortatia.mine.R.id as IdRes
import com.dortatia.mine.R.layout as LayoutRes
import com.dortatia.common.tools.setClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.module.CarParkInfoDetail

class CarParkDetailCarAdapter : BaseQuickAdapter<CarParkInfoDetail, BaseViewHolder>(LayoutRes.item_carpark) {
    /**
     * Silences lint's warning about the concatenated label strings set below.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: CarParkInfoDetail) {
        item ?: return
        val info = item
        helper.itemView.findViewById<TextView>(IdRes.tv_num).text = "车牌号: ${info.num}"
        helper.itemView.findViewById<TextView>(IdRes.tv_name).text = "所属人: ${info.name}"
        helper.itemView.findViewById<TextView>(IdRes.tv_phone).text = "电话: ${info.mobile}"
        helper.itemView.findViewById<TextView>(IdRes.tv_details).text = "删除车辆"
        // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
        helper.itemView.findViewById<View>(IdRes.view).visibility = View.INVISIBLE
        helper.itemView.findViewById<TextView>(IdRes.tv_details).setClickListener { view ->
            view?.let { setOnItemChildClick(it, helper.adapterPosition) }
        }
    }
}
