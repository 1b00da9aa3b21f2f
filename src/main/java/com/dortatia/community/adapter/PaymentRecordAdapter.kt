/*
 * Shows payment history rows, each with the invoice number, total, payment time and payment
 * method, plus a nested vertical list of that record's charge items. The nested PayItemAdapter is
 * built fresh on every bind and is fed payItems converted to a mutable list. Both row buttons
 * forward taps through setOnItemChildClick with the row's adapter position, so the screen's
 * item-child click listener tells them apart by view id.
 */
package com.dortatia.community.adapter

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.clickT
import com.dortatia.community.AppResources
import com.dortatia.community.module.PaymentRecordEntity

class PaymentRecordAdapter : BaseQuickAdapter<PaymentRecordEntity, BaseViewHolder>(AppResources.Layout2.item_paument_record, null) {
    override fun convert(helper: BaseViewHolder, item: PaymentRecordEntity) {
        // A new inner adapter on each bind means a recycled row never shows the previous record's
        // charge items.
        val payItemAdapter = PayItemAdapter()

        helper.itemView.findViewById<TextView>(AppResources.Id.tv_name).text = "票据号：${item.invoiceNum}"
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_num).text = item.totalAmount
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_time).text = "支付时间：${item.paymentTime}"
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_pay_type).text = "支付方式：${item.paymentName}"

        helper.itemView.findViewById<RecyclerView>(AppResources.Id.rv).layoutManager = LinearLayoutManager(context)
        helper.itemView.findViewById<RecyclerView>(AppResources.Id.rv).adapter = payItemAdapter
        payItemAdapter.setNewData(item.payItems.toMutableList())

        helper.itemView.findViewById<Button>(AppResources.Id.btn_left).clickT {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }

        helper.itemView.findViewById<Button>(AppResources.Id.btn_right).clickT {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }

    }

    /**
     * Binds one charge item into the nested list as a name and amount pair.
     */
    class PayItemAdapter : BaseQuickAdapter<PaymentRecordEntity.PayItem, BaseViewHolder>(AppResources.Layout2.item_payment_record_item, null) {
        override fun convert(helper: BaseViewHolder, item: PaymentRecordEntity.PayItem) {
            helper.setText(AppResources.Id.tv_name, item.chargeItem)
            helper.setText(AppResources.Id.tv_value, item.amount)
        }
    }
}
