/*
 * Binds MyCar rows into the same selectable row layout as the parking-space list, putting the
 * plate, owner and phone number in its three text views, with a bind-state badge and a checkbox
 * beside them.
 */
package com.dortatia.mine.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.MyCar

class CarSelectAdapter : BaseQuickAdapter<MyCar, BaseViewHolder>(R2.Layout2.item_bind_carpark) {

    override fun convert(helper: BaseViewHolder, item: MyCar) {
        helper.itemView.findViewById<TextView>(R2.Id.tv_room_no).text="车牌号: ${item.num}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_name).text="所属人: ${item.name}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_address).text="电话: ${item.mobile}"
        // As in the parking list, only 0 and 1 change the badge; other flag values keep what the
        // view showed before.
        when {
            item.appBindFlag == 0 -> {
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).text="未绑定"
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).setBackgroundResource(R2.Drawable2.btn_red_bg)
            }
            item.appBindFlag == 1 -> {
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).text="已绑定"
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).setBackgroundResource(R2.Drawable2.btn_blue_select)
            }
        }

        // The checkbox only mirrors isCheck; this adapter attaches no listener to it.
        helper.itemView.findViewById<CheckBox>(R2.Id.cb).isChecked=item.isCheck
    }



}
