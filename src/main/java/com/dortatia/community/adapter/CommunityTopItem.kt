/*
 * Fills each item_community_top cell from a CommunityItem: the image in resId goes into iv through
 * the shared loadResource helper on the adapter context, and title goes into tv_name.
 */
package com.dortatia.community.adapter

import com.dortatia.common.tools.loadResource
import com.dortatia.community.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.CommunityItem

import kotlinx.android.synthetic.main.item_community_top.view.*

class CommunityTopItem : BaseQuickAdapter<CommunityItem,BaseViewHolder>(R.layout.item_community_top) {
    override fun convert(helper: BaseViewHolder, item: CommunityItem) {
        item?.apply {
            helper.let{
                context.loadResource(it.itemView.iv,resId)
                it.itemView.tv_name.text = title
            }
        }
    }
}
