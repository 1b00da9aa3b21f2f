/*
 * Shows each SelectInfoBean as a button, marking checked rows as selected and coloring their text
 * text_blue, and coloring the rest text_black. Taps are forwarded to the item-child click
 * listener. The adapter never changes isCheck, so the owner must update the items and refresh
 * them.
 */
package com.dortatia.mine.adapter

import android.widget.Button
import com.dortatia.common.tools.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.mine.module.SelectInfoBean

class SelectTypeAdapter :
        BaseQuickAdapter<SelectInfoBean, BaseViewHolder>(R.layout.item_select_type_mine) {

    override fun convert(helper: BaseViewHolder, item: SelectInfoBean) {
        helper.itemView.findViewById<Button>(R.id.btn_name).text = item.name.toString()
        // The selected state lets any selector drawable in the row react to isCheck, and each bind
        // resets it for recycled holders.
        helper.itemView.isSelected = item.isCheck

        if (item.isCheck) {
            helper.itemView.findViewById<Button>(R.id.btn_name)
                    .setTextColor(context.resources.getColor(R.color.text_blue))
        } else {
            helper.itemView.findViewById<Button>(R.id.btn_name)
                    .setTextColor(context.resources.getColor(R.color.text_black))
        }

        helper.itemView.findViewById<Button>(R.id.btn_name).click {
            if (it != null) setOnItemChildClick(it, helper.adapterPosition)
        }
    }
}
