package com.dortatia.social.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.social.R

/**
 * The avatars of the users who tipped a post, in a row.
 */
class HeadAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_reward_head) {
    override fun convert(holder: BaseViewHolder, item: String) {
        context.loadHeadIcon(holder.getView(R.id.iv_head), item)
    }
}
