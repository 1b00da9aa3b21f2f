/*
 * Shows each feedback type name beside a checkbox whose state is copied from the bean's boolean
 * flag.
 */
package com.dortatia.mine.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.FeedBackTypeBean

/**
 * 意见反馈类型列表
 */
class FeedBackTypeAdapter :BaseQuickAdapter<FeedBackTypeBean,BaseViewHolder>(R2.Layout2.item_feedback){
    override fun convert(helper: BaseViewHolder, item: FeedBackTypeBean) {
        helper.itemView.findViewById<TextView>(R2.Id.tv_info).text = item.name
        // No listener is attached here, so the bean is the source of truth and the row must be
        // rebound after the flag changes.
        helper.itemView.findViewById<CheckBox>(R2.Id.cb).isChecked = item.boolean
    }
}
