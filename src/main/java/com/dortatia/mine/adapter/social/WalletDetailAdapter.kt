/*
 * Renders wallet transaction rows into item_waller_detail: the counterpart name, the time, and a
 * signed amount whose colour and source field depend on the item's typeInOut and on the
 * constructor's type. type 3 shows wbeanNum with a wbeanNumBalance line, and type 4 shows amount
 * with an amountBalance line. Any other type shows amount and hides the balance line.
 */
package com.dortatia.mine.adapter.social

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.mine.module.social.WalletDetailEntity

/**
 * type is fixed for the adapter and chooses which amount and balance fields every row shows; null
 * behaves like any value other than 3 or 4.
 */
class WalletDetailAdapter(private val type: Int?) :
    BaseQuickAdapter<WalletDetailEntity.WbeanSmallChangeResultList, BaseViewHolder>(
        R.layout.item_waller_detail
    ) {

    override fun convert(helper: BaseViewHolder, item: WalletDetailEntity.WbeanSmallChangeResultList) {
        helper.setText(R.id.tv_name, item.receiveName)
        helper.setText(R.id.tv_time, item.dateTime)
        //1、3：收入  2：支出
        when (item.typeInOut) {
            1, 3 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_num)
                    .setTextColor(context.resources.getColor(R.color.text_FFA800))
                if (type != null && type == 3) {
                    helper.itemView.findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tv_info).text = "沃豆余额：${item.wbeanNumBalance}"
                    // Only typeInOut 1 gets an explicit plus sign; typeInOut 3 shows the stored
                    // value as it is. For example, wbeanNum "5" shows as "+5" for 1 and "5" for 3.
                    if (item.typeInOut == 1) {
                        helper.setText(R.id.tv_num, "+${item.wbeanNum}")
                    } else {
                        helper.setText(R.id.tv_num, item.wbeanNum)
                    }
                } else {
                    if (type != null && type == 4) {
                        helper.itemView.findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tv_info).text = "零钱余额：${item.amountBalance}"
                        if (item.typeInOut == 1) {
                            helper.setText(R.id.tv_num, "+${item.amount}")
                        } else {
                            helper.setText(R.id.tv_num, item.amount)
                        }
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.tv_info).visibility = View.GONE
                        if (item.typeInOut == 1) {
                            helper.setText(R.id.tv_num, "+${item.amount}")
                        } else {
                            helper.setText(R.id.tv_num, item.amount)
                        }
                    }
                }
            }
            // Outgoing entries are shown in black with a minus prefix on the raw value. For
            // example, amount "12.00" with type 4 shows "-12.00" and the amountBalance line.
            2 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_num)
                    .setTextColor(context.resources.getColor(R.color.text_black))
                if (type != null && type == 3) {
                    helper.itemView.findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tv_info).text = "沃豆余额：${item.wbeanNumBalance}"
                    helper.setText(R.id.tv_num, "-${item.wbeanNum}")
                } else {
                    if (type != null && type == 4) {
                        helper.itemView.findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tv_info).text = "零钱余额：${item.amountBalance}"
                        helper.setText(R.id.tv_num, "-${item.amount}")
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.tv_info).visibility = View.GONE
                        helper.setText(R.id.tv_num, "-${item.amount}")
                    }
                }
            }
        }
    }
}
