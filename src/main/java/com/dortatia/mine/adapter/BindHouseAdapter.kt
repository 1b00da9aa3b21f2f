/*
 * Fills one house row with number, owner, area, location, bind status and checkbox. Each is
 * written on every call, so a recycled row shows only this HouseBean.
 */
package com.dortatia.mine.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.dortatia.mine.R.drawable as DrawableRes
import com.dortatia.mine.R.id as IdRes
import com.dortatia.mine.R.layout as LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.module.HouseBean

/**
 * 拥有的房屋
 */
class BindHouseAdapter : BaseQuickAdapter<HouseBean, BaseViewHolder>(LayoutRes.item_bind_house) {

    override fun convert(helper: BaseViewHolder, item: HouseBean) {
        item ?: return
        val house = item
        helper.itemView.findViewById<TextView>(IdRes.tv_room_no).text = "房号: ${house.houseNum}"
        helper.itemView.findViewById<TextView>(IdRes.tv_name).text = "业主姓名: ${house.name}"
        // The area goes in through its string form, with no unit or rounding added.
        helper.itemView.findViewById<TextView>(IdRes.tv_size).text = "面积: ${house.area}"
        helper.itemView.findViewById<TextView>(IdRes.tv_address).text = "位置: ${house.location}"
        // appBindFlag 0 gives the red unbound label and 1 the blue bound one. Other values leave
        // tv_detail as the last binding left it.
        when (house.appBindFlag) {
            0 -> {
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).text = "未绑定"
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).setBackgroundResource(DrawableRes.btn_red_bg)
            }
            1 -> {
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).text = "已绑定"
                helper.itemView.findViewById<TextView>(IdRes.tv_detail).setBackgroundResource(DrawableRes.btn_blue_select)
            }

        }
        // The tick comes only from isCheck. A selection change therefore shows only after the
        // caller updates the bean and refreshes the row.
        helper.itemView.findViewById<CheckBox>(IdRes.cb).isChecked = item.isCheck
    }

}
