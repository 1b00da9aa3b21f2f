/*
 * Server reply envelope; only code 200 counts as success.
 */
package com.dortatia.common.net

// 服务器返回数据的基类
data class BaseResponse<out T>(val code: Int, val msg: String, val data: T) {

    fun isSuccessful(): Boolean {
        return code == 200
    }
}
