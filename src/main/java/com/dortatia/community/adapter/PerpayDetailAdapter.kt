/*
 * Shows each ArrearageResourceVo of a PrepayArrears as one item_arrears_detail_item row, with
 * itemName beside realityAmount. The amount is shown exactly as given, with no currency prefix or
 * formatting, unlike the ¥ prefix in CommunityArrearsAdapter.
 */
package com.dortatia.community.adapter

import com.dortatia.community.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.PrepayArrears

import kotlinx.android.synthetic.main.item_arrears_detail_item.view.*

class PerpayDetailAdapter : BaseQuickAdapter<PrepayArrears.ArrearageResourceVo,BaseViewHolder>(R.layout.item_arrears_detail_item) {
    override fun convert(helper: BaseViewHolder, item: PrepayArrears.ArrearageResourceVo) {
        item?.apply {
            helper.let{
                it.itemView.tv_name.text=itemName
                it.itemView.tv_value.text=realityAmount
            }
        }

    }
}
