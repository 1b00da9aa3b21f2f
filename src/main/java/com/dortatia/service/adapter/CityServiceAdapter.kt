/*
 * Binds each CityService into an item_community_top cell, loading appIconUrl into the icon with
 * loadUrlWithBackground and showing appTitle as the name. ServiceItemAdapter builds one of these
 * for each section's grid.
 */
package com.dortatia.service.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.service.AppResources
import com.dortatia.service.module.ServiceItem

class CityServiceAdapter(list: MutableList<ServiceItem.CityService>) : BaseQuickAdapter<ServiceItem.CityService, BaseViewHolder>(AppResources.Layouts.item_community_top,list) {
    override fun convert(holder: BaseViewHolder, item: ServiceItem.CityService) {
        with(holder) {
            context.loadUrlWithBackground(
                itemView.findViewById<ImageView>(AppResources.Ids.iv), item.appIconUrl
            )
            itemView.findViewById<TextView>(AppResources.Ids.tv_name).text = item.appTitle
        }
    }
}
