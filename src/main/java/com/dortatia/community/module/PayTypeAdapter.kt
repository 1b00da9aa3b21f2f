/*
 * Binds each PerpayPayType to a list row, showing its costTypeName and highlighting the row when
 * its isCheck flag is set.
 */
package com.dortatia.community.module

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.AppResources

class PayTypeAdapter : BaseQuickAdapter<PerpayPayType, BaseViewHolder>(AppResources.Layout2.item_select_type) {
    override fun convert(helper: BaseViewHolder, item: PerpayPayType) {
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_name).text = item.costTypeName
        // Both branches set a color because rows are recycled; dropping the else would leave a
        // reused row blue after its item is unchecked.
        if (item.isCheck){
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_name).setTextColor(context.resources.getColor(AppResources.Color2.text_blue))
        } else {
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_name).setTextColor(context.resources.getColor(AppResources.Color2.text_black))
        }
        // Keeps the row container's selected state in step with isCheck, alongside the text color.
        helper.itemView.findViewById<LinearLayout>(AppResources.Id.ll).isSelected = item.isCheck
    }
}
