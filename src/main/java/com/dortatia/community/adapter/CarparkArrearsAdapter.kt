/*
 * Renders each ArrearsPreview as a selectable arrears row with amount, type, owner, address and a
 * resource number whose label depends on resourceType. The checkbox mirrors item.isCheck, so
 * selection lives in the items, and the row must be rebound before the checkbox shows a changed
 * value. Taps on the detail view are passed on as item-child clicks.
 */
package com.dortatia.community.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.ArrearsPreview

class CarparkArrearsAdapter : BaseQuickAdapter<ArrearsPreview, BaseViewHolder>(R.layout.item_carpark_arrears) {


    override fun convert(helper: BaseViewHolder, item: ArrearsPreview) {
        // When allow is 1, the tv_tttx notice shows and the checkbox is made INVISIBLE, which
        // keeps its space so rows stay aligned. Any other value hides the notice and shows the
        // checkbox.
        if(item.allow==1) {
            helper.setGone(R.id.tv_tttx,false)
            helper.itemView.findViewById<CheckBox>(R.id.cb).visibility = View.INVISIBLE
        }else {
            helper.setGone(R.id.tv_tttx,true)
            helper.itemView.findViewById<CheckBox>(R.id.cb).visibility = View.VISIBLE
        }
        helper.itemView.findViewById<TextView>(R.id.tv_amount).text = "¥${item.count}"
        helper.itemView.findViewById<TextView>(R.id.tv_type).text = item.typeName
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = "所属人: ${item.userName}"
        helper.itemView.findViewById<TextView>(R.id.tv_address).text = "位置: ${item.address}"
        helper.itemView.findViewById<CheckBox>(R.id.cb).isChecked = item.isCheck

        // Types 1 to 5 pick the label. Any other type leaves tv_num untouched, so a recycled row
        // keeps the text of the item it showed before.
        when(item.resourceType) {
            1 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_num).text = "房号: ${item.resourceNum}"
            }
            2 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_num).text = "车位号: ${item.resourceNum}"
            }
            3 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_num).text = "车牌号: ${item.resourceNum}"
            }
            4 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_num).text = "表名: ${item.resourceNum}"
            }
            5 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_num).text = "其它: ${item.resourceNum}"
            }
        }
        val tvDetail = helper.itemView.findViewById<TextView>(R.id.tv_detail)
        ViewClickUtils.setOnClickListener(tvDetail) { view ->
            if (view != null) {
                setOnItemChildClick(view, helper.adapterPosition)
            }
        }
    }
}
