/*
 * Binds MyCarPark rows in a selectable list, showing number, owner and location, a colored
 * bind-state badge, and a checkbox that mirrors the item's selection flag.
 */
package com.dortatia.mine.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.MyCarPark

class CarParkSelectAdapter : BaseQuickAdapter<MyCarPark, BaseViewHolder>(R2.Layout2.item_bind_carpark) {


    override fun convert(helper: BaseViewHolder, item: MyCarPark) {
        helper.itemView.findViewById<TextView>(R2.Id.tv_room_no).text="车位号: ${item.num}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_name).text="所属人: ${item.name}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_address).text="位置: ${item.address}"

        // Only statuses 0 and 1 set the badge; any other value leaves its text and background as
        // the recycled view last had them.
        when {
            item.status == 0 -> {
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).text="未绑定"
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).setBackgroundResource(R2.Drawable2.btn_red_bg)
            }
            item.status == 1 -> {
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).text="已绑定"
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).setBackgroundResource(R2.Drawable2.btn_blue_select)
            }
        }

        // Set from the item on every bind, so the item's flag, not the view, holds the selection
        // when rows are recycled.
        helper.itemView.findViewById<CheckBox>(R2.Id.cb).isChecked=item.isCkeck

    }

}
