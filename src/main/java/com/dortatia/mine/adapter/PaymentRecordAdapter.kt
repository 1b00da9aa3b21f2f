/*
 * Binds each PayRecord to an item_paymen_record row. Time, customer name, total amount and
 * location get fixed label prefixes, and printFlag picks the print button's caption. Taps on that
 * button go to the item-child-click listener with the row's position.
 */
package com.dortatia.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.click
import com.dortatia.mine.R
import com.dortatia.mine.module.PayRecord
import kotlinx.android.synthetic.main.item_paymen_record.view.*

class PaymentRecordAdapter : BaseQuickAdapter<PayRecord, BaseViewHolder>(R.layout.item_paymen_record) {

    override fun convert(helper: BaseViewHolder, item: PayRecord) {
        item?.run {
            helper.itemView.tv_time.text = "缴费时间  ${payTime}"
            helper.itemView.tv_name.text = "客户姓名  ${customName}"
            helper.itemView.tv_num.text = "缴费金额  $totalMoney"
            helper.itemView.tv_address.text = "资源位置  $resourceLocation"
            // printFlag 0 and 1 choose between two captions. Any other value leaves the button's
            // previous text, which on a recycled row may come from another record.
            if (this.printFlag == 0) {
                helper.itemView.btn_print.text = "打印票据"
            } else if (this.printFlag == 1) {
                helper.itemView.btn_print.text = "票据补打"
            }
            helper.itemView.btn_print.click {
                it?.let { view ->
                    setOnItemChildClick(view, helper.adapterPosition)
                }
            }
        }


    }
}
