/*
 * Callbacks for the payment-record list and for the outcome of a print request.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.PaymentRecordEntity

interface PaymentRecordView : LoadingView2 {
    fun paymentRecordResult(success: Boolean, list: List<PaymentRecordEntity>?, msg: String)
    fun printResult(success: Boolean, msg: String)
}
