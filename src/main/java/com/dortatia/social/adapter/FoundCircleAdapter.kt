/*
 * Binds each circle to a row: avatar, title, member and post counts, and a join label whose taps
 * reach the screen as child clicks.
 */
package com.dortatia.social.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.social.R
import com.dortatia.social.entity.FindCircleEntity

/** Circles to discover; tv_state joins or leaves (item child click). */
class FoundCircleAdapter : BaseQuickAdapter<FindCircleEntity, BaseViewHolder>(R.layout.item_found_circle) {
    init {
        addChildClickViewIds(R.id.tv_state)
    }

    override fun convert(holder: BaseViewHolder, item: FindCircleEntity) {
        context.loadHeadIcon(holder.getView(R.id.iv_head), item.headUrl)
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_info, "${item.memberCount}成员  ${item.postCount}帖子")
        // Only joinFlag 1 reads 已加入; any other value shows 加入.
        holder.getView<TextView>(R.id.tv_state).text = if (item.joinFlag == 1) "已加入" else "加入"
    }
}
