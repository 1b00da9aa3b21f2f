package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.PayRecord

interface PaymentView : LoadingView2 {
    /**
     * The record list may be null; printResult reports only a flag and message.
     */
    fun getPaymentListResult(success: Boolean, list: List<PayRecord>?, msg: String)

    fun printResult(success: Boolean, msg: String)
}
