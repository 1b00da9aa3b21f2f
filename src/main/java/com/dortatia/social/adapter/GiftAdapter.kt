package com.dortatia.social.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadUrlDefault
import com.dortatia.social.R
import com.dortatia.social.entity.GiftEntity

/**
 * One page of gifts in the gift dialog; the selected gift (boolean true) gets a frame.
 */
class GiftAdapter : BaseQuickAdapter<GiftEntity.Gift, BaseViewHolder>(R.layout.item_gift) {
    override fun convert(holder: BaseViewHolder, item: GiftEntity.Gift) {
        context.loadUrlDefault(holder.getView(R.id.iv_gift), item.giftPic)
        holder.setText(R.id.tv_gift, item.giftName)
        holder.setText(R.id.tv_num, item.wodouNum + "沃豆")
        holder.itemView.setBackgroundResource(if (item.boolean) R.drawable.tv_shape_de_round else 0)
    }
}
