package com.dortatia.social.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.social.R
import com.dortatia.social.entity.CircleTopEntity

/** The row of circles above the circle posts: each circle's picture and title (item click opens it). */
class CircleTopAdapter : BaseQuickAdapter<CircleTopEntity, BaseViewHolder>(R.layout.item_circle_top) {
    override fun convert(holder: BaseViewHolder, item: CircleTopEntity) {
        context.loadHeadIcon(holder.getView(R.id.iv_head), item.circlePicUrl)
        holder.setText(R.id.tv_name, item.title)
    }
}
