/*
 * Binds each arrears resource entry to a two-label row in a RecyclerView list, putting the item
 * name on the name label and its actual amount on the value label.
 */
package com.dortatia.community.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.AppResources
import com.dortatia.community.module.PrepayArrears

class ArrearsDetailAdapter3 : BaseQuickAdapter<PrepayArrears.ArrearageResourceVo, BaseViewHolder>(AppResources.Layout2.item_arrears_detail_item, null) {
    override fun convert(helper: BaseViewHolder, item: PrepayArrears.ArrearageResourceVo) {
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_name).text = item.itemName
        // realityAmount is shown as given, with no formatting or currency symbol added here.
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_value).text = item.realityAmount
    }
}
