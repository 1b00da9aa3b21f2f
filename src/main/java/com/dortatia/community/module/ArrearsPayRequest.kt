package com.dortatia.community.module

/**
 * Des:物业缴费请求
 */
data class ArrearsPayRequest(
    val payment: String,        //支付方式
    val reType: Int?,
    val requestType: Int?,
    val id: String?,
    val proofCode: String,  //证明号
    val proofId: String,

)
