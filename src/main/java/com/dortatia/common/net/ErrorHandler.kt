package com.dortatia.common.net

import com.dortatia.common.base.BaseApplication
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.text.ParseException

/**
 * Turns any error of a request into an ApiException whose errorMsg the screens show.
 */
object ErrorHandler {

    fun handle(e: Throwable): ApiException = when (e) {
        is ApiException -> {
            // 300: the session has expired (PlatformConverterFactory already cleared it); the next
            // activity start opens the login screen.
            if (e.errorCode == 300) BaseApplication.setAppTag("300")
            e
        }
        is HttpException -> ApiException(ErrorStatus.SERVER_ERROR, "服务器异常(${e.code()})")
        is IOException -> ApiException(ErrorStatus.NETWORK_ERROR, "网络连接异常，请稍后重试")
        is JsonParseException, is JSONException, is ParseException ->
            ApiException(ErrorStatus.SERVER_ERROR, "数据解析异常")
        else -> ApiException(ErrorStatus.UNKNOWN_ERROR, "未知错误")
    }
}
