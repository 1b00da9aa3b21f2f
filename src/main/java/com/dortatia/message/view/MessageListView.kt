package com.dortatia.message.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.message.entity.MessageEntity
import com.dortatia.message.entity.MessageUnreadEntity

interface MessageListView : LoadingView2 {
	/**
	 * 消息列表数据返回
	 * @param success 是否成功
	 * @param list 数据
	 * @param msg 错误信息
	 */
	fun getMessageResult(success: Boolean, list: MutableList<MessageEntity>?, msg: String)

	/**
	 * 获取未读消息数量返回
	 * @param success 是否成功
	 * @param entity 数据
	 * @param msg 错误信息
	 */
	fun getMessageUnReadCountResult(success: Boolean, entity: MessageUnreadEntity?, msg: String)

	/**
	 * 全部消息已读
	 * @param success 是否成功
	 * @param msg 错误信息
	 */
	fun allReadMessageResult(success: Boolean, msg: String?)

	/**
	 * 系统消息详情返回
	 * @param success 是否成功
	 * @param entity 数据
	 * @param msg 错误信息
	 */
	fun sysMessageDetailResult(success: Boolean, entity: MessageEntity?, msg: String)
}
