/*
 * Lists feedback types. Each row shows the type's name and a checkbox ticked from its boolean
 * field. The adapter never changes that field, so a selection shows only after the caller updates
 * the bean and refreshes.
 */
package com.dortatia.mine.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.dortatia.mine.R.id as IdRes
import com.dortatia.mine.R.layout as LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.module.FeedBackTypeBean

class FeedbackAdapter : BaseQuickAdapter<FeedBackTypeBean, BaseViewHolder>(LayoutRes.item_feedback) {

    override fun convert(helper: BaseViewHolder, item: FeedBackTypeBean) {
        item ?: return
        helper.itemView.findViewById<TextView>(IdRes.tv_info).text = item.name
        helper.itemView.findViewById<CheckBox>(IdRes.cb).isChecked = item.boolean
    }

}
