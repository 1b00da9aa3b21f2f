package com.dortatia.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.VisitorsApplyEntity

/**
 * Rows use the item_visitors_record layout, and convert leaves it as inflated.
 */
class VisitorsRecordAdapter(private val visitorType: Int) : BaseQuickAdapter<VisitorsApplyEntity, BaseViewHolder>(R.layout.item_visitors_record) {
    override fun convert(helper: BaseViewHolder, item: VisitorsApplyEntity) {

    }
}
