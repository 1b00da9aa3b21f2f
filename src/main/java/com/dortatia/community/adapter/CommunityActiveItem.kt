/*
 * Fills an item_community_active row for each HomeInfo.Activity. It loads imagePath into the image
 * view through loadUrlDefault, then sets the title, a registration status label, the description,
 * and the start and end times with fixed prefixes.
 */
package com.dortatia.community.adapter

import android.widget.TextView

import com.dortatia.common.tools.loadUrlDefault
import com.dortatia.community.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.HomeInfo

class CommunityActiveItem: BaseQuickAdapter<HomeInfo.Activity, BaseViewHolder>(R.layout.item_community_active) {
    override fun convert(helper: BaseViewHolder, item: HomeInfo.Activity) {
        item?.apply {

            context.loadUrlDefault(helper.itemView.findViewById(R.id.iv),this.imagePath)
            helper.itemView.findViewById<TextView>(R.id.tv_title).text = this.title
           // regStatus 0 shows the registration-open label and 1 shows the registration-ended
           // label; any other value leaves tv_state's text unchanged.
           if (this.regStatus == 0){
               helper.itemView.findViewById<TextView>(R.id.tv_state).text = "报名中"
           }else if (this.regStatus == 1){
               helper.itemView.findViewById<TextView>(R.id.tv_state).text = "报名结束"
           }
            helper.itemView.findViewById<TextView>(R.id.tv_info).text = this.actDescribe
            helper.itemView.findViewById<TextView>(R.id.tv_start_time).text = "开始时间: ${this.beginTime}"
            helper.itemView.findViewById<TextView>(R.id.tv_apply_time).text = "结束时间: ${this.endTime}"
        }

    }

}
