/*
 * Fills one row of the shared car-park row layout from a MyCar: plate, owner and phone go into its
 * text views, the bind flag picks the status label and background, and the checkbox follows
 * isCheck. BaseQuickAdapter calls convert for every shown or recycled row, so each view is
 * rewritten from the item each time.
 */
package com.dortatia.mine.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.dortatia.mine.R.drawable as DrawableRes
import com.dortatia.mine.R.id as IdRes
import com.dortatia.mine.R.layout as LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.module.MyCar

/**
 * 管理的车辆
 */
class BindCarAdapter : BaseQuickAdapter<MyCar, BaseViewHolder>(LayoutRes.item_bind_carpark) {

    override fun convert(helper: BaseViewHolder, item: MyCar) {
        item ?: return
        val car = item
        helper.itemView.findViewById<TextView>(IdRes.tv_room_no).text = "车牌号: ${car.num}"
        helper.itemView.findViewById<TextView>(IdRes.tv_name).text = "所属人: ${car.name}"
        helper.itemView.findViewById<TextView>(IdRes.tv_address).text = "电话: ${car.mobile}"
        // Only flags 0 and 1 are handled. Any other value leaves the label text and background as
        // the last binding of this recycled row set them.
        when (car.appBindFlag) {
            0 -> {
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).text = "未绑定"
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).setBackgroundResource(DrawableRes.btn_red_bg)
            }
            1 -> {
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).text = "已绑定"
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).setBackgroundResource(DrawableRes.btn_blue_select)
            }

        }
        helper.itemView.findViewById<CheckBox>(IdRes.cb).isChecked = item.isCheck
    }

}
