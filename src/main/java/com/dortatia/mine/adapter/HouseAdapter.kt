/*
 * Fills each item_mine_house row from a HouseBean, putting a fixed label in front of every value.
 * Taps on tv_detail go to the adapter's item-child click listener with the row position, read at
 * tap time.
 */
package com.dortatia.mine.adapter

import android.widget.TextView
import com.dortatia.common.tools.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.mine.module.HouseBean

/**
 * 我的房屋列表
 */
class HouseAdapter :BaseQuickAdapter<HouseBean, BaseViewHolder>(R.layout.item_mine_house) {

    override fun convert(helper: BaseViewHolder, item: HouseBean) {
        // String concatenation turns a null field into the text "null" instead of throwing, so
        // missing data shows up in the row rather than crashing the bind.
        helper.itemView.findViewById<TextView>(R.id.tv_room_no).text = "房号: " + item.houseNum
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = "业主姓名: " + item.name
        helper.itemView.findViewById<TextView>(R.id.tv_size).text = "面积: " + item.area
        helper.itemView.findViewById<TextView>(R.id.tv_address).text = "位置: " + item.location
        helper.itemView.findViewById<TextView>(R.id.tv_detail).click {
            if (it != null) setOnItemChildClick(it, helper.adapterPosition)
        }
    }
}
