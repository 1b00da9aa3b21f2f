package com.dortatia.common.net

// 异常
data class ApiException(val errorCode: Int, val errorMsg: String): RuntimeException()
