/*
 * Declares the Retrofit contract for the wallet and social side: order counts, pay types, fans,
 * recharge and withdrawal, verification codes, the payment password, wallet history, income and
 * follow actions. Every method is a POST that returns an RxJava Observable of BaseResponse. All
 * but two methods send a userType field that defaults to 1 when a Kotlin caller leaves it out.
 * WalletApiCaller passes this interface and BaseApplication.serverUrl to BaseCaller.
 */
package com.dortatia.mine.api

import com.dortatia.common.Pay
import com.dortatia.common.net.BaseResponse
import com.dortatia.mine.module.OrderNumEntity
import com.dortatia.mine.module.social.CashAccountEntity
import com.dortatia.mine.module.social.CreateSignEntity
import com.dortatia.mine.module.social.FansEntity
import com.dortatia.mine.module.social.MyIncomeEntity
import com.dortatia.mine.module.social.MyPageEntity
import com.dortatia.mine.module.social.PayTypeEntity
import com.dortatia.mine.module.social.PwdSetEntity
import com.dortatia.mine.module.social.WalletDetailEntity

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WalletApi {
    /**
     * This is the only endpoint here that sends no form fields, and the only one under mall/.
     */
    @POST("mall/order/listNum")
    fun getOrderNumber(): Observable<BaseResponse<OrderNumEntity>>

    /**
     * The Kotlin parameter is named type, but the form key is userType. Because it is Int?,
     * passing null drops the key.
     */
    @POST("myPage/payType")
    @FormUrlEncoded
    fun getPayTypes(@Field("userType") type:Int? = 1): Observable<BaseResponse<List<PayTypeEntity>>>

    /**
     * pageSize and userType are nullable with defaults of 10 and 1. Passing null explicitly omits
     * them rather than sending the default.
     */
    @POST("myPage/followFans/list")
    @FormUrlEncoded
    fun getFollowFans(@Field("followType") type:Int?,
                      @Field("pageIndex") pageIndex:Int,
                      @Field("pageSize") pageSize:Int? = 10,
                      @Field("userType") userType:Int? = 1): Observable<BaseResponse<FansEntity>>

    /**
     * recharge and rechargeWithPwd post to the same path. Only the second sends paymentPwd, and it
     * decodes a String, while this one decodes a Pay payload.
     */
    @POST("myPage/recharge")
    @FormUrlEncoded
    fun recharge(@Field("accountType") type:Int?,
                 @Field("paymentType") paymentType:Int,
                 @Field("rechargeAmount") rechargeAmount: String?,
                 @Field("userType") userType:Int = 1): Observable<BaseResponse<Pay>>

    @POST("myPage/recharge")
    @FormUrlEncoded
    fun rechargeWithPwd(@Field("accountType") type:Int?,
                 @Field("paymentType") paymentType:Int,
                 @Field("rechargeAmount") rechargeAmount: String?,
                 @Field("paymentPwd") paymentPwd: String?,
                 @Field("userType") userType:Int = 1): Observable<BaseResponse<String>>

    /**
     * The decoded CashAccountEntity is the same type that getWithdrawPage returns.
     */
    @POST("myPage/code")
    @FormUrlEncoded
    fun verifyAuthCode(@Field("authType") authType:Int?,
                 @Field("code") code:String?,
                 @Field("userType") userType:Int = 1): Observable<BaseResponse<CashAccountEntity>>

    /**
     * monthDate is nullable and is left out when null. pageSize defaults to 10.
     */
    @POST("myPage/list")
    @FormUrlEncoded
    fun getWalletList(@Field("walletType") type:Int?,
                      @Field("monthDate") monthDate:String?,
                      @Field("pageIndex")pageIndex:Int,
                      @Field("pageSize")pageSize:Int=10,
                      @Field("userType")userType:Int = 1): Observable<BaseResponse<WalletDetailEntity>>

    /**
     * The amount goes out under rechargeAmount, the same key recharge uses, and the code goes out
     * under verCode, as in checkVerCode.
     */
    @POST("myPage/withdrawal")
    @FormUrlEncoded
    fun withdraw(@Field("paymentType")paymentType:Int?,
                 @Field("rechargeAmount")rechargeAmount:String?,
                 @Field("phone")phone:String?,
                 @Field("verCode")verCode:String?,
                 @Field("userType")userType: Int? = 1): Observable<BaseResponse<String>>

    @POST("myPage/display")
    @FormUrlEncoded
    fun getMyPage(@Field("areaId") areaId:String?,
                  @Field("userType")userType: Int = 1): Observable<BaseResponse<MyPageEntity>>

    /**
     * logic defaults to 4 and userType to 1, so in the default case a caller passes only the
     * phone.
     */
    @POST("myPage/sendVerCode")
    @FormUrlEncoded
    fun sendVerCode(@Field("phone") phone:String?,
                    @Field("logic") logic: Int = 4,
                    @Field("userType")userType: Int = 1): Observable<BaseResponse<String>>

    /**
     * firstPwd and secondPwd are always sent as keys unless null. isFirst is nullable and is
     * dropped when null.
     */
    @POST("myPage/pay/pwd")
    @FormUrlEncoded
    fun setPayPwd(@Field("firstPwd") firstPwd:String?,
                  @Field("isFirst")isFirst:Int?,
                  @Field("secondPwd")secondPwd:String?,
                  @Field("userType")userType: Int = 1): Observable<BaseResponse<String>>

    /**
     * This is one of the two methods in this interface that send no userType field.
     */
    @POST("myPage/checkVerCode")
    @FormUrlEncoded
    fun checkVerCode(@Field("phone")phone:String?,
                     @Field("verCode")verCode:String?): Observable<BaseResponse<String>>

    @POST("myPage/createSign")
    @FormUrlEncoded
    fun createSign(@Field("userType")userType: Int = 1): Observable<BaseResponse<CreateSignEntity>>

    /**
     * The old password goes out under the key firstPwd, the same key setPayPwd uses for its first
     * entry.
     */
    @POST("myPage/check/oldPwd")
    @FormUrlEncoded
    fun checkOldPwd(@Field("firstPwd")oldPwd:String?,
                     @Field("userType")userType: Int = 1): Observable<BaseResponse<String>>

    @POST("myPage/paymentSet")
    @FormUrlEncoded
    fun getPaymentSet(@Field("userType")userType: Int = 1): Observable<BaseResponse<PwdSetEntity>>

    @POST("myPage/withdPageDisplay")
    @FormUrlEncoded
    fun getWithdrawPage(@Field("userType")userType: Int = 1): Observable<BaseResponse<CashAccountEntity>>

    @POST("myPage/income")
    @FormUrlEncoded
    fun getIncome(@Field("userType")userType: Int = 1): Observable<BaseResponse<MyIncomeEntity>>

    /**
     * authType is a non-null Int here, while verifyAuthCode accepts a nullable one.
     */
    @POST("myPage/aliAuth")
    @FormUrlEncoded
    fun getAliAuth(@Field("authType")authType:Int, @Field("userType")userType: Int = 1): Observable<BaseResponse<String>>

    /**
     * A null createUserId omits that key, so only userType is sent.
     */
    @POST("social/action/followAction")
    @FormUrlEncoded
    fun followAction(@Field("createUserId")createUserId:String?,@Field("userType")userType: Int = 1): Observable<BaseResponse<String>>
}
