package com.dortatia.common.net

/**
 * Client-side codes in the 1400–1600 range, apart from the server success code 200.
 */
object ErrorStatus {
    // 网络错误
    const val NETWORK_ERROR = 1400
    // 服务器错误
    const val SERVER_ERROR = 1500
    // 未知错误
    const val UNKNOWN_ERROR = 1600
}
