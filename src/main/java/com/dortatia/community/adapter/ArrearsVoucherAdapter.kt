/*
 * Renders each Voucher as one row showing its proofCode. The text is blue when isCheck is set and
 * black otherwise, so the list shows which vouchers are selected.
 */
package com.dortatia.community.adapter

import android.widget.TextView

import com.dortatia.community.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.Voucher

class ArrearsVoucherAdapter :  BaseQuickAdapter<Voucher, BaseViewHolder>(R.layout.item_arrears_voucher) {
    override fun convert(helper: BaseViewHolder, item: Voucher) {
        item?.apply {
            helper.itemView.findViewById<TextView>(R.id.tv_name).text = this.proofCode
            // Both branches set a colour because rows are recycled, and a reused view would
            // otherwise keep the previous item's colour.
            if (this.isCheck){
                helper.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.text_blue))
            }else{
                helper.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.text_black))
            }
        }
    }



}
