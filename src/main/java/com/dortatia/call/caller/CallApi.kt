/*
 * Retrofit endpoints for the call module: a GET for the access token string and a form-encoded
 * POST that sends a device serial with openClose, which defaults to 2.
 */
package com.dortatia.call.caller

import com.dortatia.common.net.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface CallApi {
    /**
     * 获取访问令牌
     */
    @GET("/oblatix/call/getAccessToken")
    fun getAccessToken(): Observable<BaseResponse<String>>


    /**
     * 远程开门
     */
    @FormUrlEncoded
    @POST("/oblatix/call/openDoor")
    fun openDoor(@Field("devSerialNum") deviceSerial: String?,
                 @Field("openClose") openClose: Int? = 2): Observable<BaseResponse<String>>

}
