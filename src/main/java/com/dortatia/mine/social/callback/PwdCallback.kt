/*
 * Loading-aware contract reporting two outcomes: checking the old payment password and setting a
 * new one.
 */
package com.dortatia.mine.social.callback

import com.dortatia.common.base.LoadingView2

/**
 * Description : 支付密码设置回调
 *
 */
interface PwdCallback : LoadingView2 {
    fun validationOldPwdResult(success: Boolean, msg: String)
    fun setPayPwdResult(success: Boolean, msg: String)
}
