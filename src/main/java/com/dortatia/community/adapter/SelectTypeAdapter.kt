/*
 * Shows one choosable option per row with its info text. Uses the same layout and highlighting as
 * PerpayVoucherAdapter: isCheck turns tv_name text_blue and sets ll selected, otherwise text_black
 * and unselected.
 */
package com.dortatia.community.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.SelectItem

class SelectTypeAdapter : BaseQuickAdapter<SelectItem, BaseViewHolder>(R.layout.item_select_type) {
    override fun convert(helper: BaseViewHolder, item: SelectItem) {
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.info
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
