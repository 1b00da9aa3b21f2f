package com.dortatia.im.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.ConversationType
import cn.jpush.im.android.api.model.Conversation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadFilePortrait
import com.dortatia.im.R
import com.dortatia.im.util.TimeFormatter

class ConversationAdapter : BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.item_conversation) {


    override fun convert(holder: BaseViewHolder, item: Conversation) {
        val type = item.type
        when {
            type === ConversationType.single -> {
                val conversation = item
                val iv = holder.itemView.findViewById<ImageView>(R.id.iv)
                val file = conversation.avatarFile
                loadFilePortrait(context, iv, file)
                //设置标题
                holder.setText(R.id.tv_name, conversation.title)

                conversation.latestMessage?.apply {
                    when (contentType) {
                        ContentType.image -> holder.setText(R.id.tv_content, "[图片]")
                        ContentType.text -> {
                            val content = this.content as TextContent
                            holder.setText(R.id.tv_content, content.text)
                        }
                        else -> {}
                    }
                    val timeFormatter = TimeFormatter(context, createTime)
                    holder.setText(R.id.tv_time, timeFormatter.formatConversationTime())
                    val tvMessageCount = holder.getView<TextView>(R.id.tv_unread)
                    val unReadMsgCnt = conversation.unReadMsgCnt
                    //大于零显示
                    if (unReadMsgCnt > 0) {
                        if (unReadMsgCnt > 99) {
                            tvMessageCount.text = "99+"
                        } else {
                            tvMessageCount.text = unReadMsgCnt.toString()
                        }
                        tvMessageCount.visibility = View.VISIBLE
                    } else {
                        tvMessageCount.visibility = View.GONE
                    }
                } ?: apply {
                    holder.setText(R.id.tv_content, "")
                    holder.setText(R.id.tv_time, "")
                }
            }
        }
    }

    override fun addData(item: Conversation) {
        var isExist = false
        for (element in data.indices) {
            if (data[element].id == item.id) {
                //更新最新会话
                data[element] = item
                //已经存在
                isExist = true
                break
            }
        }
        if (!isExist) {
            //新增
            data.add(item)
        }
        /*
        * 按倒序排列
        * */
        data.apply {
            if (size > 1) {
                sortWith(Comparator { o1, o2 ->
                    compareValues(o2?.latestMessage?.createTime, o1?.latestMessage?.createTime)
                })
            }
        }
        setList(data)

    }

    fun mergeConversations(item: MutableList<Conversation>) {
        data.addAll(item.filter { n -> data.none { it.id == n.id } })
        data.apply {
            if (size > 1) {
                sortWith(Comparator { o1, o2 ->
                    compareValues(o2?.latestMessage?.createTime, o1?.latestMessage?.createTime)
                })
            }
        }
        setList(data)
    }

    override fun setNewInstance(list: MutableList<Conversation>?) {
        super.setNewInstance(list)
    }
}
