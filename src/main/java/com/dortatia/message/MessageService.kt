/*
 * Declares the message endpoints as Retrofit calls, each a form-encoded POST that returns an
 * RxJava Observable wrapping BaseResponse. The pay and system lists page by pageIndex, while the
 * community list pages by pageNum and is filtered by requestType and areaId. Kotlin callers that
 * leave out the defaulted arguments send pageSize 10 and userType 1. Retrofit leaves null field
 * values out of the form, so a null areaId or pageSize is not sent.
 */
package com.dortatia.message

import com.dortatia.common.net.BaseResponse
import com.dortatia.message.entity.MessageEntity
import com.dortatia.message.entity.MessageUnreadEntity

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The wire names can differ from the parameter names: payMessageDetail sends messageId as "amId"
 * and status as "type".
 */
interface MessageService {

	/**
	 * 支付消息列表
	 */
	@POST("message/list")
	@FormUrlEncoded
	fun payMessageList(@Field("pageIndex") pageIndex: Int,
							   @Field("pageSize") pageSize: Int? = 10,
							   @Field("userType") userType: Int = 1): Observable<BaseResponse<List<MessageEntity>>>

	/**
	 * 社区消息列表
	 */
	@POST("social/content/selectMessageList")
	@FormUrlEncoded
	fun socialMessageList(@Field("pageNum") pageNum: Int,
						  @Field("requestType") requestType: Int?,
						  @Field("areaId") areaId: String? = null,
						  @Field("pageSize") pageSize: Int? = 10,
						  @Field("userType") userType: Int = 1): Observable<BaseResponse<List<MessageEntity>>>

	/**
	 * 社区全部已读
	 */
	@POST("social/content/allReadMessage")
	@FormUrlEncoded
	fun allReadMessage(@Field("requestType") requestType: Int,
						  @Field("areaId") areaId: String,
						  @Field("userType") userType: Int = 1): Observable<BaseResponse<String>>

	/**
	 * 社区未读消息数量
	 */
	@POST("social/content/selectMessageUnreadCount")
	@FormUrlEncoded
	fun selectMessageUnreadCount(@Field("areaId") areaId: String,
						   @Field("userType") userType: Int = 1): Observable<BaseResponse<MessageUnreadEntity>>

	/**
	 * 支付消息详情
	 */
	@POST("message/detail")
	@FormUrlEncoded
	fun payMessageDetail(@Field("amId") messageId: String,
							 @Field("type") status: Int? = 0): Observable<BaseResponse<MessageEntity>>

	/**
	 * 系统消息列表
	 */
	@POST("message/system/list")
	@FormUrlEncoded
	fun sysMessageList(@Field("pageIndex") pageIndex: Int,
						  @Field("pageSize") pageSize: Int? = 10,
						  @Field("userType") userType: Int = 1): Observable<BaseResponse<List<MessageEntity>>>
}
