/*
 * Callbacks for the list of available pay types and for a pay request, whose Pay data is nullable.
 */
package com.dortatia.community.view

import com.dortatia.common.Pay
import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.PayType

interface PayView : LoadingView2 {

    fun selectPayTypeResult(success: Boolean, list: List<PayType>?, msg: String)
    fun requestPay(success: Boolean, data: Pay?, msg: String)

}
