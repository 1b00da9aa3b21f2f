/*
 * Shows each MyMessage in an item_message row with its title, time and description, plus an unread
 * marker image controlled by readFlag.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.mine.module.MyMessage

class MessageAdapter :
        BaseQuickAdapter<MyMessage, BaseViewHolder>(R.layout.item_message) {

    override fun convert(helper: BaseViewHolder, item: MyMessage) {
        helper.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        helper.itemView.findViewById<TextView>(R.id.tv_time).text = item.time
        helper.itemView.findViewById<TextView>(R.id.tv_info).text = item.contentDesc
        // A readFlag of 0 shows iv. Any other value hides it with INVISIBLE, which keeps its
        // space, so the row layout does not shift between read and unread messages.
        when(item.readFlag){
            0 -> helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
            else -> helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.INVISIBLE
        }
    }
}
