/*
 * Binds each HomeInfo.Activity to an item_community_active row: a cropped image loaded from
 * imagePath, the title, the description, and the start and end times, each time shown after a
 * fixed Chinese label.
 */
package com.dortatia.community.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadUrlCropped
import com.dortatia.community.R
import com.dortatia.community.module.HomeInfo

class ActivityAdapter : BaseQuickAdapter<HomeInfo.Activity, BaseViewHolder>(R.layout.item_community_active) {

    override fun convert(helper: BaseViewHolder, item: HomeInfo.Activity) {
        loadUrlCropped(context, helper.itemView.findViewById<ImageView>(R.id.iv), item.imagePath)
        helper.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        helper.itemView.findViewById<TextView>(R.id.tv_info).text = item.actDescribe
        // The times are inserted as given, with no formatting, and a null value would appear as
        // the literal text null.
        helper.itemView.findViewById<TextView>(R.id.tv_start_time).text =  "开始时间: ${item.beginTime}"
        helper.itemView.findViewById<TextView>(R.id.tv_apply_time).text =  "结束时间: ${item.endTime}"

    }
}
