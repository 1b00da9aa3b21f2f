/*
 * Binds each HouseBean to an item_mine_house row. It shows room number, owner name, area and
 * location with label prefixes, and forwards taps on tv_detail to the adapter's item-child-click
 * listener.
 */
package com.dortatia.mine.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.click
import com.dortatia.mine.R
import com.dortatia.mine.module.HouseBean
import kotlinx.android.synthetic.main.item_mine_house.view.*

class MyHouseAdapter : BaseQuickAdapter<HouseBean, BaseViewHolder>(R.layout.item_mine_house) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: HouseBean) {
        item?.let {
            helper.itemView.tv_room_no.text = "房号: ${it.houseNum}"
            helper.itemView.tv_name.text = "业主姓名: ${it.name}"
            helper.itemView.tv_size.text = "面积: ${it.area}"
            helper.itemView.tv_address.text = "位置: ${it.location}"
            helper.itemView.tv_detail.click {
                // A null view from the click callback is dropped. helper.adapterPosition is read
                // at tap time, so it reflects any move since binding.
                if (it != null) {
                    setOnItemChildClick(it,helper.adapterPosition)
                }
            }
        }
    }

}
