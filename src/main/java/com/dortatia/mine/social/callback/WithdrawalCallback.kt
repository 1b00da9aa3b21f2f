/*
 * Loading-aware withdrawal contract covering code verification, code sending, control of the send
 * button's text and enabled state, and the final withdrawal outcome.
 */
package com.dortatia.mine.social.callback

import com.dortatia.common.base.LoadingView2

/**
 * Description : 提现
 *
 */
interface WithdrawalCallback : LoadingView2 {
    fun checkVerCodeResult(success: Boolean, msg: String)
    fun sendCodeResult(success: Boolean)
    fun setButtonText(msg: String)
    fun setButtonEnable(enable: Boolean)
    fun withdrawalResult(success: Boolean, msg: String)
}
