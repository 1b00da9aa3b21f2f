/*
 * Lists properties for binding in item_bind_house rows, showing room number, owner, area and
 * location. Each row also gets a status badge chosen from appBindFlag and a checkbox that mirrors
 * isCheck.
 */
package com.dortatia.mine.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.HouseBean

/**
 * 绑定房产列表
 */
class HouseBindAdapter2 : BaseQuickAdapter<HouseBean, BaseViewHolder>(R2.Layout2.item_bind_house) {
    override fun convert(helper: BaseViewHolder, item: HouseBean) {
        helper.itemView.findViewById<TextView>(R2.Id.tv_room_no).text = "房号: ${item.houseNum}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_name).text = "业主姓名: ${item.name}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_size).text = "面积: ${item.area}"
        helper.itemView.findViewById<TextView>(R2.Id.tv_address).text = "位置: ${item.location}"
        // 0 gives a red "unbound" badge and 1 gives a blue "bound" badge. Any other value leaves
        // the text and background as the recycled row last had them.
        when (item.appBindFlag) {
            0 -> {
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).text = "未绑定"
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).setBackgroundResource(R2.Drawable2.btn_red_bg)
            }
            1 -> {
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).text = "已绑定"
                helper.itemView.findViewById<TextView>(R2.Id.tv_detail).setBackgroundResource(R2.Drawable2.btn_blue_select)
            }
        }
        // This is set on every bind so a recycled row never shows another house's selection.
        // Nothing here listens for checkbox changes.
        helper.itemView.findViewById<CheckBox>(R2.Id.cb).isChecked = item.isCheck
    }
}
