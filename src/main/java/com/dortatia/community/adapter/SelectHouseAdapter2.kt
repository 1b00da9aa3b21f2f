/*
 * Lists prepay resources, labelled as room numbers or parking space numbers, so one can be picked,
 * with the picked entry highlighted. Each item's isCkeck flag drives two things: the blue or black
 * colour of both texts and the selected state of the row container. The selection is therefore
 * held in the data and appears once the list is refreshed.
 */
package com.dortatia.community.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.AppResources
import com.dortatia.community.module.PerpayResource

class SelectHouseAdapter2 : BaseQuickAdapter<PerpayResource, BaseViewHolder>(AppResources.Layout2.item_select_house, null) {
    override fun convert(helper: BaseViewHolder, item: PerpayResource) {
        helper.itemView.findViewById<TextView>(AppResources.Id.tv_num).text = item.num
        if (item.isCkeck) {
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_num).setTextColor(context.resources.getColor(AppResources.Color2.text_blue))
            helper.itemView.findViewById<TextView>(AppResources.Id.tv).setTextColor(context.resources.getColor(AppResources.Color2.text_blue))
        } else {
            helper.itemView.findViewById<TextView>(AppResources.Id.tv_num).setTextColor(context.resources.getColor(AppResources.Color2.text_black))
            helper.itemView.findViewById<TextView>(AppResources.Id.tv).setTextColor(context.resources.getColor(AppResources.Color2.text_black))
        }
        // reType 1 labels the number as a room number and reType 2 as a parking space number. Any
        // other value leaves the label text as it was from earlier binds of this recycled view.
        if (item.reType == 1) {
            helper.itemView.findViewById<TextView>(AppResources.Id.tv).text = "房号"
        } else if (item.reType == 2) {
            helper.itemView.findViewById<TextView>(AppResources.Id.tv).text = "车位号"
        }
        helper.itemView.findViewById<LinearLayout>(AppResources.Id.ll).isSelected = item.isCkeck
    }
}
