/*
 * Binds each MyCar into a plain row of plate, owner and phone. Unlike the bind list, it shows no
 * status label or checkbox and sets no click handling.
 */
package com.dortatia.mine.adapter

import android.widget.TextView
import com.dortatia.mine.R.id as IdRes
import com.dortatia.mine.R.layout as LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.module.MyCar

/**
 * 我的车辆
 */
class MyCarAdapter : BaseQuickAdapter<MyCar, BaseViewHolder>(LayoutRes.item_my_car) {

    override fun convert(helper: BaseViewHolder, item: MyCar) {
        item ?: return
        val car = item
        helper.itemView.findViewById<TextView>(IdRes.tv_car_num).text = "车牌号: ${car.num}"
        helper.itemView.findViewById<TextView>(IdRes.tv_name).text = "所属人: ${car.name}"
        helper.itemView.findViewById<TextView>(IdRes.tv_phone).text = "电话: ${car.mobile}"
    }

}
