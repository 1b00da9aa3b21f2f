/*
 * Binds each MyMessage to an item_message row. Title, time and description text are copied as they
 * are, and readFlag decides whether the iv marker shows.
 */
package com.dortatia.mine.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R
import com.dortatia.mine.module.MyMessage
import kotlinx.android.synthetic.main.item_message.view.*

class MyMessageAdapter : BaseQuickAdapter<MyMessage, BaseViewHolder>(R.layout.item_message) {

    override fun convert(helper: BaseViewHolder, item: MyMessage) {
        item?.run {
            helper.itemView.tv_title.text = this.title
            helper.itemView.tv_time.text = this.time
            helper.itemView.tv_info.text = this.contentDesc
            // Only readFlag 0 shows iv. Any other value hides it with INVISIBLE, which keeps its
            // space so the row's layout does not shift.
            if (this.readFlag == 0) {
                helper.itemView.iv.visibility = View.VISIBLE
            } else {
                helper.itemView.iv.visibility = View.INVISIBLE
            }
        }

    }
}
