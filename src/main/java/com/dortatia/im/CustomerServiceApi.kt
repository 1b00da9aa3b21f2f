/*
 * Retrofit definition of one GET request that sends its argument as the userId query and returns a
 * wrapped list of strings.
 */
package com.dortatia.im

import com.dortatia.common.net.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface CustomerServiceApi {


   @GET("jiGuang/getCustomerServiceList")
   fun getCustomerServiceList(
    @Query("userId") phone: String
    ): Observable<BaseResponse<List<String>>>
}
