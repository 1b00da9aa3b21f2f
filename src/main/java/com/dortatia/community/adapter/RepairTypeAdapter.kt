/*
 * Shows repair categories as a list of names, colouring checked entries with colorAccent and all
 * others with text_black. Both branches set a colour, so a recycled row never keeps a stale
 * highlight.
 */
package com.dortatia.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.AppResources
import com.dortatia.community.module.RepairTypeEntity

class RepairTypeAdapter : BaseQuickAdapter<RepairTypeEntity, BaseViewHolder>(AppResources.Layout2.item_repair_type, null) {
    override fun convert(holder: BaseViewHolder, item: RepairTypeEntity) {
        if (item.isCheck) {
            holder.setTextColorRes(AppResources.Id.tv_name, AppResources.Color2.colorAccent)
        } else {
            holder.setTextColorRes(AppResources.Id.tv_name, AppResources.Color2.text_black)
        }

        holder.setText(AppResources.Id.tv_name, item.name)
    }
}
