/*
 * Renders each PayDetails.ChargeItem as a display-only row with its item name, amount and charge
 * period. No click handling is attached here.
 */
package com.dortatia.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.mine.module.PayDetails

class PayDetailAdapter  :BaseQuickAdapter<PayDetails.ChargeItem, BaseViewHolder>(R.layout.item_pay_detail) {

    override fun convert(helper: BaseViewHolder, item: PayDetails.ChargeItem) {
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.chargeItem
        helper.itemView.findViewById<TextView>(R.id.tv_value).text = item.amount
        // The period text is a label, then startTime, a fixed joiner and endTime, with no spaces
        // around the joiner. A null time appears as "null".
        helper.itemView.findViewById<TextView>(R.id.tv_time).text = "收费周期 " + item.startTime +"至" +item.endTime
    }
}
