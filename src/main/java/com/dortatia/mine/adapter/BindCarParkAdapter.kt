/*
 * Binds each MyCarPark into the same row layout the car list uses and reuses its ids: tv_room_no
 * carries the space number and tv_address the location. The status field picks the bound or
 * unbound label and background. The checkbox is set from isCkeck on every bind, so a recycled row
 * never keeps another item's tick.
 */
package com.dortatia.mine.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.dortatia.mine.R.drawable as DrawableRes
import com.dortatia.mine.R.id as IdRes
import com.dortatia.mine.R.layout as LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.module.MyCarPark

/**
 * 拥有的车位
 */
class BindCarParkAdapter : BaseQuickAdapter<MyCarPark, BaseViewHolder>(LayoutRes.item_bind_carpark) {

    override fun convert(helper: BaseViewHolder, item: MyCarPark) {
        item ?: return
        val carPark = item
        helper.itemView.findViewById<TextView>(IdRes.tv_room_no).text = "车位号: ${carPark.num}"
        helper.itemView.findViewById<TextView>(IdRes.tv_name).text = "所属人: ${carPark.name}"
        helper.itemView.findViewById<TextView>(IdRes.tv_address).text = "位置: ${carPark.address}"
        // Values other than 0 and 1 match no branch, so tv_detail keeps whatever text and
        // background the row last showed.
        when (carPark.status) {
            0 -> {
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).text = "未绑定"
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).setBackgroundResource(DrawableRes.btn_red_bg)
            }
            1 -> {
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).text = "已绑定"
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).setBackgroundResource(DrawableRes.btn_blue_select)
            }

        }
        helper.itemView.findViewById<CheckBox>(IdRes.cb).isChecked = item.isCkeck
    }

}
