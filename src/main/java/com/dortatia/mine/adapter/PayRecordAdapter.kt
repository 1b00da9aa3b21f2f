/*
 * Binds each PayRecord to an item_paymen_record row showing labelled time, customer, amount and
 * location. It sets the print button's caption from printFlag and sends taps on btn_print to the
 * adapter's item-child click listener with the row position.
 */
package com.dortatia.mine.adapter

import android.widget.Button
import android.widget.TextView
import com.dortatia.common.tools.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.mine.module.PayRecord

class PayRecordAdapter :BaseQuickAdapter<PayRecord, BaseViewHolder>(R.layout.item_paymen_record) {

    override fun convert(helper: BaseViewHolder, item: PayRecord) {
        helper.itemView.findViewById<TextView>(R.id.tv_time).text = "缴费时间  " + item.payTime
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = "客户姓名  " + item.customName
        helper.itemView.findViewById<TextView>(R.id.tv_num).text = "缴费金额  " + item.totalMoney
        helper.itemView.findViewById<TextView>(R.id.tv_address).text = "资源位置  " + item.resourceLocation
        // A printFlag of 0 or 1 picks one of two captions. Any other value leaves the button text
        // as the layout or an earlier bind of this recycled holder left it.
        when(item.printFlag){
            0 -> helper.itemView.findViewById<Button>(R.id.btn_print).text = "打印票据"
            1 -> helper.itemView.findViewById<Button>(R.id.btn_print).text = "票据补打"
            else ->{}
        }

        helper.itemView.findViewById<Button>(R.id.btn_print).click {
            if (it != null) setOnItemChildClick(it, helper.adapterPosition)
        }
    }
}
