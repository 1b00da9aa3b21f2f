/*
 * Shows one reply per row: tv1 gets the creation time followed by a colon, and tv2 gets the reply
 * content.
 */
package com.dortatia.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.ComplaintsEntity

class ReplyAdapter : BaseQuickAdapter<ComplaintsEntity.Reply, BaseViewHolder>(R.layout.item_replay) {
    override fun convert(holder: BaseViewHolder, item: ComplaintsEntity.Reply) {
        holder.setText(R.id.tv1, item.replyCreateTime + ":")
        holder.setText(R.id.tv2, item.content)
    }
}
