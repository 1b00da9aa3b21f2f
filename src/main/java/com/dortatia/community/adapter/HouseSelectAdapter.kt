/*
 * Shows one house per row as a choosable option, with its house number in tv_num. The item's
 * isCheck flag alone decides the row's checked look, so the caller must update isCheck and rebind
 * to move the choice.
 */
package com.dortatia.community.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.HouseBean

class HouseSelectAdapter : BaseQuickAdapter<HouseBean, BaseViewHolder>(R.layout.item_select_house) {
    override fun convert(helper: BaseViewHolder, item: HouseBean) {
        helper.itemView.findViewById<TextView>(R.id.tv_num).text = item.houseNum
        // Checked rows colour both tv_num and tv then text_blue, unchecked rows text_black. Both
        // branches set the colour, so recycled rows never keep a stale one.
        if (item.isCheck) {
            helper.itemView.findViewById<TextView>(R.id.tv_num)
                .setTextColor(context.resources.getColor(R.color.text_blue))
            helper.itemView.findViewById<TextView>(R.id.tv)
                .setTextColor(context.resources.getColor(R.color.text_blue))
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_num)
                .setTextColor(context.resources.getColor(R.color.text_black))
            helper.itemView.findViewById<TextView>(R.id.tv)
                .setTextColor(context.resources.getColor(R.color.text_black))
        }
        // The selected state on ll lets the layout's selector drawables follow isCheck too.
        helper.itemView.findViewById<LinearLayout>(R.id.ll).isSelected = item.isCheck
    }
}
