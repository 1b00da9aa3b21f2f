/*
 * Lists vouchers by proofCode and colours the name blue when item.isCheck is set and black
 * otherwise, so selection state lives in the Voucher items.
 */
package com.dortatia.community.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.Voucher

class VoucherAdapter : BaseQuickAdapter<Voucher, BaseViewHolder>(R.layout.item_arrears_voucher) {
    override fun convert(helper: BaseViewHolder, item: Voucher) {
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.proofCode

        // Both branches set a colour, so a recycled row never keeps a stale highlight.
        if(item.isCheck) {
            helper.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.text_blue))
        }else {
            helper.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.text_black))
        }
    }
}
