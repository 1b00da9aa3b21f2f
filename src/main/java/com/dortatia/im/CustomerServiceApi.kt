package com.dortatia.im

import com.dortatia.common.net.BaseResponse
import io.reactivex.q
import retrofit2.http.GET
import retrofit2.http.Query

interface CustomerServiceApi {


   @GET("jiGuang/getCustomerServiceList")
   fun getCustomerServiceList(
    @Query("userId") phone: String
    ): q<BaseResponse<List<String>>>
}
