package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.PayRecord

interface PaymentView : LoadingView2 {
    /**
     * The record list may be null; printResult reports the printed bill id.
     */
    fun getPaymentListResult(success: Boolean, list: MutableList<PayRecord>?, msg: String)

    fun printResult(success: Boolean, billId: String?)
}
