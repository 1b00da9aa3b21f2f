/*
 * Shows each arrears line item of a voucher as one row of the item_arrears_detail_item layout,
 * with its name and amount.
 */
package com.dortatia.community.adapter

import com.dortatia.community.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.PerpayVoucher
import kotlinx.android.synthetic.main.item_arrears_detail_item.view.*

class VoucherArrearsDetailAdapter(data: MutableList<PerpayVoucher.ArrearsItemVo>) : BaseQuickAdapter<PerpayVoucher.ArrearsItemVo, BaseViewHolder>(R.layout.item_arrears_detail_item, data) {

    // BaseQuickAdapter calls this for each row it binds, and it sets both text fields on every
    // call.
    override fun convert(helper: BaseViewHolder, item: PerpayVoucher.ArrearsItemVo) {

        item?.apply {
            helper.itemView.tv_name.text=itemName
            // The amount is shown exactly as stored, with no formatting.
            helper.itemView.tv_value.text=realityAmount
        }
    }
}
