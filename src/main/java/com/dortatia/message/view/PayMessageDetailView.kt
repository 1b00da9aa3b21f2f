package com.dortatia.message.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.message.entity.MessageEntity

interface PayMessageDetailView : LoadingView2 {
	/**
	 * 支付消息详情数据返回
	 * @param success 是否成功
	 * @param entity 数据
	 * @param msg 错误信息
	 */
	fun payMessageDetailResult(success: Boolean, entity: MessageEntity?, msg: String)
}
