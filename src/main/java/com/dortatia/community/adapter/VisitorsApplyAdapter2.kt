/*
 * Shows visitor applications. Each row holds the applicant's name and phone, the visitor's name
 * and phone, the visit window, car, area, visit matter and creation time. The status string
 * decides which of the sections ll1 to ll5 stay visible and whether the whole row is dimmed. The
 * refuse and agree taps go through setOnItemChildClick with the row position, so the screen's
 * listener handles them by view id.
 */
package com.dortatia.community.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.clickT
import com.dortatia.community.AppResources
import com.dortatia.community.module.VisitorsApplyEntity

class VisitorsApplyAdapter2 : BaseQuickAdapter<VisitorsApplyEntity, BaseViewHolder>(AppResources.Layout2.item_receive_visitors, null) {
    override fun convert(helper: BaseViewHolder, item: VisitorsApplyEntity) {
        helper.setText(AppResources.Id.tv_name, item.proposeName)
        helper.setText(AppResources.Id.tv_phone, item.proposePhone)

        helper.setText(AppResources.Id.tv_name2, item.name)
        helper.setText(AppResources.Id.tv_phone2, item.phone)

        // The window reads as start 至 end, for example "09:00至18:00". The same areaName fills all
        // four area labels.
        helper.setText(AppResources.Id.tv_time, item.visitStartTime + "至" + item.visitEndTime)
        helper.setText(AppResources.Id.tv_car, item.car)
        helper.setText(AppResources.Id.tv_area1, item.areaName)
        helper.setText(AppResources.Id.tv_info, item.visitMatter)
        helper.setText(AppResources.Id.tv_area1, item.areaName)
        helper.setText(AppResources.Id.tv_area2, item.areaName)
        helper.setText(AppResources.Id.tv_area3, item.areaName)
        helper.setText(AppResources.Id.tv_area4, item.areaName)
        helper.setText(AppResources.Id.tv_info2, item.createTime)
        // Show only the sections that belong to the current status
        when (item.status) {
            "0" -> {
                // setGone(id, true) hides a view and false shows it, so status 0 keeps ll4 and ll3
                // visible. A status outside "0" to "3" changes neither visibility nor alpha.
                helper.setGone(AppResources.Id.ll5, true)
                helper.setGone(AppResources.Id.ll4, false)
                helper.setGone(AppResources.Id.ll1, true)
                helper.setGone(AppResources.Id.ll2, true)
                helper.setGone(AppResources.Id.ll3, false)
                helper.getView<View>(AppResources.Id.ll).alpha = 1f
            }
            "1" -> {
                // Status 1 leaves only ll2 visible.
                helper.setGone(AppResources.Id.ll5, true)
                helper.setGone(AppResources.Id.ll4, true)
                helper.setGone(AppResources.Id.ll1, true)
                helper.setGone(AppResources.Id.ll2, false)
                helper.setGone(AppResources.Id.ll3, true)
                helper.getView<View>(AppResources.Id.ll).alpha = 1f
            }
            "2" -> {
                // Status 2 leaves only ll1 visible.
                helper.setGone(AppResources.Id.ll5, true)
                helper.setGone(AppResources.Id.ll4, true)
                helper.setGone(AppResources.Id.ll1, false)
                helper.setGone(AppResources.Id.ll2, true)
                helper.setGone(AppResources.Id.ll3, true)
                helper.getView<View>(AppResources.Id.ll).alpha = 1f
            }
            "3" -> {
                // Status 3 shows only ll5 and dims the whole row to half opacity. The other
                // branches reset alpha to 1, so a recycled row that was dimmed is restored.
                helper.setGone(AppResources.Id.ll5, false)
                helper.setGone(AppResources.Id.ll4, true)
                helper.setGone(AppResources.Id.ll1, true)
                helper.setGone(AppResources.Id.ll2, true)
                helper.setGone(AppResources.Id.ll3, true)
                helper.getView<View>(AppResources.Id.ll).alpha = 0.5f
            }
        }
        // Refuse and agree each report the tapped view and the row position, and the listener
        // tells them apart by view id.
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_refuse).clickT {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_agree).clickT {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }


    }
}
