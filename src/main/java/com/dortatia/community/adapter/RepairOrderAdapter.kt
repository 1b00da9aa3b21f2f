/*
 * Lists repair orders, and the status text drives each row's look. The tv_evaluate button takes a
 * green "go evaluate" style for completed orders whose evaluation is 0, a red "revoke" style for
 * unprocessed orders, and is hidden for every other case. Its taps go to setOnItemChildClick with
 * the row position, so the screen works out what the tap means from the item's status. A status
 * badge on tv_right gets a coloured background for each status and shows the status text itself.
 */
package com.dortatia.community.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.clickT
import com.dortatia.community.AppResources
import com.dortatia.community.module.RepairOrder

class RepairOrderAdapter : BaseQuickAdapter<RepairOrder, BaseViewHolder>(AppResources.Layout2.item_repair_order, null) {
    override fun convert(helper: BaseViewHolder, item: RepairOrder) {
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_address).text = item.address
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).clickT {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }
        // A completed order shows the button only while evaluation is 0. For example, status 已完成
        // with evaluation 1 falls through to the else branch, and the button is hidden.
        if (item.status == "已完成" && item.evaluation == 0) {
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).background = context.resources.getDrawable(AppResources.Drawable2.bg_green_frame)
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).setTextColor(context.resources.getColor(AppResources.Color2.text_green))
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).text = "去评价"
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).visibility = View.VISIBLE
        } else if (item.status == "未处理") {
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).background = context.resources.getDrawable(AppResources.Drawable2.bg_red_grame)
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).setTextColor(context.resources.getColor(AppResources.Color2.btn_bg_red))
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).text = "撤销"
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).visibility = View.GONE
        }

        helper.itemView.findViewById<TextView>(AppResources.Id.tv_evaluate).clickT {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }

        // Only 已受理, 已完成 and 未处理 get a badge background. Any other status keeps the background the
        // recycled view already had, though its text is still set from status below.
        when (item.status) {
            ("已受理")
            -> {
                helper.itemView.findViewById<TextView>(AppResources.Id.tv_right).background = context.resources.getDrawable(AppResources.Drawable2.bg_tv_blue_round)
            }
            ("已完成") -> {
                helper.itemView.findViewById<TextView>(AppResources.Id.tv_right).background = context.resources.getDrawable(AppResources.Drawable2.bg_green_round3)
            }
            ("未处理") -> {
                helper.itemView.findViewById<TextView>(AppResources.Id.tv_right).background = context.resources.getDrawable(AppResources.Drawable2.bg_red_round3)
            }
        }
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_right).text = item.status
        // If these fields are nullable, the string template renders a null as the text "null"
        // instead of failing.
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_name).text = "${item.userName}"


        helper.itemView.findViewById<TextView>(AppResources.Id.tv_time).text = "${item.repTime}"
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_info).text = "${item.repDescribe}"
    }
}
