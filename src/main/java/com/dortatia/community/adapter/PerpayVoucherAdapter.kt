/*
 * Shows one prepay voucher per row by its proofCode, in the same item_select_type layout as
 * SelectTypeAdapter. isCheck picks the colour and selected state, so changing the choice means
 * updating isCheck and rebinding.
 */
package com.dortatia.community.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.PerpayVoucher

class PerpayVoucherAdapter : BaseQuickAdapter<PerpayVoucher, BaseViewHolder>(R.layout.item_select_type) {
    override fun convert(helper: BaseViewHolder, item: PerpayVoucher) {
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.proofCode
        // Both branches set the colour, so a recycled row never keeps the previous item's
        // highlight.
        if (item.isCheck) {
            helper.itemView.findViewById<TextView>(R.id.tv_name)
                .setTextColor(context.resources.getColor(R.color.text_blue))
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_name)
                .setTextColor(context.resources.getColor(R.color.text_black))
        }
        helper.itemView.findViewById<LinearLayout>(R.id.ll).isSelected = item.isCheck
    }
}
