/*
 * Fills the shared item_community_top layout from CommunityItem entries, loading the icon from the
 * resource id resId rather than from a URL and showing the title beside it.
 */
package com.dortatia.community.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadResource
import com.dortatia.community.R
import com.dortatia.community.module.CommunityItem

class CommunityItemAdapter : BaseQuickAdapter<CommunityItem, BaseViewHolder>(R.layout.item_community_top) {

    override fun convert(helper: BaseViewHolder, item: CommunityItem) {
        context.loadResource(helper.itemView.findViewById<ImageView>(R.id.iv), item.resId)
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.title
    }
}
