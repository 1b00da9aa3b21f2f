/*
 * Binds MessageEntity items into the item_content_message row. The messageType passed to the
 * constructor decides how the avatar, title, content and picture are filled, so each adapter
 * serves one kind of message list. Every row first gets a relative time string and the unread
 * marker. The messageType branch then picks which entity fields fill the title and content, where
 * the avatar comes from, and whether the picture is shown. Because rows are recycled, the branches
 * set the picture's visibility explicitly instead of relying on its previous state.
 */
package com.dortatia.message.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.common.tools.loadHeadResource
import com.dortatia.common.tools.loadRoundedUrl
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.message.R
import com.dortatia.message.entity.MessageEntity
import com.dortatia.routermodule.api.SocialApi
import com.xiaojinzi.component.impl.RxRouter

/**
 * messageType is fixed for the adapter's life. A null value or one outside 0–5 leaves rows with
 * only the time and the unread marker set.
 */
class MessageAdapter(private val messageType: Int?) : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.item_content_message) {

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        // DateUtils.dataOne turns createTime into a timestamp, which then becomes a span relative
        // to now. The result is stored back in item.time, so the item is modified on every bind.
        val timestamp = DateUtils.dataOne(item.createTime)

        item.time = DateUtils.getRecentTimeSpanByNow(timestamp)

        helper.setText(R.id.tv_time, item.time)

        // readFlag 1 hides iv_read, and any other value, including 0, shows it. Both branches are
        // needed because a recycled row keeps its last visibility.
        if (item.readFlag == 1) {
            helper.setGone(R.id.iv_read, true)
        } else {
            helper.setGone(R.id.iv_read, false)
        }
        when(messageType) {
        0,2 , 3->{
            helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
            helper.setText(R.id.tv_title, item.nickName)
            helper.setText(R.id.tv_content, item.contentDesc)
            if (TextUtils.isEmpty(item.path)) {
                helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.GONE
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
                loadRoundedUrl(context, helper.itemView.findViewById<ImageView>(R.id.iv), item.path)

            }
           // In messageType 2, an item with sys 2 gets the fixed help icon and its click listener
           // is cleared, so a recycled row does not keep a listener from an earlier item.
           if (messageType == 2 && item.sys == 2) {
               loadHeadResource(context, helper.itemView.findViewById<ImageView>(R.id.iv_head), R.drawable.messaging_icon_help)
               helper.itemView.findViewById<ImageView>(R.id.iv_head).setOnClickListener(null)
           } else {
               loadHeadIcon(context, helper.itemView.findViewById<ImageView>(R.id.iv_head), item.headPic)
               // Tapping the avatar routes through SocialApi to the personal center with
               // createUserId and the item's id; the subscription is disposed right after
               // subscribe returns.
               ViewClickUtils.setClickListener(helper.itemView.findViewById<ImageView>(R.id.iv_head)) {
                  val disposable = RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(context,item.createUserId,item.id).subscribe()
                   disposable?.dispose()
               }
           }
        }
        1->{
            // The item type picks the avatar: types 2 and 8 use fixed icons, and any other type
            // loads headPic.
            if (item.type == 2) {
                loadHeadResource(context, helper.itemView.findViewById<ImageView>(R.id.iv_head), R.drawable.icon_repairs)

            } else if (item.type == 8) {
                loadHeadResource(context, helper.itemView.findViewById<ImageView>(R.id.iv_head), R.drawable.icon_questionnaire)

            } else {
                loadHeadIcon(context, helper.itemView.findViewById<ImageView>(R.id.iv_head), item.headPic)
            }
            helper.itemView.findViewById<TextView>(R.id.tv_content).text = item.contentDesc
            helper.setText(R.id.tv_title, item.title)
            if (TextUtils.isEmpty(item.msgPic)) {
                helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.GONE
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
                loadRoundedUrl(context, helper.itemView.findViewById<ImageView>(R.id.iv), item.msgPic)

            }

        }
        // System messages use content rather than contentDesc, never show the picture, and always
        // use the system icon.
        5->{
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_content, item.content)
            helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.GONE
            loadHeadResource(context, helper.itemView.findViewById<ImageView>(R.id.iv_head), R.drawable.icon_system_messages)
        }
        // Type 4 messages take their avatar from headUrl and show giftPic through
        // loadUrlWithBackground instead of the rounded loader.
        4->{
            helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
            loadHeadIcon(context, helper.itemView.findViewById<ImageView>(R.id.iv_head), item.headUrl)
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_content, item.content)
            if (TextUtils.isEmpty(item.giftPic)) {
                helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.GONE
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
                loadUrlWithBackground(context, helper.itemView.findViewById<ImageView>(R.id.iv), item.giftPic)

            }
        }
        }
    }
}
