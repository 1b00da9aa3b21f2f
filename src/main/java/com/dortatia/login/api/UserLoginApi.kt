/*
 * Declares the login module's Retrofit endpoints for SMS codes, registration or login, password
 * login, password reset and the open-screen data. Every call is a form-encoded POST that returns
 * an RxJava Observable wrapping BaseResponse, and the request is sent only when that Observable is
 * subscribed. LoginApiCaller is the BaseCaller built over this interface.
 */
package com.dortatia.login.api

import com.dortatia.common.net.BaseResponse
import com.dortatia.login.OpenScreenBean
import com.dortatia.routermodule.UserLoginBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserLoginApi {

    /**
     * 获取注册手机验证码
     */
    @FormUrlEncoded
    @POST("verify/user/Release/regSendSmsCode")
    fun sendRegisterSmsCode(@Field("mobile") phone: String): Observable<BaseResponse<String>>

    /**
     * 注册
     * 登录
     */
    @FormUrlEncoded
    @POST("verify/user/Release/userRegistOrLogin")
    fun registerOrLogin(@Field("mobile") phone: String,
                        @Field("verifcode") smsCode: String,
                        @Field("regId") registeId: String?): Observable<BaseResponse<UserLoginBean>>

    /**
     * 获取登录验证码
     */
    @FormUrlEncoded
    @POST("verify/user/Release/regSendSmsCodeLogin")
    fun editPwdSendCode(@Field("mobile") phone: String): Observable<BaseResponse<String>>

    /**
     * 验证短信验证码
     */
    @FormUrlEncoded
    @POST("verify/user/Release/verificationSmsCode")
    fun verificationCode(@Field("mobile") phone: String,
                      @Field("verifcode") smsCode: String): Observable<BaseResponse<String>>

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("verify/user/Release/LoginPass")
    fun loginWithPassword(@Field("username") account: String,
                          @Field("password") password: String,
                          @Field("regId") registeId: String?): Observable<BaseResponse<UserLoginBean>>

    /**
     * 设置新密码
     */
    @FormUrlEncoded
    @POST("verify/user/Release/insertNewPwd")
    fun editPwd(@Field("mobile") phone: String,
                       @Field("password") password: String): Observable<BaseResponse<String>>

    /**
     * 登录页的开屏页
     */
    @POST("verify/index/v4/getOpenScreen")
    @FormUrlEncoded
    fun getOpenScreen(@Field("areaId") areaId: String?): Observable<BaseResponse<OpenScreenBean>>

}
