/*
 * Shows one arrears line item per row, from a list passed in at construction. tv_name gets the
 * item's name and tv_value its realityAmount, shown as given.
 */
package com.dortatia.community.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.PerpayVoucher

/**
 * The constructor's list becomes the adapter's initial data.
 */
class ArrearsDetailItemAdapter(data: MutableList<PerpayVoucher.ArrearsItemVo>) : BaseQuickAdapter<PerpayVoucher.ArrearsItemVo, BaseViewHolder>(R.layout.item_arrears_detail_item, data) {
    override fun convert(helper: BaseViewHolder, item: PerpayVoucher.ArrearsItemVo) {
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.itemName
        helper.itemView.findViewById<TextView>(R.id.tv_value).text = item.realityAmount
    }
}
