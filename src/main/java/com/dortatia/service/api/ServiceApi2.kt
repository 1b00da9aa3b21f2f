/*
 * Declares the city-service, token and message endpoints as Retrofit POST calls that each return
 * an RxJava Observable of BaseResponse. ServiceApiCaller builds the implementation, and a request
 * is sent only when a caller subscribes.
 */
package com.dortatia.service.api

import com.dortatia.common.net.BaseResponse
import com.dortatia.service.module.GDItem
import com.dortatia.service.module.MessageDetail
import com.dortatia.service.module.ServiceItem
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ServiceApi2 {

    /**
     * Takes no parameters, so this POST goes out with no form body.
     */
    @POST("verify/service/selectCityServiceInfo")
    fun fetchServiceInfo(): Observable<BaseResponse<List<ServiceItem>>>

    /**
     * FormUrlEncoded is required here because Retrofit rejects Field parameters without it.
     */
    @FormUrlEncoded
    @POST("verify/service/getCityServiceDetailByParentId")
    fun fetchServiceDetail(@Field("cityServiceId") id: String): Observable<BaseResponse<List<GDItem>>>

    /**
     * The token comes back as a bare String inside BaseResponse, with no wrapper object.
     */
    @POST("verify/service/Release/getGDToken")
    fun fetchGdToken(): Observable<BaseResponse<String>>

    /**
     * Sends the id under the field name id, while fetchNoticeInfo sends its id as cnId.
     */
    @FormUrlEncoded
    @POST("verify/user/selectMessageDetail")
    fun fetchMessageDetail(@Field("id") id: String): Observable<BaseResponse<MessageDetail>>

    /**
     * Returns the same MessageDetail shape as fetchMessageDetail.
     */
    @FormUrlEncoded
    @POST("verify/index/comNoticeInfo")
    fun fetchNoticeInfo(@Field("cnId") cnId: String): Observable<BaseResponse<MessageDetail>>
}
