package com.dortatia.common.net

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.PreferenceStore
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Builds the Retrofit API [api] of one backend interface on BaseClient's HTTP client. Every request carries the
 * stored login token in the "token" header. printLog logs each request's URL; retry lets OkHttp retry a failed
 * connection (uploads turn it off).
 */
open class BaseCaller<T>(
    private val baseUrl: String,
    private val service: Class<T>,
    private val printLog: Boolean,
    private val retry: Boolean = true
) {

    constructor(app: BaseApplication, service: Class<T>, printLog: Boolean) : this(BaseApplication.serverUrl, service, printLog)

    @get:JvmName("apiValue")
    val api: T by lazy {
        val client: OkHttpClient = BaseClient.mOkHttpClient.newBuilder()
            .retryOnConnectionFailure(retry)
            .addInterceptor { chain ->
                val request = chain.request()
                if (printLog) Logger.instance.d(request.url())
                val token = PreferenceStore.getLogin()?.tokenId
                chain.proceed(if (token.isNullOrEmpty()) request else request.newBuilder().header("token", token).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(PlatformConverterFactory.create())
            .client(client)
            .build()
            .create(service)
    }

    val instance: BaseCaller<T> get() = this

    fun getApi(): T = api

    fun init() {
        api
    }
}
