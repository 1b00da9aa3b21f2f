/*
 * Shows each charge item of an arrears detail as a row with a name and an amount, and takes its
 * starting list through the constructor.
 */
package com.dortatia.community.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.ArrearsDetail

class ArrearsDetailAdapter2(list: MutableList<ArrearsDetail.ChargeItem>) : BaseQuickAdapter<ArrearsDetail.ChargeItem, BaseViewHolder>(R.layout.item_arrears_detail_item,list)  {

    override fun convert(helper: BaseViewHolder, item: ArrearsDetail.ChargeItem) {
        // The name is parsed as HTML, so tags in charge_item_name become styled text rather than
        // showing as literal markup.
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = Html.fromHtml(item.charge_item_name)
        helper.itemView.findViewById<TextView>(R.id.tv_value).text = item.money
    }
}
