/*
 * Holds one shared OkHttp client and one Retrofit instance built on it, each created lazily on
 * first access, so every service made from mRetrofit shares the same client.
 */
package com.dortatia.common.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object BaseClient {

    //OkHttpClient对象
    val mOkHttpClient: OkHttpClient by lazy {
        // The 60-second limits apply to each step separately: connecting, writing the request and
        // reading the response.
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    //Retrofit实例
    val mRetrofit: Retrofit by lazy {
        // The call adapter lets service methods return RxJava2 types such as Observable.
        Retrofit.Builder()
            .baseUrl("https://www.xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx.com/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(PlatformConverterFactory.create())
            .client(mOkHttpClient)
            .build()
    }

}
