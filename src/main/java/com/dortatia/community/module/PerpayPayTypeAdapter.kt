/*
 * Binds each PerpayPayType to an item_select_type row, showing its costTypeName and marking the
 * row as chosen when isCheck is true.
 */
package com.dortatia.community.module

import android.widget.LinearLayout
import android.widget.TextView
import com.dortatia.community.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 缴费类型适配器
 */
class PerpayPayTypeAdapter : BaseQuickAdapter<PerpayPayType, BaseViewHolder>(R.layout.item_select_type) {
    override fun convert(helper: BaseViewHolder, item: PerpayPayType) {
        item?.apply {
            helper.itemView.findViewById<TextView>(R.id.tv_name).text = costTypeName
            // isCheck drives both the text colour here and the ll selected state below, so a
            // checked item gets text_blue and a selected container, while an unchecked one gets
            // text_black.
            if (isCheck)
                helper.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.text_blue))
            else
                helper.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.text_black))
            helper.itemView.findViewById<LinearLayout>(R.id.ll).isSelected = isCheck

        }
    }

}
