/*
 * Binds each comment to an item_comment_list row as one line of text: the user name, a colon and a
 * space, then the content.
 */
package com.dortatia.social.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.social.R
import com.dortatia.social.entity.SocialHomeListEntity

class CommentListAdapter : BaseQuickAdapter<SocialHomeListEntity.Comment, BaseViewHolder>(R.layout.item_comment_list) {
    override fun convert(helper: BaseViewHolder, item: SocialHomeListEntity.Comment) {
        helper.setText(R.id.tv_info,item.userName + ": " + item.content)
    }
}
