/*
 * Retrofit endpoints for the mall backend; each method is a form-url-encoded POST whose reply
 * arrives as an RxJava Observable of BaseResponse, wrapping the payload type named in its
 * signature.
 */
package com.dortatia.mall

import com.dortatia.common.net.BaseResponse
import com.dortatia.mall.entity.MallCategoryEntity
import com.dortatia.mall.entity.MallComponentEntity
import com.dortatia.mall.entity.MallOrderEntity
import com.dortatia.mall.entity.SearchGoodsEntity

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MallService {
    @FormUrlEncoded
    @POST("mall/order/list")
    fun orderList(@Field("orderStatus") orderStatus: Int?,
                  @Field("pageNum") page: Int,
                  @Field("pageSize") pageSize: Int? = 10
    ): Observable<BaseResponse<List<MallOrderEntity>>>


    /***微盟登录*/
    @FormUrlEncoded
    @POST("noVerify/weiMob/login")
    fun login(@Field("areaId") areaId: String): Observable<BaseResponse<String>>


    /**
     * A null contentId or pageNum is left out of the form; each item in the reply is a goods entry
     * nested under MallComponentEntity.
     */
    @FormUrlEncoded
    @POST("mall/content")
    fun getMallComponentsPage(@Field("contentId") contentId: String?, @Field("pageNum") pageNum: Int?, @Field("pageSize") pageSize: Int? = 10): Observable<BaseResponse<List<MallComponentEntity.MallComponentGoodsEntity>>>

    /***获取商城页面数据*/
    @FormUrlEncoded
    @POST("mall/page")
    fun getMallPage(@Field("pageId") pageId: String?, @Field("areaId") areaId: String?): Observable<BaseResponse<List<MallComponentEntity>>>

    /**
     * keyWord and goodsName are both required non-null fields and are always sent together.
     */
    @FormUrlEncoded
    @POST("mall/goods/list")
    fun searchGoods(@Field("keyWord") keyWord: String, @Field("goodsName") goodsName: String, @Field("pageNum") page: Int, @Field("pageSize") pageSize: Int? = 10): Observable<BaseResponse<List<SearchGoodsEntity>>>

    /**
     * The order calls below take only an id, and the reply payload is a plain string.
     */
    @FormUrlEncoded
    @POST("mall/order/cancelPay")
    fun cancelPay(@Field("orderId") orderId: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("mall/order/receipt")
    fun confirmReceipt(@Field("orderId") orderId: String): Observable<BaseResponse<String>>

    /***撤销售后申请*/
    @FormUrlEncoded
    @POST("mall/order/revokeAfterSales")
    fun revokeAfterSales(@Field("afterId") afterId: String): Observable<BaseResponse<String>>

    /*** 获取商品分类*/
    @FormUrlEncoded
    @POST("mall/category")
    fun getMallCategories(@Field("areaId") areaId: String?): Observable<BaseResponse<List<MallCategoryEntity>>>


    /**
     * Returns bare strings for the keyword rather than goods entities.
     */
    @FormUrlEncoded
    @POST("mall/goods/keyList")
    fun getGoodsKeyList (@Field("keyWord") keyWord: String) : Observable<BaseResponse<List<String>>>

}
