/*
 * Renders each GDItem as a row with its detailname and info text. It starts empty and is filled
 * later by setList from ItemGDActivity.
 */
package com.dortatia.service.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.service.AppResources
import com.dortatia.service.module.GDItem

class GDItemAdapter : BaseQuickAdapter<GDItem, BaseViewHolder>(AppResources.Layouts.item_gd_service) {


    override fun convert(holder: BaseViewHolder, item: GDItem) {
        with(holder) {
            itemView.findViewById<TextView>(AppResources.Ids.tv_name).text = item.detailname
            itemView.findViewById<TextView>(AppResources.Ids.tv_info).text = item.info
        }
    }

}
