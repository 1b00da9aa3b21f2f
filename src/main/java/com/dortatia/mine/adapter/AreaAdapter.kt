/*
 * Binds each AreaBean to an item_select_area row, filling name, company and address, then showing
 * one of two status views based on status. Only tv_state_no gets a tap handler, which goes to
 * BaseQuickAdapter's item-child click listener.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.TextView
import com.dortatia.common.tools.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.routermodule.AreaBean

class AreaAdapter :
        BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_select_area) {
    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        helper.getView<TextView>(R.id.tv_areaName).text = item.areaName
        helper.getView<TextView>(R.id.tv_companyName).text = item.companyName
        helper.getView<TextView>(R.id.tv_address).text = item.address
        // The position is read when the tap happens rather than at bind time, so it still matches
        // the row after items shift.
        helper.itemView.findViewById<TextView>(R.id.tv_state_no).click {
            if (it != null) setOnItemChildClick(it, helper.adapterPosition)
        }

        // Only the exact string "1" shows tv_state, and any other value, null included, shows
        // tv_state_no. Both branches set both views so a recycled holder never keeps the previous
        // row's state.
        if (item.status == "1") {
            helper.getView<TextView>(R.id.tv_state).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_state_no).visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.tv_state).visibility = View.GONE
            helper.getView<TextView>(R.id.tv_state_no).visibility = View.VISIBLE
        }
    }
}
