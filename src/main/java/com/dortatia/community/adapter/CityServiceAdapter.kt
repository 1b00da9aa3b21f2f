/*
 * Shows each city service as an icon loaded from appIconUrl plus its appTitle, in the
 * item_community_top layout that CommunityItemAdapter also uses.
 */
package com.dortatia.community.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadUrlPlain
import com.dortatia.community.R
import com.dortatia.community.module.HomeInfo

class CityServiceAdapter : BaseQuickAdapter<HomeInfo.ServiceVos.CityService, BaseViewHolder>(R.layout.item_community_top) {

    override fun convert(helper: BaseViewHolder, item: HomeInfo.ServiceVos.CityService) {
        // loadUrlPlain is called as an extension on the adapter's context, with the target view
        // and the URL.
        context.loadUrlPlain(helper.itemView.findViewById<ImageView>(R.id.iv), item.appIconUrl)
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.appTitle
    }
}
