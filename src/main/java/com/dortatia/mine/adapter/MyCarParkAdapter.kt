/*
 * Binds each MyCarPark to an item_carpark row in a BaseQuickAdapter list. convert fills the
 * number, owner and location labels, and taps on the details text go to the adapter's
 * item-child-click listener.
 */
package com.dortatia.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.mine.module.MyCarPark
import kotlinx.android.synthetic.main.item_carpark.view.*

class MyCarParkAdapter: BaseQuickAdapter<MyCarPark, BaseViewHolder>(R.layout.item_carpark) {

    override fun convert(helper: BaseViewHolder, item: MyCarPark) {
       item?.let {
           helper.itemView.tv_num.text = "车位号: ${it.num}"
           helper.itemView.tv_name.text = "所属人: ${it.name}"
           helper.itemView.tv_phone.text = "位置: ${it.address}"
           helper.itemView.tv_details.text = "查看详情"
       }
        // The position is read when the tap happens, not when the row is bound, so it matches the
        // row's current place in the list.
        helper.itemView.tv_details.setOnClickListener {
            setOnItemChildClick(it,helper.adapterPosition)
        }
    }
}
