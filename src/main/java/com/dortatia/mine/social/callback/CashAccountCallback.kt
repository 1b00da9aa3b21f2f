package com.dortatia.mine.social.callback

import com.dortatia.common.Pay
import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.social.CashAccountEntity
import com.dortatia.mine.module.social.PayTypeEntity

/**
 * Description : 现金余额
 *
 */
interface CashAccountCallback : LoadingView2 {
    fun error(code: Int, msg: String)
    fun withAuthCodeResult(success: Boolean, entity: CashAccountEntity?, msg: String)
    fun withPageDisplayResult(success: Boolean, entity: CashAccountEntity?, msg: String)

    /**
     * startAuth takes a type code and a message rather than a success flag.
     */
    fun startAuth(type: Int, msg: String)
    fun payTypeResult(success: Boolean, list: List<PayTypeEntity>?, msg: String)
    /**
     * rechargeResult passes the Pay object (null for a balance payment), the message and the amount asked.
     */
    fun rechargeResult(success: Boolean, pay: Pay?, msg: String, rechargeAmount: String)
}
