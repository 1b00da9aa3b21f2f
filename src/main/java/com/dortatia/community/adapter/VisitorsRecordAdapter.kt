/*
 * Shows one visit record per row in the item_visitors_record layout. The visitorType passed at
 * construction picks the name and phone pair for every row: proposeName and proposePhone for 0,
 * name and phone for any other value. The row also shows the visit period, area, matter and a
 * status label.
 */
package com.dortatia.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.VisitorsApplyEntity

/**
 * Rows use the item_visitors_record layout. A received visit (visitorType 0) shows its visitor, an
 * application of mine (1) the host.
 */
class VisitorsRecordAdapter(private val visitorType: Int) : BaseQuickAdapter<VisitorsApplyEntity, BaseViewHolder>(R.layout.item_visitors_record) {
    override fun convert(helper: BaseViewHolder, item: VisitorsApplyEntity) {
        helper.setText(R.id.tv_name, if (visitorType == 0) item.proposeName else item.name)
        helper.setText(R.id.tv_phone, if (visitorType == 0) item.proposePhone else item.phone)
        helper.setText(R.id.tv_time, item.visitStartTime + "至" + item.visitEndTime)
        helper.setText(R.id.tv_area, item.areaName)
        helper.setText(R.id.tv_info, item.visitMatter)
        // Status strings "0" to "3" map to four fixed labels. Any other value clears tv_status.
        helper.setText(R.id.tv_status, when (item.status) { "0" -> "待审核" "1" -> "已同意" "2" -> "已拒绝" "3" -> "已过期" else -> "" })
    }
}
