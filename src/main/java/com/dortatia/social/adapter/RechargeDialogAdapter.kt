/*
 * Binds recharge options to item_recharge_dialog rows. Each row switches between a priced layout
 * and the tv_2 layout, and the checked option is highlighted.
 */
package com.dortatia.social.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.setOnSingleClick
import com.dortatia.social.R
import com.dortatia.social.entity.RechargeListEntity

class RechargeDialogAdapter : BaseQuickAdapter<RechargeListEntity.WbeanLineVoList, BaseViewHolder>(R.layout.item_recharge_dialog) {
    override fun convert(helper: BaseViewHolder, item: RechargeListEntity.WbeanLineVoList) {
        // Both values are compared as strings, so the tv_2 layout appears only when both are
        // exactly "0". For example, amount "6" with wbeanNum "60" shows 60 in tv_info and 6 in
        // tv_balance.
        if (item.amount == "0" && item.wbeanNum == "0") {
            helper.itemView.findViewById<TextView>(R.id.tv_info).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_balance).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_2).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_balance).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_2).visibility = View.GONE
            helper.setText(R.id.tv_info, item.wbeanNum)
            helper.setText(R.id.tv_balance, item.amount)
        }

        // Only tv_2 forwards taps to the item-child click listener, using the position at tap
        // time. Priced rows hide tv_2, so no tap reaches it there.
        helper.itemView.findViewById<TextView>(R.id.tv_2).setOnSingleClick { view ->
            if (view != null) setOnItemChildClick(view, helper.adapterPosition)
        }
        // check picks the highlighted background. It is set on every bind so recycled rows are
        // cleared.
        if (item.check) {
            helper.getView<View>(R.id.rl).background = context.getDrawable(R.drawable.bg_round_e983ff)
        } else {
            helper.getView<View>(R.id.rl).background = context.getDrawable(R.drawable.bg_round_f4)
        }
    }
}
