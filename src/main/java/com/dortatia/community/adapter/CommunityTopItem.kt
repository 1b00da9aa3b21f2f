package com.dortatia.community.adapter

import common.base.util.image.ImageLoader
import common.base.res.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.CommunityItem

import kotlinx.android.synthetic.main.item_community_top.view.*

class CommunityTopItem : BaseQuickAdapter<CommunityItem,BaseViewHolder>(R.layout.item_community_top) {
    // A null item skips binding entirely.
    override fun convert(helper: BaseViewHolder, item: CommunityItem?) {
        item?.apply {
            helper.let{
                // resId is handed to ImageLoader together with the adapter context.
                ImageLoader.loadImage(context,it.itemView.iv,resId)
                it.itemView.tv_name.text = title
            }
        }
    }
}
