/*
 * Binds each PayDetails.ChargeItem to an item_pay_detail row. It shows the charge name, the amount
 * as given, and a charge period built from startTime and endTime; these rows have no click
 * handling.
 */
package com.dortatia.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.mine.module.PayDetails
import kotlinx.android.synthetic.main.item_pay_detail.view.*

class RecordDetailAdapter : BaseQuickAdapter<PayDetails.ChargeItem, BaseViewHolder>(R.layout.item_pay_detail) {

    override fun convert(helper: BaseViewHolder, item: PayDetails.ChargeItem) {
        item?.let{
            helper.itemView.tv_name.text = it.chargeItem
            helper.itemView.tv_value.text = it.amount
            helper.itemView.tv_time.text = "收费周期 ${it.startTime}至${it.endTime}"
        }

    }
}
