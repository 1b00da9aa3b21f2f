/*
 * Renders each SelectInfoBean as a button row whose selected state and text colour follow isCheck.
 * The adapter never changes isCheck itself: taps on btn_name only reach the item-child-click
 * listener. That listener has to update the bean and refresh the row before the row's look
 * changes.
 */
package com.dortatia.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.click
import com.dortatia.mine.R
import com.dortatia.mine.module.SelectInfoBean
import kotlinx.android.synthetic.main.item_select_type_mine.view.*

class SelectTypeAdapterMine : BaseQuickAdapter<SelectInfoBean, BaseViewHolder>(R.layout.item_select_type_mine) {
    override fun convert(helper: BaseViewHolder, item: SelectInfoBean) {
        item ?: return
        helper.itemView.btn_name.text = item.name.toString()
        // isSelected on the row drives any state-based drawable in its layout, and the text colour
        // below is set by hand to match it.
        helper.itemView.isSelected = item.isCheck
        if (item.isCheck) {
            helper.itemView.btn_name.setTextColor(context.resources.getColor(R.color.text_blue)) //文字色
        } else {
            helper.itemView.btn_name.setTextColor(context.resources.getColor(R.color.text_black)) //文字色
        }
        helper.itemView.btn_name.click {
            it?.let { view ->
                setOnItemChildClick(view,helper.adapterPosition)
            }

        }
    }
}
